/*
 * Backend stand-in, face side (faceRec/face/*): the face SDK's server. It makes an SM2 key pair
 * (BouncyCastle), hands out the public key at init, and decrypts every later request's content.
 * Faces are compared for real but plainly: both pictures are scaled to 16x16 grey and the
 * similarity is 1 minus their mean difference. A card's photo is what the ID authority holds for
 * the card's request id; its act gets an endpoint of its own, standin/card (reqId, photo as
 * Base64), so a card read from a tag can be compared. Replies are {"header":{"status","msg"},
 * "content":...}; 0000000 is success.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.util.encoders.Hex;

/**
 * Holds one SM2 key pair per instance, plus a map of card photos keyed by reqId and a map of faces
 * keyed by appId/username, all used under the instance lock in handle; issued tokens sit in a
 * static set guarded by the class lock. standin/card needs no token, but the other routes need a
 * known header token: face/init then returns the uncompressed public point as hex, and the
 * remaining routes first decrypt content in C1C3C2 mode. A passing faceReg stores mode, live
 * picture and threshold (default 0.6, while humanCardCompare uses 0.8), which faceVer and getUser
 * then read; an unknown route returns null.
 */
public class FaceRec {
    private static final Set<String> TOKENS = new HashSet<>();
    private static final float CARD_THRESHOLD = 0.8f;
    private final AsymmetricCipherKeyPair keys;
    private final Map<String, byte[]> cards = new HashMap<>();
    private final Map<String, String[]> faces = new HashMap<>();

    FaceRec() {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        ECKeyPairGenerator gen = new ECKeyPairGenerator();
        gen.init(new ECKeyGenerationParameters(new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN()), new SecureRandom()));
        keys = gen.generateKeyPair();
    }

    static synchronized String issueToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.add(token);
        return token;
    }

    synchronized String handle(String route, BackendServer.Req r) {
        if (route.equals("standin/card")) {
            cards.put(r.p("reqId"), Base64.getMimeDecoder().decode(r.p("photo")));
            return reply("0000000", "成功", new JsonObject());
        }
        JsonObject req = JsonParser.parseString(r.body).getAsJsonObject();
        String token = req.getAsJsonObject("header").get("token").getAsString();
        synchronized (FaceRec.class) {
            if (!TOKENS.contains(token)) {
                return reply("0000004", "token无效", null);
            }
        }
        if (route.equals("face/init")) {
            JsonObject c = new JsonObject();
            c.addProperty("pubKey", Hex.toHexString(((ECPublicKeyParameters) keys.getPublic()).getQ().getEncoded(false)));
            return reply("0000000", "初始化成功", c);
        }
        JsonObject c;
        try {
            c = JsonParser.parseString(decrypt(req.get("content").getAsString())).getAsJsonObject();
        } catch (RuntimeException | org.bouncycastle.crypto.InvalidCipherTextException e) {
            return reply("0000005", "解密失败", null);
        }
        String user = str(c, "appId") + "/" + str(c, "username");
        switch (route) {
            case "face/humanCardCompare":
                return compareWithCard(c, CARD_THRESHOLD, null, null);
            case "face/faceReg":
                float threshold = c.has("threshold") ? c.get("threshold").getAsFloat() : 0.6f;
                return compareWithCard(c, threshold, user, str(c, "mode"));
            case "face/faceVer": {
                String[] face = faces.get(user);
                if (face == null) {
                    return reply("0000010", "用户还没有注册", null);
                }
                float s = similarity(face[1], str(c, "livePicture"));
                return s >= Float.parseFloat(face[2]) ? reply("0000000", "验证通过", similarityOf(s))
                        : reply("0000022", "人脸比对不通过", similarityOf(s));
            }
            case "face/getUser": {
                JsonObject out = new JsonObject();
                out.addProperty("flag", faces.containsKey(user) ? 1 : 0);
                out.addProperty("mode", faces.containsKey(user) ? faces.get(user)[0] : "");
                return reply("0000000", "成功", out);
            }
            case "face/deReg":
                return faces.remove(user) != null ? reply("0000000", "注销成功", new JsonObject())
                        : reply("0000010", "用户还没有注册", null);
            default:
                return null;
        }
    }

    /** Compares the live picture with the card's photo; a registration keeps the face when it passes. */
    private String compareWithCard(JsonObject c, float threshold, String user, String mode) {
        byte[] card = cards.get(str(c, "reqId"));
        if (card == null) {
            return reply("0000021", "身份证信息不存在", similarityOf(0));
        }
        float s = similarity(Base64.getEncoder().encodeToString(card), str(c, "livePicture"));
        if (s < threshold) {
            return reply("0000022", "人证比对不通过", similarityOf(s));
        }
        if (user != null) {
            faces.put(user, new String[] {mode, str(c, "livePicture"), String.valueOf(threshold)});
        }
        return reply("0000000", "比对通过", similarityOf(s));
    }

    private String decrypt(String hex) throws org.bouncycastle.crypto.InvalidCipherTextException {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        BigInteger d = ((ECPrivateKeyParameters) keys.getPrivate()).getD();
        engine.init(false, new ECPrivateKeyParameters(d, new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN())));
        byte[] in = Hex.decode(hex);
        return new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8);
    }

    /** 1 minus the mean grey difference of the two pictures at 16x16; 0 when either is no picture. */
    static float similarity(String base64A, String base64B) {
        int[] a = grey(base64A), b = grey(base64B);
        if (a == null || b == null) {
            return 0;
        }
        long diff = 0;
        for (int i = 0; i < a.length; i++) {
            diff += Math.abs(a[i] - b[i]);
        }
        return 1f - diff / (255f * a.length);
    }

    private static int[] grey(String base64) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (img == null) {
                return null;
            }
            BufferedImage small = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_GRAY);
            Graphics2D g = small.createGraphics();
            g.drawImage(img, 0, 0, 16, 16, null);
            g.dispose();
            return small.getRaster().getPixels(0, 0, 16, 16, (int[]) null);
        } catch (java.io.IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static JsonObject similarityOf(float s) {
        JsonObject o = new JsonObject();
        o.addProperty("similarity", s);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String reply(String status, String msg, JsonObject content) {
        JsonObject header = new JsonObject();
        header.addProperty("status", status);
        header.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("header", header);
        o.add("content", content);
        return o.toString();
    }
}
