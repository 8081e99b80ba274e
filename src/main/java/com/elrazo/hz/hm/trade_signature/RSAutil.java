/*
 * Loads RSA keys from Base64 text, encrypts with a private key, decrypts with a public key and
 * signs and verifies with SHA1withRSA. Private keys are Base64 of PKCS#8 and public keys Base64 of
 * X.509, the forms getEncoded returns. encrypt emits Base64 that decrypt consumes, working chunk
 * by chunk. The chunk limits 117 and 128 match the 1024-bit keys that getKeyPair creates.
 */
package com.elrazo.hz.hm.trade_signature;

import com.blankj.utilcode.util.EncodeUtils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAutil {
	//加密时待加密的明文字符串构成的字节数组的最大长度(单位：字节)
	private static final int MAX_ENCRYPT_BLOCK = 117;
	//解密时待解密的密文字符串构成的字节数组的最大长度(单位：字节)
	private static final int MAX_DECRYPT_BLOCK = 128;

	/**
	 * 创建密钥对
	 */
	public static KeyPair getKeyPair() throws Exception {
		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
		// 1024 bits gives a 128-byte modulus, the block size that both chunk limits are sized for.
		keyPairGenerator.initialize(1024);
		return keyPairGenerator.generateKeyPair();
	}

	/**
	 * 获得私钥
	 */
	public static PrivateKey getPrivateKey(String privateKeyString) throws Exception {
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		// The text must be Base64 of the PKCS#8 DER form, the same form PrivateKey.getEncoded
		// yields.
		byte[] keyBytes = EncodeUtils.base64Decode(privateKeyString.getBytes());
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		return keyFactory.generatePrivate(pkcs8KeySpec);
	}

	/**
	 * 获得公钥
	 */
	public static PublicKey getPublicKey(String publicKeyString) throws Exception {
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		byte[] keyBytes = EncodeUtils.base64Decode(publicKeyString.getBytes());
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
		return keyFactory.generatePublic(x509KeySpec);
	}

	/**
	 * 使用私钥加密
	 */
	public static String encrypt(String encryptStr, PrivateKey privateKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, privateKey);
		// Plaintext is cut into chunks of at most 117 bytes, and each doFinal returns one 128-byte
		// block. Example: 300 bytes run as 117, 117 and 66, giving 384 bytes before Base64. Empty
		// input skips the loop and returns empty text.
		int inputLength = encryptStr.getBytes().length;
		int offSet = 0;
		byte[] cache;
		int i = 0;
		// 对数据分段加密
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		while (inputLength - offSet > 0) {
			if (inputLength - offSet > MAX_ENCRYPT_BLOCK) {
				cache = cipher.doFinal(encryptStr.getBytes(), offSet, MAX_ENCRYPT_BLOCK);
			} else {
				cache = cipher.doFinal(encryptStr.getBytes(), offSet, inputLength - offSet);
			}
			byteArrayOutputStream.write(cache, 0, cache.length);
			i++;
			// The offset is recomputed from the chunk count, so it steps 0, 117, 234, and the loop
			// ends once it reaches the input length.
			offSet = i * MAX_ENCRYPT_BLOCK;
		}
		byte[] encryptedData = byteArrayOutputStream.toByteArray();
		byteArrayOutputStream.close();
		return new String(EncodeUtils.base64Encode(encryptedData));
	}

	/**
	 * 使用公钥解密
	 */
	public static String decrypt(String decryptStr, PublicKey publicKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, publicKey);
		// The decoded length should be a whole number of 128-byte blocks. Example: 384 bytes are
		// decrypted as three blocks, and the joined plaintext is read as UTF-8.
		byte[] encryptedData = EncodeUtils.base64Decode(decryptStr);
		int inputLength = encryptedData.length;
		int offSet = 0;
		byte[] cache;
		int i = 0;
		// 对数据分段解密
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		while (inputLength - offSet > 0) {
			if (inputLength - offSet > MAX_DECRYPT_BLOCK) {
				cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
			} else {
				cache = cipher.doFinal(encryptedData, offSet, inputLength - offSet);
			}
			byteArrayOutputStream.write(cache, 0, cache.length);
			i++;
			offSet = i * MAX_DECRYPT_BLOCK;
		}
		byte[] decryptedData = byteArrayOutputStream.toByteArray();
		byteArrayOutputStream.close();
		return new String(decryptedData, "UTF-8");
	}

	/**
	 * 私钥签名
	 */
	public static String sign(String data, PrivateKey privateKey) throws Exception {
		byte[] keyBytes = privateKey.getEncoded();
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PrivateKey key = keyFactory.generatePrivate(keySpec);

		// The data's default-charset bytes are hashed and signed, and the Base64 result is the
		// sign argument verify expects.
		Signature signature = Signature.getInstance("Sha1WithRSA");
		signature.initSign(key);
		signature.update(data.getBytes());

		return new String(EncodeUtils.base64Encode(signature.sign()));
	}

	/**
	 * 公钥验签
	 */
	public static boolean verify(String srcData, PublicKey publicKey, String sign)
			throws Exception {
		byte[] keyBytes = publicKey.getEncoded();
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey key = keyFactory.generatePublic(keySpec);

		Signature signature = Signature.getInstance("Sha1WithRSA");
		signature.initVerify(key);
		signature.update(srcData.getBytes());

		// verify hashes srcData the same way sign did, so both sides must share the charset.
		return signature.verify(EncodeUtils.base64Decode(sign.getBytes()));
	}

}
