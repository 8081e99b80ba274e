/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as Base64 text, which is
 * always 24 characters long.
 */
package com.elrazo.hz.hm.trade_signature;

import com.blankj.utilcode.util.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String EncoderByMd5(String str) throws NoSuchAlgorithmException,UnsupportedEncodingException{
        //计算字符串UTF-8字节的MD5摘要
        byte[] b = MessageDigest.getInstance("MD5").digest(str.getBytes("utf-8"));
        return EncodeUtils.base64Encode2String(b);
    }
}
