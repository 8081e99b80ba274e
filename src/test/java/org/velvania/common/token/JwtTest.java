/*
 * Signs a JSON claims string into a JWT with a shared key, parses it back, and checks the
 * signature against the claims. JWTUtil.main must print its match message.
 */
package org.velvania.common.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.SignatureException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class JwtTest {
    private static final String KEY = "MTExMTEx";
    private final JWTTool tool = JWTTool.getInstance();

    @Test
    public void createParseAndCheck() {
        String jwt = tool.createJWT("{\"name\":\"张三\",\"ver\":\"1.0.0\"}", KEY);
        Claims claims = tool.parseJWT(jwt, KEY);
        assertEquals("张三", claims.get("name"));
        // The signature is the third dot-separated part, and once a claim changes it no longer
        // matches.
        assertTrue(tool.checkSign(claims, jwt.split("\\.")[2], KEY));
        claims.put("name", "李四");
        assertFalse(tool.checkSign(claims, jwt.split("\\.")[2], KEY));
        // The two-part string a.b parses to null instead of throwing, while a token signed with
        // another key throws.
        assertNull(tool.parseJWT("a.b", KEY));
    }

    @Test(expected = SignatureException.class)
    public void anotherKeyIsRefused() {
        tool.parseJWT(tool.createJWT("{\"a\":1}", KEY), "MjIyMjIy");
    }

    @Test
    public void mainSignsParsesAndMatches() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            JWTUtil.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString().contains("匹配一致"));
    }
}
