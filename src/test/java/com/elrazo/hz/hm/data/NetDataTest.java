/*
 * Posts through NetData's two entry points, newPost and newPostWithFile, and checks what reaches
 * the callbacks. The shared DataBack writes into result, so each test waits on one of its slots
 * before asserting. Tests that need a session first put a token into the local_user_info
 * preferences. The session test also reads the broadcasts the application sent during the call.
 */
package com.elrazo.hz.hm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.blankj.utilcode.util.SPUtils;
import com.elrazo.hz.hm.BackendTest;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetDataTest extends BackendTest {
    /**
     * Slot 0 gets the reply body on success or the message on failure; slot 1 is set only by
     * onFailure, so a non-null slot 1 marks a finished failure.
     */
    private final String[] result = new String[2];

    private final DataBack back = new DataBack() {
        @Override
        public void onSuccess(String data) {
            result[0] = data;
        }

        @Override
        public void onFailure(String msg, String code) {
            result[0] = msg;
            result[1] = code;
        }
    };

    /** Registers a phone and logs it in on the stand-in; the session token goes where the app keeps it. */
    private static void loggedIn(String phone) throws Exception {
        // Stores the token that signUp returns under the "token" key of local_user_info, the same
        // key the session tests below overwrite with an unaccepted value.
        SPUtils.getInstance("local_user_info").put("token", signUp(phone, "pw"));
    }

    @Test
    public void successHandsOnTheData() {
        NetData.newPost(this, "https://api.pay-portal.example/hmpay/user/sendSms", Collections.singletonMap("phone_no", "13900000001"), back);
        // Waits on slot 0 because a success never sets slot 1; the null check after it confirms
        // onFailure was not also called.
        await(() -> result[0] != null);
        assertTrue(result[0].contains("sms_id"));
        assertEquals(null, result[1]);
    }

    @Test
    public void failureHandsOnMessageAndCode() {
        Map<String, String> p = new HashMap<>();
        p.put("username", "13900000002");
        p.put("password", "wrong");
        NetData.newPost(this, "https://api.example/pay/user/login", p, back);
        // Waits on the code slot: onFailure writes the message before the code, so once the code
        // is there both asserted values are in place.
        await(() -> result[1] != null);
        assertEquals("账号或密码错误", result[0]);
        assertEquals("0004", result[1]);
    }

    @Test
    public void invalidSessionBroadcastsForceOffline() {
        // An unaccepted token makes the call fail with SESSION_INVALID and, as asserted below,
        // send exactly one broadcast with the dialog action.
        SPUtils.getInstance("local_user_info").put("token", "expired");
        NetData.newPost(this, "https://api.example/pay/user/queryMer", new HashMap<>(), back);
        await(() -> result[1] != null);
        assertEquals(NetData.SESSION_INVALID, result[1]);
        // Filters by action so that any other broadcast sent during the call does not change the
        // expected count of one.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.elrazo.hm.dialog".equals(i.getAction())).collect(Collectors.toList());
        assertEquals(1, sent.size());
        assertEquals("登录已失效", sent.get(0).getStringExtra("error"));
    }

    @Test
    public void uploadSendsTheImageKeysAsFiles() throws Exception {
        loggedIn("13900000003");
        Map<String, String> params = new HashMap<>();
        // Six text fields plus accttype "1"; each image key in merSpecialImgs then gets a
        // three-byte temp JPEG path as its value, to be sent as a file.
        for (String key : new String[] {"legal", "legalidno", "merchantname", "acctid", "cnapsno", "acctname_tel"}) {
            params.put(key, "x");
        }
        params.put("accttype", "1");
        for (String img : NetData.merSpecialImgs) {
            File f = File.createTempFile(img, ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[] {1, 2, 3});
            }
            params.put(img, f.getPath());
        }
        String[] upload = new String[1];
        UploadListener listener = new UploadListener() {
            @Override
            public void onFailure(String message) {
                upload[0] = "failed: " + message;
            }

            @Override
            public void onProgress(long currentLength, float progress) {
            }

            @Override
            public void onSuccess(String resultStr) {
                upload[0] = resultStr;
            }
        };
        // With the flag false the upload succeeds and the reply carries a merid field; the
        // assertion message prints the whole reply if it does not.
        NetData.newPostWithFile(this, "https://pay.example/api/mt/MchtJoin", params, false, listener);
        await(() -> upload[0] != null);
        assertTrue(upload[0], upload[0].contains("\"merid\""));

        // Clears the slot so the second wait is for the new reply, not the one already stored.
        upload[0] = null;
        // The same params with the flag set to true fail, and onFailure's message names corpbuspic
        // as the missing image.
        NetData.newPostWithFile(this, "https://pay.example/api/mt/MchtJoin", params, true, listener);
        await(() -> upload[0] != null);
        assertEquals("failed: 缺少图片: corpbuspic", upload[0]);
    }

    @Test
    public void cancelledRequestsCallNothingBack() throws Exception {
        Object tag = new Object();
        boolean[] called = new boolean[1];
        NetData.newPost(tag, "https://api.example/pay/user/sendSms", Collections.singletonMap("phone_no", "13900000004"), new DataBack() {
            @Override
            public void onSuccess(String data) {
                called[0] = true;
            }

            @Override
            public void onFailure(String msg, String code) {
                called[0] = true;
            }
        });
        // Cancels straight after queueing, before a reply can come back.
        OkHttpUtils.getInstance().cancelTag(tag);
        // A second call on another tag acts as a marker: its failure code 0001 shows replies are
        // arriving, and the sleep and extra await after it give the cancelled call time to call
        // back if it would, so called staying false means it never did.
        NetData.newPost(this, "https://api.example/pay/user/sendSms", Collections.singletonMap("phone_no", "1"), back);
        await(() -> result[1] != null);
        Thread.sleep(300);
        await(() -> true);
        assertEquals("0001", result[1]);
        assertFalse(called[0]);
    }
}
