package com.elrazo.hz.hm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.UploadListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.google.gson.JsonParser;
import server.BackendServer;

/**
 * Runs the backend stand-in for the app's tests, with hm.server pointing at it: one server for the
 * whole test run, which every Robolectric sandbox that loads this class shares.
 */
public abstract class BackendTest {
    protected static final String SERVER_URL;
    private static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();

    static {
        synchronized (System.class) {
            if (System.getProperty("hm.server") == null) {
                try {
                    System.setProperty("hm.server", new BackendServer(0).start().url());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            SERVER_URL = System.getProperty("hm.server");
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

    /** Runs the step with the server out of reach, as when the network drops. */
    protected static void offline(Runnable step) {
        System.setProperty("hm.server", "http://127.0.0.1:1");
        try {
            step.run();
        } finally {
            System.setProperty("hm.server", SERVER_URL);
        }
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

    /**
     * A user signed up and logged in as the app keeps the session, whose merchant was submitted and
     * bound, then reviewed by the platform when a result (pass or reject) is given; returns the merchant id.
     */
    protected static String merchant(String phone, String result) throws IOException {
        String token = signUp(phone, "pw");
        SPUtils user = SPUtils.getInstance("local_user_info");
        user.put("token", token);
        user.put("account_num", phone);
        Map<String, String> p = new HashMap<>();
        for (String img : NetData.merGeneralImgs) {
            File f = File.createTempFile(img, ".jpg");
            Files.write(f.toPath(), new byte[] {1, 2, 3});
            p.put(img, f.getPath());
        }
        for (String[] kv : new String[][] {{"legal", "张三"}, {"legalidno", "110101199003070011"}, {"merchantname", "张三小店"},
                {"acctid", "6222020200112233445"}, {"acctname", "张三"}, {"cnapsno", "102100000001"}, {"acctname_tel", phone},
                {"servicelist", "[{\"service_code\":\"WX\",\"rate\":\"3.8\"},{\"service_code\":\"YLEWM_TM\","
                        + "\"daiji_ladder1_rate\":\"3.8\",\"jieji_ladder1_rate\":\"3.8\",\"daiji_ladder2_rate\":\"6.5\","
                        + "\"jieji_ladder2_rate\":\"5.5\"},{\"service_code\":\"ZFB\",\"rate\":\"3.8\"}]"}}) {
            p.put(kv[0], kv[1]);
        }
        String[] merId = new String[1];
        NetData.newPostWithFile(null, "https://pay.example/api/mt/MchtJoin", p, true, new UploadListener() {
            @Override
            public void onSuccess(String data) {
                merId[0] = JsonParser.parseString(data).getAsJsonObject().get("merid").getAsString();
            }

            @Override
            public void onFailure(String msg) {
                merId[0] = msg;
            }

            @Override
            public void onProgress(long total, float progress) {
            }
        });
        await(() -> merId[0] != null);
        post("/user/updateMerId", Collections.singletonMap("mer_id", merId[0]), token);
        user.put("mer_id", merId[0]);
        user.put("mer_check_sta", "2");
        if (result != null) {
            Map<String, String> review = new HashMap<>();
            review.put("mer_id", merId[0]);
            review.put("result", result);
            review.put("remark", "照片不清晰");
            post("/standin/review", review, null);
        }
        return merId[0];
    }

    /** An approved merchant whose app holds its trade key, so trading is enabled. */
    protected static String trading(String phone) throws IOException {
        String merId = merchant(phone, "pass");
        SPUtils user = SPUtils.getInstance("local_user_info");
        user.put("mer_check_sta", "0");
        user.put("0", "0");
        user.put("trade_private_key", "key");
        return merId;
    }

    /** A form POST straight to the stand-in, as another party (platform, payer) would make it. */
    protected static String post(String path, Map<String, String> params, String token) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(p.getKey()).append('=')
                    .append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER_URL + path).openConnection();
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
