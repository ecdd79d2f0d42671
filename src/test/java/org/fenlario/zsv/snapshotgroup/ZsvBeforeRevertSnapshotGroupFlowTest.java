/*
 * Drives a revert through HostExample on a fixture VM and then checks its volume layout. A
 * successful revert must leave the layout as the group describes. A failure, whether forced at the
 * storage step or caused by a refused attach, must leave the layout text unchanged.
 */
package org.fenlario.zsv.snapshotgroup;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.fenlario.example.HostExample;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupInventory;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupInventory.VolumeRef;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeVO;
import org.junit.Test;

public class ZsvBeforeRevertSnapshotGroupFlowTest {
    private final HostExample host = new HostExample();

    /** A VM with root@0 data1@1 data2@2, and the volumes root0, data3 and other's on no VM or another. */
    private String vm(String vmUuid) {
        VmInstanceVO vm = new VmInstanceVO(vmUuid, vmUuid);
        vm.setRootVolumeUuid(vmUuid + "-root");
        host.dbf.persist(vm);
        host.dbf.persist(new VolumeVO(vmUuid + "-root", vmUuid, 0));
        host.dbf.persist(new VolumeVO(vmUuid + "-data1", vmUuid, 1));
        host.dbf.persist(new VolumeVO(vmUuid + "-data2", vmUuid, 2));
        host.dbf.persist(new VolumeVO(vmUuid + "-root0", null, null));
        host.dbf.persist(new VolumeVO(vmUuid + "-data3", null, null));
        host.dbf.persist(new VolumeVO(vmUuid + "-other", "elsewhere", 1));
        return vmUuid;
    }

    /** A group rooted at root0 that keeps data2 at device 1, drops data1 and adds the given volume. */
    private static VolumeSnapshotGroupInventory group(String vmUuid, String added) {
        return new VolumeSnapshotGroupInventory(vmUuid, List.of(new VolumeRef(vmUuid + "-root0", 0, true),
                new VolumeRef(vmUuid + "-data2", 1, false), new VolumeRef(vmUuid + "-" + added, 2, false)));
    }

    @Test
    public void revertLinesTheVolumesUpWithTheGroup() {
        String vm = vm("align");

        assertEquals("reverted", host.revert(group(vm, "data3"), false));
        // root0 becomes the root, data2 moves from device 2 to 1, data3 takes device 2, and root
        // and data1 are no longer listed.
        assertEquals("root align-root0, volumes align-root0@0 align-data2@1 align-data3@2", host.volumes(vm));
    }

    @Test
    public void failedRevertRestoresTheVolumes() {
        String vm = vm("restore");
        // The layout text is captured before reverting, so the restored state can be compared as a
        // whole.
        String before = host.volumes(vm);

        // The true flag makes the revert fail at the storage step, as the expected text shows.
        assertEquals("failed: the storage failed to revert the volumes of vm restore", host.revert(group(vm, "data3"), true));
        assertEquals(before, host.volumes(vm));
    }

    @Test
    public void failedAttachFailsTheChainAndRestoresTheVolumes() {
        String vm = vm("attach");
        String before = host.volumes(vm);

        // The other volume belongs to vm elsewhere, so the volume service refuses to attach it and
        // the chain fails.
        assertEquals("failed: volume attach-other is already attached to vm elsewhere", host.revert(group(vm, "other"), false));
        assertEquals(before, host.volumes(vm));
    }
}
