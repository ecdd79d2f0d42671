// Stand-in for the host's VmInstanceCreateExtensionPoint: called before a VM is created; throwing
// refuses the creation.
package org.fenlario.header.vm;

public interface VmInstanceCreateExtensionPoint {
    void preCreateVmInstance(CreateVmInstanceMsg msg);
}
