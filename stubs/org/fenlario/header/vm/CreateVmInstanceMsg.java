// Stand-in for the host's CreateVmInstanceMsg: the request to create a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.Message;

public class CreateVmInstanceMsg extends Message {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
