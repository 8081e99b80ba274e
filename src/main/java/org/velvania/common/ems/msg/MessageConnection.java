/*
 * Publishes mails to one topic and registers receivers on it, using connections from the JMS
 * factory given at construction. postMessage opens a connection, sends one text message and closes
 * it. registerReceiveMessageService leaves its connection running so the listener keeps getting
 * messages. toMail rebuilds a Mail from each incoming message. JMS errors surface as IOException
 * from both public calls.
 */
package org.velvania.common.ems.msg;

import java.io.IOException;
import java.util.Enumeration;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * 发布/订阅主题上的消息连接：发布一条消息，或登记接收服务
 */
public class MessageConnection {

    /** 消息属性：正文名称 */
    public static final String BODY_NAME = "MAIL_BODY_NAME";

    private final ConnectionFactory factory;

    private final String topic;

    /**
     * Package-private, so instances come from MessageConnectionFactory.
     */
    MessageConnection(ConnectionFactory factory, String topic) {
        this.factory = factory;
        this.topic = topic;
    }

    /**
     * 发布消息，发完即关闭所用连接
     */
    public void postMessage(Mail mail) throws IOException {
        Connection connection = null;
        try {
            connection = factory.createConnection();
            // The session is not transacted and acknowledges automatically, so send delivers at
            // once without a commit.
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            TextMessage message = session.createTextMessage(mail.getBody());
            // The body name goes first. A mail property under the same name, set in the loop
            // below, would overwrite it.
            message.setStringProperty(BODY_NAME, mail.getBodyName());
            for (String name : mail.getStringProperties().keySet()) {
                message.setStringProperty(name, mail.getStringProperties().get(name));
            }
            session.createProducer(session.createTopic(topic)).send(message);
        } catch (JMSException e) {
            throw new IOException("|> post failed: " + e.getMessage(), e);
        } finally {
            // Runs on success and on failure. Closing the connection also closes the session and
            // producer made from it.
            close(connection);
        }
    }

    /**
     * 登记接收服务：连接保持打开，每条到达的消息在消息线程上交给服务
     */
    public void registerReceiveMessageService(final ReceiveMessageService service) throws IOException {
        Connection connection = null;
        try {
            connection = factory.createConnection();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // The listener runs on the JMS provider's delivery thread, not the caller's. Any
            // exception from toMail or the service is thrown there.
            session.createConsumer(session.createTopic(topic)).setMessageListener(message -> service.receive(toMail(message)));
            // Delivery to the listener starts only once the connection is started. On success the
            // connection stays open and running.
            connection.start();
        } catch (JMSException e) {
            // Closed only on failure; a registration that succeeds keeps its connection.
            close(connection);
            throw new IOException("|> register failed: " + e.getMessage(), e);
        }
    }

    private static Mail toMail(Message message) {
        try {
            // The cast assumes a TextMessage; any other message type throws ClassCastException.
            Mail mail = new Mail(((TextMessage) message).getText());
            mail.setBodyName(message.getStringProperty(BODY_NAME));
            for (Enumeration<?> names = message.getPropertyNames(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                // The body name is skipped here because it already went to setBodyName; without
                // this check it would also show up as a property.
                if (!BODY_NAME.equals(name)) {
                    mail.addStringProperty(name, message.getStringProperty(name));
                }
            }
            return mail;
        } catch (JMSException e) {
            // Wrapped in an unchecked exception because the message listener cannot throw
            // JMSException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Close errors are printed and swallowed so they never hide the exception that led here.
     */
    private static void close(Connection connection) {
        if (connection != null) {
            try {
                connection.close();
            } catch (JMSException e) {
                e.printStackTrace();
            }
        }
    }
}
