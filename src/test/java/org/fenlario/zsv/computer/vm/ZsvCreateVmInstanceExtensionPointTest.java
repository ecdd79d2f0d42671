/*
 * Checks VM creation through HostExample under two deploy modes. In zsv mode, a name already held
 * by a stored VM or by a VM created earlier is refused with an error text. In other modes, the
 * same name can be created twice.
 */
package org.fenlario.zsv.computer.vm;

import static org.junit.Assert.assertEquals;

import org.fenlario.example.HostExample;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.mevoco.DeployMode;
import org.fenlario.mevoco.MevocoGlobalProperty;
import org.junit.After;
import org.junit.Test;

public class ZsvCreateVmInstanceExtensionPointTest {
    private final HostExample host = new HostExample();

    /**
     * DEPLOY_MODE is a static global, so it is set back to cloud after each test; otherwise the
     * zsv setting would leak into the next test.
     */
    @After
    public void resetDeployMode() {
        MevocoGlobalProperty.DEPLOY_MODE = DeployMode.cloud.name();
    }

    @Test
    public void zsvModeRefusesNamesThatAVmHas() {
        MevocoGlobalProperty.DEPLOY_MODE = DeployMode.zsv.name();
        host.dbf.persist(new VmInstanceVO("name-test-vm", "name-test-stored"));

        assertEquals("created", host.createVm("name-test-new"));
        assertEquals("vm name name-test-new already exists", host.createVm("name-test-new"));
        assertEquals("vm name name-test-stored already exists", host.createVm("name-test-stored"));
    }

    @Test
    public void otherModesAllowDuplicateNames() {
        assertEquals("created", host.createVm("name-test-twice"));
        assertEquals("created", host.createVm("name-test-twice"));
    }
}
