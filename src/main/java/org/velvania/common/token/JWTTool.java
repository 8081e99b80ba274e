package org.velvania.common.token;

import com.alibaba.fastjson.JSONObject;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

/**
 * Jwt 工具类
 * 
 * @DESC jwt - json web token
 */
public class JWTTool {

	/**
	 * Private constructor, so the only instance is the one returned by getInstance().
	 */
	private JWTTool() {}

	/**
	 * 生成签名TOKEN
	 * @param payload
	 * @param base64SecurityKey
	 * @return
	 */
	public String createJWT(String payload, String base64SecurityKey) {
		// The JWT signature algorithm we will be using to sign the token
		SignatureAlgorithm signatureAlgorithm = SignatureAlgorithm.HS256;

		// The key argument is Base64 text; HS256 signs over the decoded bytes, so parseJWT must
		// get the same Base64 string.
		byte[] apiKeySecretBytes = DatatypeConverter.parseBase64Binary(base64SecurityKey);
		SecretKeySpec signingKey = new SecretKeySpec(apiKeySecretBytes, signatureAlgorithm.getJcaName());
		JwtBuilder builder = Jwts.builder();
		builder.setHeaderParam("type", "JWT");
		builder.setHeaderParam("alg", "HS256");
		builder.setPayload(payload);
		builder.signWith(signatureAlgorithm, signingKey);
		return builder.compact();
	}

	/**
	 * Claims对象解析，即获取载体部分
	 * @param jwt
	 * @param base64SecurityKey
	 * @return
	 */
	public Claims parseJWT(String jwt, String base64SecurityKey) {

		byte[] bytes = DatatypeConverter.parseBase64Binary(base64SecurityKey);
		Claims claims = null;
		// Only tokens with exactly three dot-separated parts are parsed; any other shape returns
		// null instead of throwing.
		if (jwt.split("\\.").length == 3) {
			// This line will throw an exception if it is not a signed JWS
			claims = Jwts.parser().setSigningKey(bytes).parseClaimsJws(jwt).getBody();
		}
		return claims;
	}

	/**
	 * 检查是否算的一致 不一致说明数据已被篡改
	 * @param claims
	 * @param sign
	 * @param base64SecurityKey
	 * @return
	 */
	public boolean checkSign(Claims claims, String sign, String base64SecurityKey) {
		// 是否一致
		String tokenData = createJWT(JSONObject.toJSONString(claims), base64SecurityKey);
		// Only the signature segment is compared. It matches only if re-serializing the claims to
		// JSON yields the same text as the signed payload.
		if (tokenData.split("\\.")[2].equals(sign)) {
			return true;
		} else {
			return false;
		}
	}

	/** 单例持有 */
	private enum SingletonHolder {
		/**
		 * Enum holder: the instance is built on first getInstance() call, and JVM class
		 * initialization makes that once-only.
		 */
		INSTANCE;
		private JWTTool singleton;

		private SingletonHolder() {
			this.singleton = new JWTTool();
		}

		public final JWTTool getSingleton() { return singleton; }
	}

	/** 单例获取 */
	public static JWTTool getInstance() { return SingletonHolder.INSTANCE.getSingleton(); }

}
