/*
 * Offers two blocking HTTP helpers built on HttpURLConnection. httpRequestJson posts a JSON body
 * and returns the response lines joined, and requestToString fetches a URL with the default method
 * and returns the raw body. On Android both must run off the main thread. Both throw IOException,
 * including for error statuses, since they read getInputStream.
 */
package com.sdk.interaction.interactionidentity.utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <p>
 * 网络工具
 * </p>
 */
public class HttpUtils {
    public static String httpRequestJson(String url,String jsonLine) throws IOException {
        StringBuffer sb = new StringBuffer();
        // 设置了 hm.server 时请求发往该地址，URL 的路径不变
        String server = System.getProperty("hm.server");
        URL restServiceURL = new URL(server == null || server.isEmpty() ? url : server + url.replaceFirst("^[a-z]+://[^/]+", ""));
        HttpURLConnection connection = null;
        OutputStream out=null;
        BufferedReader in =null;
        try {
            connection = (HttpURLConnection) restServiceURL.openConnection();
            // Both connect and read time out after 60000 ms, one minute, far longer than the 5
            // second limits in requestToString.
            int timeoutConnection = 60000;
            connection.setConnectTimeout( timeoutConnection);
            int timeoutSocket = 60000;
            connection.setReadTimeout(timeoutSocket);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.connect();
            // A null jsonLine sends the POST with no body.
            if (jsonLine != null) {
                out = connection.getOutputStream();
                out.write(jsonLine.getBytes("utf-8"));
            }


            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            String line;
            // readLine strips line breaks, so a multi-line response comes back as one line joined
            // without separators.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }

        } finally {
            if (in!=null) {
                in.close();
            }
            if (out!=null) {
                out.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return sb.toString();
    }

    public static String requestToString(String url) throws Exception {
        HttpURLConnection con =  (HttpURLConnection)new URL(url).openConnection();
        con.setConnectTimeout(5000);
        con.setReadTimeout(5000);
        InputStream in = null;
        try {
            con.connect();
            in = con.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = in.read(bytes)) != -1) {
                baos.write(bytes, 0, len);
            }
            // toString() decodes with the platform default charset, not an explicit one.
            String result = baos.toString();
            baos.close();

            return result;
        } finally {
            // Released on an error status or a timeout too.
            if (in != null) {
                in.close();
            }
            con.disconnect();
        }
    }
}
