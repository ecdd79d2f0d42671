// Stand-in for the host's VM and volume services, the beans "vmInstance" and "volume" on the bus:
// attach, detach and set boot volume change the stored VM and volumes, and are refused where the
// state forbids them.
package org.fenlario.compute.vm;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.Service;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.AttachDataVolumeToVmMsg;
import org.fenlario.header.vm.DataVolumeVmMsg;
import org.fenlario.header.vm.DetachDataVolumeFromVmMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.SetVmBootVolumeMsg;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;

import static org.fenlario.core.Platform.operr;

public class VmVolumeService implements Service {
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public MessageReply handleMessage(Message msg) {
        MessageReply reply = new MessageReply();
        reply.setError(handle(msg));
        return reply;
    }

    private ErrorCode handle(Message msg) {
        String vmUuid;
        String volUuid;
        if (msg instanceof SetVmBootVolumeMsg) {
            vmUuid = ((SetVmBootVolumeMsg) msg).getVmInstanceUuid();
            volUuid = ((SetVmBootVolumeMsg) msg).getVolumeUuid();
        } else {
            vmUuid = ((DataVolumeVmMsg) msg).getVmInstanceUuid();
            volUuid = ((DataVolumeVmMsg) msg).getVolume().getUuid();
        }

        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        VolumeVO vol = dbf.findByUuid(volUuid, VolumeVO.class);
        if (vm == null) {
            return operr("vm %s not found", vmUuid);
        } else if (vol == null) {
            return operr("volume %s not found", volUuid);
        }

        if (msg instanceof AttachDataVolumeToVmMsg) {
            if (vol.getVmInstanceUuid() != null) {
                return operr("volume %s is already attached to vm %s", volUuid, vol.getVmInstanceUuid());
            }
            if (vol.getDeviceId() == null) {
                vol.setDeviceId(Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vmUuid).<VolumeVO>list().stream()
                        .mapToInt(VolumeVO::getDeviceId).max().orElse(-1) + 1);
            }
            vol.setVmInstanceUuid(vmUuid);
            dbf.update(vol);
            return null;
        }

        if (!vmUuid.equals(vol.getVmInstanceUuid())) {
            return operr("volume %s is not attached to vm %s", volUuid, vmUuid);
        }

        if (msg instanceof DetachDataVolumeFromVmMsg) {
            vol.setVmInstanceUuid(null);
            vol.setDeviceId(null);
            dbf.update(vol);
        } else {
            vm.setRootVolumeUuid(volUuid);
            dbf.update(vm);
        }
        return null;
    }
}
