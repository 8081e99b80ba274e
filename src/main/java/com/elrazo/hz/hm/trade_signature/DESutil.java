/*
 * Encrypts and decrypts byte arrays with DES, using a key built from the bytes of a string. Both
 * methods turn the string into the same SecretKey through a DESKeySpec and SecretKeyFactory. Data
 * encrypted with one key string therefore decrypts with that same string. The bare "DES"
 * transformation leaves mode and padding to the provider's defaults.
 */
package com.elrazo.hz.hm.trade_signature;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESutil {

    /**
     * 加密
     */
    public static byte[] encrypt(byte[] src, String key) {
        // Any failure is caught here, printed and turned into a null return, so callers must check
        // for null. This includes a key string shorter than eight bytes, because DESKeySpec needs
        // eight bytes and uses only the first eight.
        try {
                // DES算法要求有一个可信任的随机数源
                SecureRandom sr = new SecureRandom();
                // 从原始密钥数据创建DESKeySpec对象
                DESKeySpec dks = new DESKeySpec(key.getBytes());
                // 创建一个密钥工厂，然后用它把DESKeySpec转换成SecretKey对象
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey securekey = keyFactory.generateSecret(dks);

                // Cipher对象实际完成加密操作
                Cipher cipher = Cipher.getInstance("DES");
                // 用密钥初始化Cipher对象
                cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
                // 现在，获取数据并加密
                // 正式执行加密操作
                return cipher.doFinal(src);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解密
     */
    public static byte[] decrypt(byte[] srcFile, String key) throws Exception {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        // 创建一个密钥工厂，然后用它把DESKeySpec转换成SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // Unlike encrypt, decrypt catches nothing, so every key or cipher error reaches the
        // caller.
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");
        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        // 真正开始解密操作
        return cipher.doFinal(srcFile);
    }

}
