/*
 * Bundles string crypto helpers: AES-CBC with PKCS5 padding under a caller-supplied key and IV,
 * RSA encryption under the embedded public key, MD5 hex digests and the signature built on them,
 * and SecureRandom strings. Binary output travels as Base64 with line breaks stripped. Failures
 * are printed and returned as null rather than thrown, except in md5. The two nonce getters
 * generate a 16-character value once and then keep returning it.
 */
package com.landarix.basiclib.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Base64 text of an X.509-encoded RSA public key, decoded again on every rsaEncrypt call.
     */
    public final static String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzswcMzSGFnix2C/bGBY7/OBYGGda27JUtaIRzfnzoCMkAV8xSGDm008Zf/nnZWLLmj5ctPK+wfT2R2kfIbJOnNgmgALsZpuay/VupIIhj+f+ZxZksnj1QaNKa0C3hEKJubiwVk0AND6ZREjj/2GcbZTmFJ9Zyu9+aIwIU8FjmkajTTWegV0ISCWVEd3d/VoqJU4FkH3kKTz9n5tTARtN7oAOFamQ7/fc4jPJHicA1NEkYiUytu397WQPYgm7mfPNoCnkpW0slmYf1kH+GnOA8eTnvjjtUMFYF3++Bkh731E/a9EfiISlAv5UtmQ+3JjuKOi6f3LgQduM5bUyH7HTdQIDAQAB";
    public final static String ALPHANUMERIC_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    public final static String DIGITS = "0123456789";

    /**
     * Stays empty until the matching synchronized getter first fills it; after that the value does
     * not change.
     */
    public static String cachedDigitNonce = "";
    public static String cachedAlphaNonce = "";


    public static String aesDecrypt(String data, String key, String iv) {
        // Empty or null data short-circuits to an empty string, while a decode, key or padding
        // failure returns null, so callers must handle both results.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String decrypt;
        try {
            // The key string's ASCII bytes are the raw AES key, so it must be 16, 24 or 32
            // characters long; the IV bytes must number 16.
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));
            byte[] originData = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            decrypt = new String(originData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            decrypt = null;
        }
        return decrypt;
    }

    public static String aesEncrypt(String data, String key, String iv) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String encrypt = null;
        // Unlike decryption, only a 16-character key is accepted; a null key or any other length
        // skips encryption and returns null.
        if (key != null && key.length() == 16) {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte[] keyBytes = key.getBytes();
                SecretKey sksSpec = new SecretKeySpec(keyBytes, "AES");
                cipher.init(Cipher.ENCRYPT_MODE, sksSpec, new IvParameterSpec(iv.getBytes()));
                encrypt = Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), 0);
                // Flag 0 is Base64.DEFAULT, which wraps lines every 76 characters and ends with a
                // newline; removing every newline leaves a single line.
                if (encrypt != null && encrypt.endsWith("\n")) {
                    encrypt = encrypt.replace("\n", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encrypt;
    }

    public static String md5(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(data.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte aByte : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0..255, and single-digit values get
                // a leading zero, so each byte yields two lowercase hex digits, giving 32
                // characters in total.
                String shaHex = Integer.toHexString(aByte & 0xFF);
                if (shaHex.length() == 1) {
                    builder.append('0');
                }
                builder.append(shaHex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 使用公钥字符串进行RSA加密
     * @param stringObj 待加密字符串
     * @return 加密后的内容
     */
    public static String rsaEncrypt(String stringObj)  {
        try {
            // 将Base64编码的公钥字符串转换为公钥对象
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            KeyFactory fact = KeyFactory.getInstance("RSA");
            PublicKey publicKey = fact.generatePublic(spec);

            // 初始化RSA加密工具
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // 对数据进行加密
            byte[] encryptedBytes = cipher.doFinal(stringObj.getBytes());
            // 将加密后的字节数据转换成Base64编码的字符串
            String encryptedData = Base64.encodeToString(encryptedBytes, Base64.DEFAULT).replaceAll("\n","");

            return encryptedData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成签名：以换行拼接各参数后取MD5并转为大写
     */
    public static String generateSignature(String url, String key, String salt, String timestamp) {
        // Example: url a, key b, salt c and timestamp 1 hash the text a\nb\nc\n1, and the method
        // returns its 32 hex digits in upper case; a null part is joined as the word null.
        return md5(url + "\n" + key + "\n" + salt + "\n" + timestamp).toUpperCase();
    }

    /**
     * 获取一组随机字母和数字字符，首次生成后缓存于{@link #cachedAlphaNonce}
     */
    public static synchronized String getCachedAlphaNonce() {
        // The cache is checked and filled under the class lock, so concurrent first calls all
        // receive the same value.
        if (TextUtils.isEmpty(cachedAlphaNonce)) {
            cachedAlphaNonce = randomAlphanumeric();
        }
        return cachedAlphaNonce;
    }

    /**
     * 获取一组随机数字字符，首次生成后缓存于{@link #cachedDigitNonce}
     */
    public static synchronized String getCachedDigitNonce() {
        if (TextUtils.isEmpty(cachedDigitNonce)) {
            cachedDigitNonce = randomDigits();
        }
        return cachedDigitNonce;
    }

    /**
     * 生成一个长度为32的随机字符串Token
     */
    public static String generateRandomToken() {
        return randomString(32, ALPHANUMERIC_CHARS);
    }

    /**
     * 获取指定长度随机字符串
     */
    public static String randomString(int count, String textPortion) {
        // An empty alphabet returns an empty string because nextInt needs a positive bound; a
        // negative count throws from the StringBuilder constructor.
        if (TextUtils.isEmpty(textPortion)) {
            return "";
        }
        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            int index = random.nextInt(textPortion.length());
            char randomChar = textPortion.charAt(index);
            builder.append(randomChar);
        }
        return builder.toString();
    }

    /**
     * 获取一组随机数字字符
     */
    public static String randomDigits() {
        return randomString(16, DIGITS);
    }

    /**
     * 获取一组随机字母和数字字符
     */
    public static String randomAlphanumeric() {
        return randomString(16, ALPHANUMERIC_CHARS);
    }

}
