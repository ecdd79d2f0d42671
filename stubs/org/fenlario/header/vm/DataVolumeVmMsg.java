// Stand-in for the fields that the host's attach and detach data volume messages share.
package org.fenlario.header.vm;

import org.fenlario.header.message.Message;
import org.fenlario.header.volume.VolumeInventory;

public abstract class DataVolumeVmMsg extends Message {
    private String vmInstanceUuid;
    private VolumeInventory volume;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public VolumeInventory getVolume() {
        return volume;
    }

    public void setVolume(VolumeInventory volume) {
        this.volume = volume;
    }
}
