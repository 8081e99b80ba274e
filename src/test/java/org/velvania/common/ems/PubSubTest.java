/*
 * Starts an embedded broker, runs the subscriber and then the publisher twice, and reads the
 * captured standard output to check that both messages arrived with their name, encoding property
 * and JSON body. Without a broker, the publisher must fail with an IOException.
 */
package org.velvania.common.ems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import broker.BrokerMain;
import org.apache.activemq.broker.BrokerService;
import org.junit.Test;
import org.velvania.common.ems.clt.Publisher;
import org.velvania.common.ems.clt.Subscriber;

public class PubSubTest {

    @Test(timeout = 60000)
    public void subscriberGetsEveryPublishedMessage() throws Exception {
        BrokerService broker = BrokerMain.start();
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            // Subscriber.main has to return with its listener still active, since both publishes
            // run after it on this thread.
            Subscriber.main(new String[0]);
            Publisher.main(new String[0]);
            Publisher.main(new String[0]);
            // With limit -1 the count is one more than the number of bodies printed, so the loop
            // waits for two, and the test timeout bounds the wait.
            while (out.toString("UTF-8").split("\\|> Body: ", -1).length < 3) {
                Thread.sleep(50);
            }
        } finally {
            System.setOut(old);
            broker.stop();
        }
        String printed = out.toString("UTF-8");
        // Three pieces means the marker was printed twice, once for each publish.
        assertEquals(3, printed.split("\\|> BodyName: \\[Pub/Sub\\] BIZ-ORDER").length);
        assertEquals(3, printed.split("\\{MAIL_CONTENT_ENCODING=UTF-8\\}").length);
        assertTrue(printed.matches("(?s).*\\|> Body: \\{\"timestamp\":\"\\d{14}\",\"tradeNo\":\"20171024162835000238\",\"tradeAcpt\":\\{\"TY0009\":\"CUPZJ\"\\}\\}.*"));
    }

    @Test(timeout = 30000, expected = IOException.class)
    public void publisherFailsWithoutBroker() throws Exception {
        Publisher.main(new String[0]);
    }
}
