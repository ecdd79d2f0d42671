// Stand-in for the host's VolumeVO: a stored volume, the VM it is attached to and its device id.
package org.fenlario.header.volume;

public class VolumeVO {
    private String uuid;
    private String vmInstanceUuid;
    private Integer deviceId;

    public VolumeVO(String uuid, String vmInstanceUuid, Integer deviceId) {
        this.uuid = uuid;
        this.vmInstanceUuid = vmInstanceUuid;
        this.deviceId = deviceId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }
}
