/*
 * Builds an HS256-signed compact JWS from a JSON payload string, and a demo main shows the whole
 * round trip. main signs a claims map, splits the token into its three dot-separated parts,
 * verifies it with the same key bytes, and re-signs the parsed claims to compare signatures.
 * Signing and checking each decode the same Base64 key literal, so the two literals must stay
 * identical or verification fails.
 */
package org.velvania.common.token;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwsHeader;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.Base64Codec;
import io.jsonwebtoken.impl.crypto.MacProvider;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

import org.velvania.common.util.DateUtil;

/**
 * Jwt(JSON Web Token)
 * 
 * <meta>
 * <p>说明
 * <p>jwt - json web token。
 * <p>jwt有三部分组成。头部、载体(主体细分为公共和私有声明)、签名。
 * <p>头部和载体两个都是JSON格式的，头部确定生成签名的算法、载体存储信息、签名存储加入了密钥的头部主体hash值，防止篡改源数据。
 * <p>最后使用Base64URL算法将头部、载体、签名编码后以点号连接。
 * 
 * <p>示例
 * <p>header.payload.signature
 * </meta>
 * <p>编码：UTF8
 */
 public class JWTUtil {

	/**
	 * 生成签名TOKEN
	 * @param payload 载体
	 * @return
	 */
	private static String buildSignedToken(String payload) {
		System.out.println("|> 载荷的值" + payload);
		// The JWT signature algorithm we will be using to sign the token
		SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;
		// 解码base64密钥，设置密钥
		byte[] apiKeySecretBytes = DatatypeConverter.parseBase64Binary("MTExMTEx");

		// The decoded key bytes are wrapped with the JCA name of HS256, so signWith computes
		// HMAC-SHA256 over header and payload.
		SecretKeySpec signingKey = new SecretKeySpec(apiKeySecretBytes, signatureAlgorithm.getJcaName());
		JwtBuilder builder = Jwts.builder();
		builder.setHeaderParam("type", "JWT");
		builder.setHeaderParam("alg", "HS256");
		// setPayload takes the string verbatim, so the payload segment is the Base64URL of exactly
		// this JSON text.
		builder.setPayload(payload);  // 设置变动参数：载荷
		// 使用HMAC-SHA256算法签名
		builder.signWith(signatureAlgorithm, signingKey);

		// 生成最后的JWS
		return builder.compact();
	}

	public static void main(String args[]) {
		//测试 1 ：秘匙生成
		SecretKey key = MacProvider.generateKey();
		// Test 1 is independent: it signs with a freshly generated random key using HS512, not the
		// fixed key used below.
		String s = Jwts.builder().setSubject("Joe").signWith(SignatureAlgorithm.HS512, key).compact();
		System.out.println(s);
		System.out.println("------- test end.");

		System.out.println();

		//测试 2 
		// 声明
		@SuppressWarnings("unchecked")
		Map claims = new HashMap();
		claims.put("iss", "issuer.example");  //签发者（iss）: 该JWT的签发者，是否使用是可选的；
		claims.put("ts", DateUtil.getDateUtil().current("yyyyMMddHHmmss"));
		claims.put("name", "张三");
		claims.put("admin", false);  
		claims.put("ver", "1.0.0");
		claims.put("clt", "android5.0.2");  // 客户端信息
		claims.put("sernbr", "A1000035DEB4DD00000000000000000000000000");
		claims.put("usrip", "10.10.10.189");

		// fastjson serializes the HashMap, so the JSON key order follows the map's iteration
		// order.
		String token = buildSignedToken(JSON.toJSONString(claims));
		System.out.println("|> token=" + token);

		// 以下用验证token

		// 密秘匙
		byte[] bytes = DatatypeConverter.parseBase64Binary("MTExMTEx");

		Claims data = null; // 数据原文，又叫载体。也是指jwt中声明的各个属性(一般用Claims，是json类型，以下为示例)
		// A compact JWS has three segments: header, payload and signature; decoding the first two
		// only prints them and does not verify them.
		if (token.split("\\.").length == 3) {
			String headEncoded = token.split("\\.")[0];
			System.out.println("[parseJWT] head=" + Base64Codec.BASE64URL.decodeToString(headEncoded));
			String payloadEncoded = token.split("\\.")[1];
			System.out.println("[parseJWT] payload=" + Base64Codec.BASE64URL.decodeToString(payloadEncoded));
			String originalSign = token.split("\\.")[2];
			System.out.println("[parseJWT] sign=" + originalSign);

			// parseClaimsJws checks the signature against the key bytes and throws if it does not
			// match; it is called twice, parsing the token each time.
			JwsHeader header = Jwts.parser().setSigningKey(bytes).parseClaimsJws(token).getHeader();
			System.out.println("头部 getHeader(): " + header.toString());
			data = Jwts.parser().setSigningKey(bytes).parseClaimsJws(token).getBody();
			// Re-signing serializes the parsed claims again, so the signatures match only if the
			// new JSON text is byte-identical to the original payload, which makes key order and
			// value formatting significant.
			String targetSign = JWTUtil.buildSignedToken(JSONObject.toJSONString(data));

			if (targetSign.split("\\.")[2].equals(originalSign)) {
				System.out.println("--->> 匹配一致，数据未被篡改");
			} else {
				System.out.println("--->> 不匹配");
			}
		}
		System.out.println("ts=" + data.get("ts"));
	}
}
