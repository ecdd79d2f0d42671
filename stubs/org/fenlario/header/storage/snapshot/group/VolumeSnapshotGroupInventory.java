// Stand-in for the snapshot group that the host's revert chain hands its flows in the data map
// under KEY: the VM and, for each volume of the group, its device id and whether it was the root.
package org.fenlario.header.storage.snapshot.group;

import java.util.List;

public class VolumeSnapshotGroupInventory {
    public static final String KEY = "volumeSnapshotGroup";

    public static class VolumeRef {
        private String volumeUuid;
        private int deviceId;
        private boolean root;

        public VolumeRef(String volumeUuid, int deviceId, boolean root) {
            this.volumeUuid = volumeUuid;
            this.deviceId = deviceId;
            this.root = root;
        }

        public String getVolumeUuid() {
            return volumeUuid;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public boolean isRoot() {
            return root;
        }
    }

    private String vmInstanceUuid;
    private List<VolumeRef> volumes;

    public VolumeSnapshotGroupInventory(String vmInstanceUuid, List<VolumeRef> volumes) {
        this.vmInstanceUuid = vmInstanceUuid;
        this.volumes = volumes;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public List<VolumeRef> getVolumes() {
        return volumes;
    }
}
