/*
 * Packs request JSON for the server and unpacks its replies. Outgoing text is AES-encrypted with
 * Const.AESKEY and RSA-signed over its plaintext. Incoming data is AES-decrypted with the same
 * key, then checked against an RSA signature. Both static methods share only the SignTool
 * singleton and that key.
 */
package com.elrazo.hz.hm.signature.partner;

import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;

import org.velvania.crypto.SignTool;

public class Packer {

    /**
     * 签名及加密
     * @param paramet 入参
     * @return 包含 Data、Version、Sign、Code 的请求报文，出错时内容不全
     */
    public static HashMap<String, String> signAndEncrypt(String paramet) {
        SignTool signTool = SignTool.getInstance();
        HashMap<String, String> mapping = new HashMap<>();

        try {
            LogUtils.d("Packer", "请求服务端json");
            LogUtils.json(paramet);
            Base64 base64 = new Base64();
            String b = base64.encode(Const.AESKEY.getBytes());
            String AESKEY = new String(b);
            //加密
            String newPacket = AESUtilPKCS5.encryptAES(paramet, Const.AESKEY);
            //签名
            String signature = signTool.rsa256Sign(paramet, "CLIENT_PRIVATE_KEY_PLACEHOLDER", "utf-8");

            // 构建返回格式
            mapping.put("Data", newPacket);
            mapping.put("Version", AppUtils.getAppVersionName());
            // Sign is computed over the plaintext, not over Data, so a receiver must decrypt
            // before verifying, as decryptAndVerify does.
            mapping.put("Sign", signature);
            mapping.put("Code", "02");

        } catch (Exception e) {
            e.printStackTrace();
            // An exception leaves only the entries put before it, so callers get an empty or
            // partial map rather than an exception.
            Log.i("Packer", "签名或加密出错" + e.getMessage());
        }
        return mapping;
    }

    public static String decryptAndVerify(String mapValue, String sign) {
        String newPacket = "";
        try {
            Base64 base64 = new Base64();
            String b = base64.encode(Const.AESKEY.getBytes());
            String AESKEY = new String(b);
            // 1 解密
            newPacket = AESUtilPKCS5.decryptAES(mapValue, Const.AESKEY);
            // 2 验签
            SignTool signTool = SignTool.getInstance();
            // Trimming comes before verification, so the signature must match the plaintext
            // without surrounding whitespace.
            newPacket = newPacket.trim();
            boolean isVerify = signTool.rsa256Verify(newPacket, sign,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDovWJPZKQaHLQvycMzifUup8AB17R0sxhbILAL1g072+N+vcAbRzPBfw0KlYmGIabRpEOf09wQZrytmtg0qxz7UlTVWmul4UXB5LVyyqtB0vlbdzt0Lk9YMkJ/brguMrR29Oh9fM4zX8gpDHPP+A4ByAOC4DRxztKxPtl0TYN6gwIDAQAB",
                    "utf-8");
            if (!isVerify) {
                // A failed check yields an empty string, the same result as a decryption error, so
                // callers cannot tell the two apart.
                newPacket = "";
            }
            LogUtils.json(newPacket);
        } catch (Exception e) {
            newPacket = "";
            Log.i("partner", "参数解密或验签失败" + e.getMessage());
        }
        return newPacket;
    }
}
