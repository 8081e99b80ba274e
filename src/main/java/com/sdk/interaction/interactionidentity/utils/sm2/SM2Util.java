/*
 * Encrypts a UTF-8 string with an SM2 public key using Bouncy Castle and returns the ciphertext as
 * hex.
 */
package com.sdk.interaction.interactionidentity.utils.sm2;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * SM2 公钥加密（sm2p256v1，C1C3C2），公钥与密文均为十六进制
 */
public class SM2Util {

    /** 加密失败时为 null */
    public static String pubEncryt(String pubKey, String plain) {
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        // These are the domain parameters of the named curve, and the public point given in hex
        // must lie on this same curve.
        ECDomainParameters domain = new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN());
        try {
            ECPublicKeyParameters key = new ECPublicKeyParameters(x9.getCurve().decodePoint(Hex.decode(pubKey)), domain);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            // A fresh SecureRandom supplies the ephemeral key, so encrypting the same text twice
            // gives different ciphertexts.
            engine.init(true, new ParametersWithRandom(key, new SecureRandom()));
            byte[] in = plain.getBytes(StandardCharsets.UTF_8);
            return Hex.toHexString(engine.processBlock(in, 0, in.length));
        } catch (InvalidCipherTextException | RuntimeException e) {
            return null;
        }
    }
}
