// Stand-in for the host's VolumeInventory: the volume as messages carry it.
package org.fenlario.header.volume;

public class VolumeInventory {
    private String uuid;

    public static VolumeInventory valueOf(VolumeVO vo) {
        VolumeInventory inv = new VolumeInventory();
        inv.uuid = vo.getUuid();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }
}
