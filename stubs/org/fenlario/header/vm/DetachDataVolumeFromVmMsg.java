// Stand-in for the host's DetachDataVolumeFromVmMsg.
package org.fenlario.header.vm;

public class DetachDataVolumeFromVmMsg extends DataVolumeVmMsg {
}
