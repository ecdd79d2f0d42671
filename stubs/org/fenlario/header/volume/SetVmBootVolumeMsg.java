// Stand-in for the host's SetVmBootVolumeMsg: makes a volume on the VM its root (boot) volume.
package org.fenlario.header.volume;

import org.fenlario.header.message.Message;

public class SetVmBootVolumeMsg extends Message {
    private String vmInstanceUuid;
    private String volumeUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }
}
