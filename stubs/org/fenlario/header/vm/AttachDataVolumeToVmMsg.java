// Stand-in for the host's AttachDataVolumeToVmMsg.
package org.fenlario.header.vm;

public class AttachDataVolumeToVmMsg extends DataVolumeVmMsg {
}
