package com.elrazo.hz.hm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.google.gson.JsonParser;
import server.BackendServer;

/** Runs the backend stand-in for the app's tests, with hm.server pointing at it. */
public abstract class BackendTest {
    protected static final BackendServer SERVER;
    private static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();

    static {
        try {
            SERVER = new BackendServer(0).start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (CONSOLE) {
                    CONSOLE.write(b);
                }
            }
        }, true));
        System.setProperty("hm.server", SERVER.url());
    }

    /** The last code the stand-in printed for this phone in place of an SMS. */
    protected static String smsCode(String phone) {
        String console;
        synchronized (CONSOLE) {
            console = new String(CONSOLE.toByteArray(), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS to " + phone + ": .*code (\\d{6})").matcher(console);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The data text of a reply. */
    protected static String data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("data").getAsString();
    }

    /** Registers a phone with a password on the stand-in and logs it in there; returns the session token. */
    protected static String signUp(String phone, String password) throws IOException {
        String smsId = JsonParser.parseString(data(post("/user/sendSms", Collections.singletonMap("phone_no", phone), null)))
                .getAsJsonObject().get("sms_id").getAsString();
        Map<String, String> p = new HashMap<>();
        p.put("phone_no", phone);
        p.put("password", password);
        p.put("sms_id", smsId);
        p.put("sms_code", smsCode(phone));
        post("/user/register", p, null);
        p.put("username", phone);
        return JsonParser.parseString(data(post("/user/login", p, null))).getAsJsonObject().get("token").getAsString();
    }

    /** A form POST straight to the stand-in, as another party (platform, payer) would make it. */
    protected static String post(String path, Map<String, String> params, String token) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(p.getKey()).append('=')
                    .append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
