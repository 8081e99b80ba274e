/*
 * Launcher for a message broker on this machine (served ActiveMQ broker, not persistent), bound to
 * the address in org/velvania/common/ems/clt/config_jms.properties, for Publisher and Subscriber.
 */
package broker;

import java.util.Properties;
import org.apache.activemq.broker.BrokerService;
import org.velvania.common.ems.clt.Publisher;

public class BrokerMain {

    public static void main(String[] args) throws Exception {
        start().waitUntilStopped();
    }

    /** Starts the broker on the configured address. */
    public static BrokerService start() throws Exception {
        Properties props = new Properties();
        props.load(Publisher.class.getResourceAsStream("config_jms.properties"));
        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector(props.getProperty("jms.url"));
        broker.start();
        System.out.println("|> broker listening on " + props.getProperty("jms.url"));
        return broker;
    }
}
