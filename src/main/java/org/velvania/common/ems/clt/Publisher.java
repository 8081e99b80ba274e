/*
 * Command-line entry that loads config_jms.properties, builds one sample business order as JSON,
 * publishes it once through a MessageConnection and prints the elapsed time.
 */
package org.velvania.common.ems.clt;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.velvania.common.ems.msg.Mail;
import org.velvania.common.ems.msg.MessageConnection;
import org.velvania.common.ems.msg.MessageConnectionFactory;
import org.velvania.common.util.DateUtil;

public class Publisher {  
   public static void main(String[] args) throws IOException{  
       Properties props = new Properties();  
       // A relative name is looked up in this class's package; if the file is missing, the stream
       // is null and load throws.
       props.load(Publisher.class.getResourceAsStream("config_jms.properties"));

       // LinkedHashMap keeps insertion order, so the top-level fields are serialized as timestamp,
       // tradeNo, tradeAcpt; the nested map holds one entry.
       Map<String,Object> mapItem = new LinkedHashMap<String,Object>();
       mapItem.put("timestamp", DateUtil.getDateUtil().current("yyyyMMddHHmmss"));
       mapItem.put("tradeNo", "20171024162835000238");
       Map<String,String> tradeAcpt = new HashMap<String,String>();
       tradeAcpt.put("TY0009", "CUPZJ");
       mapItem.put("tradeAcpt", tradeAcpt);
	   String bizItem = JSON.toJSONString(mapItem);
	   
       long begin = System.currentTimeMillis();   
       MessageConnection msgConn = MessageConnectionFactory.getMessageConnection(props);  
       Mail mail = new Mail(bizItem);
       mail.setBodyName("[Pub/Sub] BIZ-ORDER");
       mail.addStringProperty("MAIL_CONTENT_ENCODING", "UTF-8");
       msgConn.postMessage(mail);          
       // Milliseconds times 0.001 gives seconds, so 1500 ms prints 1.5 sec. The timing covers
       // connecting and posting, not building the JSON.
       System.out.println("Time: " + (System.currentTimeMillis() - begin)*0.001 + " sec");              
   }  
}
