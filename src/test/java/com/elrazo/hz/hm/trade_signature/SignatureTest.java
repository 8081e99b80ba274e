/*
 * Tests the trade package's signing helpers. For each of the two RSA helper classes it covers
 * parsing keys from Base64, encrypting with the private key and decrypting with the public key,
 * and signing and verifying. It also covers a DES round trip and an MD5 digest returned as Base64.
 * Each test makes its own keys, so the tests share no state.
 */
package com.elrazo.hz.hm.trade_signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.EncodeUtils;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import org.junit.Test;

public class SignatureTest {
    /**
     * Sixty NUL characters, each replaced by the six-character phrase, give 360 characters. In
     * UTF-8 the three Chinese characters take three bytes each, so each phrase is 12 bytes and the
     * text is 60 × 12 = 720 bytes: long, with multi-byte characters throughout.
     */
    private static final String LONG_TEXT = new String(new char[60]).replace("\0", "订单号123");

    @Test
    public void rsaRoundTripAndSignature() throws Exception {
        KeyPair pair = RSAutil.getKeyPair();
        // The keys pass through their standard PKCS#8 and X.509 encodings and Base64 before being
        // parsed back. This tests the parse methods on that text form rather than on the generated
        // key objects.
        PrivateKey pri = RSAutil.getPrivateKey(EncodeUtils.base64Encode2String(pair.getPrivate().getEncoded()));
        PublicKey pub = RSAutil.getPublicKey(EncodeUtils.base64Encode2String(pair.getPublic().getEncoded()));
        assertEquals(LONG_TEXT, RSAutil.decrypt(RSAutil.encrypt(LONG_TEXT, pri), pub));
        String sign = RSAutil.sign("amount=100", pri);
        assertTrue(RSAutil.verify("amount=100", pub, sign));
        assertFalse(RSAutil.verify("amount=101", pub, sign));
    }

    @Test
    public void yufuRsaKeepsChineseText() throws Exception {
        KeyPair pair = YufuRSAutil.getKeyPair();
        PrivateKey pri = YufuRSAutil.getPrivateKey(EncodeUtils.base64Encode2String(pair.getPrivate().getEncoded()));
        PublicKey pub = YufuRSAutil.getPublicKey(EncodeUtils.base64Encode2String(pair.getPublic().getEncoded()));
        assertEquals(LONG_TEXT, YufuRSAutil.decrypt(YufuRSAutil.encrypt(LONG_TEXT, pri), pub));
        String sign = YufuRSAutil.sign("amount=100", pri);
        assertTrue(YufuRSAutil.verify("amount=100", pub, sign));
        // A signature made with a freshly generated key pair from the other helper must not verify
        // against this public key.
        assertFalse(YufuRSAutil.verify("amount=100", pub, RSAutil.sign("amount=100", RSAutil.getKeyPair().getPrivate())));
    }

    @Test
    public void desAndMd5() throws Exception {
        byte[] secret = DESutil.encrypt("收款 100".getBytes("UTF-8"), "12345678");
        assertArrayEquals("收款 100".getBytes("UTF-8"), DESutil.decrypt(secret, "12345678"));
        // A five-character key is shorter than the eight bytes DES needs, and encrypt answers it
        // by returning null rather than by throwing.
        assertEquals(null, DESutil.encrypt(new byte[] {1}, "short"));
        assertEquals("XrY7u+Ae7tCTyyK7j1rNww==", Md5Util.EncoderByMd5("hello world"));
    }
}
