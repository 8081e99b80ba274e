/*
 * Command-line entry that loads config_jms.properties, opens a MessageConnection and registers a
 * ReceiveMessageServiceImpl on it; main returns right after registering.
 */
package org.velvania.common.ems.clt;

import java.io.IOException;
import java.util.Properties;

import org.velvania.common.ems.msg.MessageConnection;
import org.velvania.common.ems.msg.MessageConnectionFactory;
import org.velvania.common.ems.msg.ReceiveMessageServiceImpl;

public class Subscriber {  
   public static void main(String[] args) throws IOException{  
       Properties props = new Properties();  
       // Publisher.class is used, so the file is found in the package both classes share.
       props.load(Publisher.class.getResourceAsStream("config_jms.properties"));  
       MessageConnection msgConn = MessageConnectionFactory.getMessageConnection(props);  
       msgConn.registerReceiveMessageService(new ReceiveMessageServiceImpl());  
   }  
}
