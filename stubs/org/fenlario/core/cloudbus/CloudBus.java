// Stand-in for the host's CloudBus: delivers each message to the service bean registered under the
// message's service id and hands the reply to the callback.
package org.fenlario.core.cloudbus;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;

public class CloudBus {
    @Autowired
    private Map<String, Service> services;

    /** One management node here, so the resource uuid picks no node. */
    public void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid) {
        msg.setServiceId(serviceId);
    }

    public void send(Message msg, CloudBusCallBack callback) {
        Service service = services.get(msg.getServiceId());
        MessageReply reply = new MessageReply();
        if (service == null) {
            reply.setError(Platform.operr("no service %s", msg.getServiceId()));
        } else {
            reply = service.handleMessage(msg);
        }
        callback.run(reply);
    }
}
