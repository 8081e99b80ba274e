/*
 * Runs HttpUtil against a local server that echoes each request, and runs InternetProtocol and
 * RequestShow against servlet objects faked with dynamic proxies. The reply is the method, URI,
 * body and a fixed word joined by spaces, so each assertion shows exactly what the client sent.
 * The hm.server property is saved when the test object is built and restored after each test,
 * since one test points HttpUtil.main at the local server through it.
 */
package org.velvania.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpUtilTest {
    private HttpServer server;
    private String base;
    private final String configured = System.getProperty("hm.server");

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and base uses the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            // The whole request body is read, so any form data shows up in the echo.
            for (int n; (n = in.read(b)) > 0; ) {
                body.write(b, 0, n);
            }
            String uri = ex.getRequestURI().toString();
            // Any URI containing missing gets a 404.
            int code = uri.contains("missing") ? 404 : 200;
            byte[] reply = (ex.getRequestMethod() + " " + uri + " " + body.toString("UTF-8") + " 成功").getBytes("UTF-8");
            ex.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
            ex.sendResponseHeaders(code, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
        if (configured == null) {
            System.clearProperty("hm.server");
        } else {
            System.setProperty("hm.server", configured);
        }
    }

    @Test
    public void getAndFormPost() throws Exception {
        // The query is rebuilt before sending: /q?a=1 reaches the server as /q?&a=1, and the empty
        // body leaves two spaces before the last word.
        assertEquals("GET /q?&a=1  成功", HttpUtil.get(base + "/q?a=1"));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("name", "张三");
        params.put("empty", null);
        // Values are URL-encoded in the given charset, and the null value is sent as empty=.
        assertEquals("POST /form name=%E5%BC%A0%E4%B8%89&empty= 成功", HttpUtil.post(base + "/form", params, "UTF-8"));
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest();
        request.setUrl(base + "/q?b=2");
        request.setParamMap(Collections.singletonMap("a", "1"));
        // Map parameters go ahead of the query already in the URL, giving a=1&b=2.
        assertEquals("GET /q?a=1&b=2  成功", HttpUtil.fire(request).getResponseTxt());
    }

    @Test
    public void errorStatusThrows() throws Exception {
        try {
            HttpUtil.get(base + "/missing");
            fail();
        } catch (RuntimeException e) {
            // A 404 reply surfaces as a RuntimeException naming the status code.
            assertEquals("|> Http response code=404", e.getMessage());
        }
    }

    @Test
    public void mainPostsToTheConfiguredServer() throws Exception {
        System.setProperty("hm.server", base);
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            HttpUtil.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString("UTF-8").contains("POST /pay-api/api/pay/pay "));
    }

    @Test
    public void requestInfo() {
        Map<String, String> headers = new LinkedHashMap<>();
        // Each proxy answers by method name, and methods with a primitive return get 0 or 0L,
        // because a proxy that returns null for a primitive type throws a NullPointerException.
        ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ServletContext.class}, (p, m, a) -> "local");
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpSession.class}, (p, m, a) -> m.getName().endsWith("Time") ? (Object) 0L : context);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletRequest.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "getHeader": return headers.get(a[0]);
                        case "getHeaderNames": return Collections.enumeration(headers.keySet());
                        case "getHeaders": return Collections.enumeration(Collections.singleton(headers.get(a[0])));
                        case "getRemoteAddr": return "10.0.0.9";
                        case "getSession": return session;
                        case "getServerPort":
                        case "getContentLength": return 0;
                        default: return null;
                    }
                });
        assertEquals("10.0.0.9", InternetProtocol.getIpAddr(request));
        headers.put("X-Forwarded-For", "10.0.0.1, 10.0.0.2");
        // The first entry of X-Forwarded-For wins over the remote address, and X-Real-IP wins over
        // both.
        assertEquals("10.0.0.1", InternetProtocol.getIpAddr(request));
        headers.put("X-Real-IP", "10.0.0.5");
        assertEquals("10.0.0.5", InternetProtocol.getIpAddr(request));
        // These two calls pass as long as they do not throw.
        RequestShow.headerShow(request);
        RequestShow.requestShow(request);
    }
}
