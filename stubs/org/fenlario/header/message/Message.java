// Stand-in for the host's Message: a request sent on the bus to one service.
package org.fenlario.header.message;

public class Message {
    private String serviceId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
