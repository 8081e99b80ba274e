/*
 * Callback that the message connection calls for each incoming mail.
 */
package org.velvania.common.ems.msg;

/**
 * 接收消息服务：每收到一条消息调用一次
 */
public interface ReceiveMessageService {

    void receive(Mail mail);
}
