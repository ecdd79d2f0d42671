// Stand-in for the host's bus service: a bean that answers the messages sent to its bean name.
package org.fenlario.core.cloudbus;

import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;

public interface Service {
    MessageReply handleMessage(Message msg);
}
