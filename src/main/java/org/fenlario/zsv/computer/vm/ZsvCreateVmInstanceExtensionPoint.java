/*
 * Rejects a VM creation request, before the VM is made, when the deploy mode is zsv and a VM
 * instance with the requested name already exists.
 */
package org.fenlario.zsv.computer.vm;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceCreateExtensionPoint;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.mevoco.DeployMode;
import org.fenlario.mevoco.MevocoGlobalProperty;

public class ZsvCreateVmInstanceExtensionPoint implements VmInstanceCreateExtensionPoint {
    public void preCreateVmInstance(CreateVmInstanceMsg msg) {
        // Outside zsv deploy mode duplicate names are allowed, so the check is skipped.
        if (!DeployMode.zsv.name().equals(MevocoGlobalProperty.DEPLOY_MODE)) {
            return;
        }

        // Creation is blocked only when a stored VM instance has a name equal to the requested
        // one.
        if (!Q.New(VmInstanceVO.class).eq(VmInstanceAO_.name, msg.getName()).isExists()) {
            return;
        }

        throw new OperationFailureException(Platform.operr("vm name %s already exists", msg.getName()));
    }
}
