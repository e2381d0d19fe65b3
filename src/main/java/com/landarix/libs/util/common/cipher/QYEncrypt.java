/*
 * Encrypts byte arrays, strings and whole files, either with AES/CBC/PKCS5Padding under a string
 * key and IV or with RSA/ECB/PKCS1Padding under a Base64 X.509 public key. Every overload funnels
 * into encrypt(byte[], String, String, String) or encrypt4PK(String, byte[], String). The String
 * overloads encode text with Charsets.b and return single-line Base64. The File overloads read the
 * file fully and overwrite it with the result, and the QYCipherParam overloads unpack getSecretKey
 * and getIv. Failures are logged and rethrown as IllegalStateException, so a failed call never
 * hands back the unencrypted bytes.
 */
package com.landarix.libs.util.common.cipher;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

@Keep public class QYEncrypt {
    private static final String TAG = "QYencrypt";

    // On failure an IllegalStateException is thrown
    @Keep
    public static byte[] encrypt(byte[] content, String secretKey, String iv, String algorithm) {
        // The algorithm argument only labels the SecretKeySpec, and the transformation is fixed.
        // Key and IV bytes use the platform default charset. AES needs a key of 16, 24 or 32 bytes
        // and CBC needs a 16-byte IV; any other size fails at init and surfaces as
        // IllegalStateException.
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] raw = secretKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            // PKCS5 padding always adds 1 to 16 bytes: 10 bytes give 16, 16 bytes give 32, and an
            // empty array gives 16.
            return cipher.doFinal(content);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            Log.e(TAG, "encrypt: " + e.getMessage(), e);
            throw new IllegalStateException(e);
        }
    }

    @Keep
    public static byte[] aesEncrypt(byte[] content, String secretKey, String iv) {
        return QYEncrypt.encrypt(content, secretKey, iv, "AES");
    }

    @Keep
    public static byte[] aesEncrypt(byte[] content, QYCipherParam cipherParam) {
        return QYEncrypt.aesEncrypt(content, cipherParam.getSecretKey(), cipherParam.getIv());
    }

    // On failure an IllegalStateException is thrown
    @Keep public static byte[] encrypt4PK(String key, byte[] content, String algorithm) {
        // One doFinal encrypts the whole input as a single RSA block. With a 2048-bit key at most
        // 245 bytes fit (256 minus 11 for PKCS#1 padding), and the result is always 256 bytes.
        // Longer input fails with IllegalBlockSizeException, which is rethrown as
        // IllegalStateException. A malformed Base64 key throws IllegalArgumentException, which is
        // not caught.
        try {
            byte[] publicKeyBytes = Base64.decode(key, Base64.DEFAULT);
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(publicKeySpec));
            return cipher.doFinal(content);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException e) {
            Log.e(TAG, "encryptForPublicKey: " + e.getMessage(), e);
            throw new IllegalStateException(e);
        }
    }

    @Keep public static byte[] encrypt4RSA(String publicKey, byte[] content) {
        return QYEncrypt.encrypt4PK(publicKey, content, "RSA");
    }

    @Keep public static String encrypt4PK(String publicKey, String text, String algorithm) {
        // DEFAULT Base64 breaks lines every 76 characters, so 256 ciphertext bytes give 344
        // characters spread over several lines. When the output ends with a newline, replace
        // strips every break rather than only the last, leaving a single line.
        byte[] bytes = QYEncrypt.encrypt4PK(publicKey, text.getBytes(Charsets.b), algorithm);
        String encrypt = Base64.encodeToString(bytes, Base64.DEFAULT);
        if (encrypt.endsWith("\n")) {
            encrypt = encrypt.replace("\n", "");
        }
        return encrypt;
    }

    @Keep public static String encrypt4RSA(String publicKey, String text) {
        return QYEncrypt.encrypt4PK(publicKey, text, "RSA");
    }

    @Keep
    public static File encrypt4PK(String key, File fileDecrypt, String algorithm) {
        // The whole file must fit in one RSA block, for example at most 245 bytes with a 2048-bit
        // key, and it becomes 256 bytes. Encryption finishes before the file is reopened, so a
        // cipher failure leaves the file untouched. An IOException after reopening can leave the
        // file truncated or partly written.
        try {
            FileInputStream fis = new FileInputStream(fileDecrypt);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            try {
                while ((len = fis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
            } finally {
                fis.close();
            }
            byte[] array = bos.toByteArray();
            bos.flush();
            bos.close();
            byte[] decrypt = QYEncrypt.encrypt4PK(key, array, algorithm);
            FileOutputStream fos = new FileOutputStream(fileDecrypt);
            fos.write(decrypt);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.e(TAG, "encrypt: " + e.getMessage(), e);
            throw new IllegalStateException(e);
        }
        return fileDecrypt;
    }

    @Keep public static File encrypt4RSA(String publicKey, File fileDecrypt) {
        return QYEncrypt.encrypt4PK(publicKey, fileDecrypt, "RSA");
    }

    @Keep
    public static String aesEncrypt(String content, String secretKey, String iv) {
        return QYEncrypt.encrypt(content, secretKey, iv, "AES");
    }

    @Keep
    public static byte[] encrypt(byte[] content, QYCipherParam cipherParam, String algorithm) {
        return QYEncrypt.encrypt(content, cipherParam.getSecretKey(), cipherParam.getIv(), algorithm);
    }

    @Keep
    public static String aesEncrypt(String content, QYCipherParam cipherParam) {
        return QYEncrypt.aesEncrypt(content, cipherParam.getSecretKey(), cipherParam.getIv());
    }

    @Keep
    public static String encrypt(String content, String secretKey, String iv, String algorithm) {
        // For example, 20 bytes of text pad to 32 ciphertext bytes, which encode to 44 Base64
        // characters on one line once any newlines are removed.
        byte[] encrypt = QYEncrypt.encrypt(content.getBytes(Charsets.b), secretKey, iv, algorithm);
        String encode = Base64.encodeToString(encrypt, Base64.DEFAULT);
        if (encode.endsWith("\n")) {
            encode = encode.replace("\n", "");
        }
        return encode;
    }

    @Keep
    public static File aesEncrypt(File fileDecrypt, String secretKey, String iv) {
        return QYEncrypt.encrypt(fileDecrypt, secretKey, iv, "AES");
    }

    @Keep
    public static File aesEncrypt(File fileDecrypt, QYCipherParam cipherParam) {
        return QYEncrypt.aesEncrypt(fileDecrypt, cipherParam.getSecretKey(), cipherParam.getIv());
    }

    @Keep
    public static String encrypt(String content, QYCipherParam cipherParam, String algorithm) {
        return QYEncrypt.encrypt(content, cipherParam.getSecretKey(), cipherParam.getIv(), algorithm);
    }

    @Keep
    public static File encrypt(File fileDecrypt, String secretKey, String iv, String algorithm) {
        // The input is read fully and closed before FileOutputStream truncates the same path, so a
        // 100-byte file becomes 112 bytes of ciphertext. Cipher failures throw before the file is
        // reopened, so they leave it unchanged.
        try {
            FileInputStream fis = new FileInputStream(fileDecrypt);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            try {
                while ((len = fis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
            } finally {
                fis.close();
            }
            byte[] array = bos.toByteArray();
            bos.flush();
            bos.close();
            byte[] encrypt = QYEncrypt.encrypt(array, secretKey, iv, algorithm);
            FileOutputStream fos = new FileOutputStream(fileDecrypt);
            fos.write(encrypt);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.e(TAG, "encrypt: " + e.getMessage(), e);
            throw new IllegalStateException(e);
        }
        return fileDecrypt;
    }

    @Keep
    public static File encrypt(File fileDecrypt, QYCipherParam cipherParam, String algorithm) {
        // Returns the same File object that was passed in, which now holds ciphertext.
        return QYEncrypt.encrypt(fileDecrypt, cipherParam.getSecretKey(), cipherParam.getIv(), algorithm);
    }
}
