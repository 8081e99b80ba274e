/*
 * Prints each incoming mail's body name, properties and body to standard output.
 */
package org.velvania.common.ems.msg;

/**
 * 打印收到的每条消息：正文名称、属性、正文
 */
public class ReceiveMessageServiceImpl implements ReceiveMessageService {

    public ReceiveMessageServiceImpl() {
    }

    @Override
    public void receive(Mail mail) {
        System.out.println("|> BodyName: " + mail.getBodyName());
        // The map prints in insertion order, which matches the message's property order.
        System.out.println("|> Properties: " + mail.getStringProperties());
        System.out.println("|> Body: " + mail.getBody());
    }
}
