// Stand-in for the host's VmInstanceVO: a stored VM with its name and root (boot) volume.
package org.fenlario.header.vm;

public class VmInstanceVO {
    private String uuid;
    private String name;
    private String rootVolumeUuid;

    public VmInstanceVO(String uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getRootVolumeUuid() {
        return rootVolumeUuid;
    }

    public void setRootVolumeUuid(String rootVolumeUuid) {
        this.rootVolumeUuid = rootVolumeUuid;
    }
}
