/*
 * Turns a Properties set into a MessageConnection backed by an ActiveMQ connection factory for the
 * configured broker URL and topic.
 */
package org.velvania.common.ems.msg;

import java.io.IOException;
import java.util.Properties;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * 按配置（jms.url 消息服务地址，jms.topic 发布/订阅主题）创建消息连接
 */
public class MessageConnectionFactory {

    public static final String URL = "jms.url";

    public static final String TOPIC = "jms.topic";

    private MessageConnectionFactory() {
    }

    public static MessageConnection getMessageConnection(Properties props) throws IOException {
        String url = props.getProperty(URL);
        String topic = props.getProperty(TOPIC);
        // Both keys are checked up front so that a missing setting fails with IOException here,
        // not later on the first post or register.
        if (url == null || topic == null) {
            throw new IOException("|> " + URL + " and " + TOPIC + " must be set");
        }
        // No connection is opened yet; that happens on each post or register.
        return new MessageConnection(new ActiveMQConnectionFactory(url), topic);
    }
}
