/*
 * Turns the snapshot group found in the flow data, together with the VM's stored volumes, into a
 * RevertVolumeDeviceIdSpec that holds both device-id layouts. It then works out which group
 * volumes the VM lacks and which VM volumes the group lacks, and hands those sets, the spec and
 * the trigger to SnapshotGroupDeviceFlows; run never calls the trigger itself. rollback passes the
 * same spec to RevertDeviceFlows, so it relies on run having set that field on this instance
 * first.
 */
package org.fenlario.zsv.snapshotgroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.snapshot.group.VolumeSnapshotGroupInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

/**
 * Runs first in the host's revert-snapshot-group chain: makes the VM's volumes, their device ids
 * and its root volume those of the snapshot group, and restores them when the chain rolls back.
 */
public class ZsvBeforeRevertSnapshotGroupFlow implements Flow {
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;

    private RevertVolumeDeviceIdSpec spec;

    /**
     * Before and after of a revert: uuid-to-device-id maps for the VM's volumes and for the
     * group's volumes, plus both root volume uuids. attachedVols and detachedVols start empty, and
     * nothing in this class fills them.
     */
    static class RevertVolumeDeviceIdSpec {
        private final String vmUuid;
        private final String currentRootVolumeUuid;
        private String snapShotRootVolumeUuid;
        private final Map<String, Integer> currentVolumeDeviceIdMap = new LinkedHashMap<>();
        private final Map<String, Integer> snapShotVolumeDeviceIdMap = new LinkedHashMap<>();
        private final List<VolumeInventory> attachedVols = new ArrayList<>();
        final List<VolumeInventory> detachedVols = new ArrayList<>();

        RevertVolumeDeviceIdSpec(VmInstanceVO vm, List<VolumeVO> currentVolumes, VolumeSnapshotGroupInventory group) {
            vmUuid = vm.getUuid();
            currentRootVolumeUuid = vm.getRootVolumeUuid();
            // order() needs every device id to be non-null, because Comparator.comparing throws
            // NullPointerException on a null key.
            currentVolumes.forEach(vol -> currentVolumeDeviceIdMap.put(vol.getUuid(), vol.getDeviceId()));
            for (VolumeSnapshotGroupInventory.VolumeRef ref : group.getVolumes()) {
                snapShotVolumeDeviceIdMap.put(ref.getVolumeUuid(), ref.getDeviceId());
                // With no root ref the snapshot root stays null; with several root refs, the last
                // one wins.
                if (ref.isRoot()) {
                    snapShotRootVolumeUuid = ref.getVolumeUuid();
                }
            }
        }

        /**
         * Lists the map's uuids by ascending device id. The sort is stable and both maps keep
         * insertion order, so equal ids stay in insertion order. Example: {a=2, b=0, c=1} gives
         * [b, c, a].
         */
        private static List<String> order(Map<String, Integer> deviceIdMap) {
            return deviceIdMap.keySet().stream().sorted(Comparator.comparing(deviceIdMap::get)).collect(Collectors.toList());
        }

        String getVmUuid() {
            return vmUuid;
        }

        Map<String, Integer> getCurrentVolumeDeviceIdMap() {
            return currentVolumeDeviceIdMap;
        }

        List<String> getCurrentVolumeOrder() {
            return order(currentVolumeDeviceIdMap);
        }

        Map<String, Integer> getSnapShotVolumeDeviceIdMap() {
            return snapShotVolumeDeviceIdMap;
        }

        List<String> getSnapShotVolumeOrder() {
            return order(snapShotVolumeDeviceIdMap);
        }

        List<VolumeInventory> getAttachedVols() {
            return attachedVols;
        }

        /**
         * Objects.equals counts two null uuids as unchanged.
         */
        boolean isRootVolumeChanged() {
            return !Objects.equals(currentRootVolumeUuid, snapShotRootVolumeUuid);
        }

        String getCurrentRootVolumeUuid() {
            return currentRootVolumeUuid;
        }

        String getSnapShotRootVolumeUuid() {
            return snapShotRootVolumeUuid;
        }
    }

    /**
     * Gives each volume in order its device id from the map and saves it; synchronous.
     */
    void configVolumeDeviceOrder(Map<String, Integer> deviceIdMap, List<String> order) {
        for (String volUuid : order) {
            VolumeVO vol = dbf.findByUuid(volUuid, VolumeVO.class);
            // A uuid absent from deviceIdMap is saved with a null device id.
            vol.setDeviceId(deviceIdMap.get(volUuid));
            dbf.update(vol);
        }
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VolumeSnapshotGroupInventory group = (VolumeSnapshotGroupInventory) data.get(VolumeSnapshotGroupInventory.KEY);
        VmInstanceVO vm = dbf.findByUuid(group.getVmInstanceUuid(), VmInstanceVO.class);
        spec = new RevertVolumeDeviceIdSpec(vm, Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vm.getUuid()).list(), group);

        // Worked example with the test fixture: group order [root0, data2, data3] minus current
        // {root, data1, data2} gives attach [root0, data3]. Current order [root, data1, data2]
        // minus group {root0, data2, data3} gives detach [root, data1]. LinkedHashSet keeps each
        // set in device-id order.
        Set<String> needToAttachVols = new LinkedHashSet<>(spec.getSnapShotVolumeOrder());
        needToAttachVols.removeAll(spec.getCurrentVolumeDeviceIdMap().keySet());
        Set<String> needToDetachVols = new LinkedHashSet<>(spec.getCurrentVolumeOrder());
        needToDetachVols.removeAll(spec.getSnapShotVolumeDeviceIdMap().keySet());

        new SnapshotGroupDeviceFlows(this, trigger, needToAttachVols, vm, spec, needToDetachVols).start(data);
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Restores from the spec as captured when run began, not from a fresh database read.
        new RevertDeviceFlows(this, spec, trigger).start(data);
    }
}
