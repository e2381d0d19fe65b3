/*
 * Decrypts byte arrays, Base64 strings and whole files, either with AES/CBC/PKCS5Padding under a
 * string key and IV or with RSA/ECB/PKCS1Padding under a Base64 X.509 public key. Every overload
 * funnels into decrypt(byte[], String, String, String) or decrypt4PK(String, byte[], String). The
 * String overloads Base64-decode first and build the result with Charsets.b. The File overloads
 * read the file into memory and overwrite it in place, and the QYCipherParam overloads unpack
 * getSecretKey and getIv. Cipher failures are logged, and the bytes that were fed in come back
 * instead of an exception.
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

@Keep public class QYDecrypt {
    private static final String TAG = "QYdecrypt";

    // On failure the input is returned unchanged
    @Keep
    public static byte[] decrypt(byte[] content, String secretKey, String iv, String algorithm) {
        // The algorithm argument only labels the SecretKeySpec; the transformation is always
        // AES/CBC/PKCS5Padding. Key bytes come from Charsets.f, and IV bytes come from the
        // platform default charset.
        try {
            byte[] rawKey = secretKey.getBytes(Charsets.f);
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, algorithm);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            // The input must be a non-empty multiple of 16 bytes. A 32-byte ciphertext yields 16
            // to 31 bytes once the 1 to 16 padding bytes are removed. A wrong key or IV usually
            // ends in BadPaddingException.
            return cipher.doFinal(content);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            Log.e(TAG, "decrypt: " + e.getMessage(), e);
        }
        return content;
    }

    @Keep
    public static byte[] aesDecrypt(byte[] content, String secretKey, String iv) {
        return QYDecrypt.decrypt(content, secretKey, iv, "AES");
    }

    @Keep
    public static byte[] aesDecrypt(byte[] content, QYCipherParam cipherParam) {
        return QYDecrypt.aesDecrypt(content, cipherParam.getSecretKey(), cipherParam.getIv());
    }

    // On failure the input is returned unchanged
    @Keep public static byte[] decrypt4PK(String key, byte[] content, String algorithm) {
        // One doFinal handles the whole input, so the input must be a single RSA block, which is
        // 256 bytes for a 2048-bit key. Longer input fails with IllegalBlockSizeException and
        // comes back unchanged. A public key in DECRYPT_MODE only unpads blocks that were produced
        // with the matching private key.
        try {
            byte[] publicKeyBytes = Base64.decode(key, Base64.DEFAULT);
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generatePublic(publicKeySpec));
            return cipher.doFinal(content);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException e) {
            Log.e(TAG, "encryptForPublicKey: " + e.getMessage(), e);
        }
        return content;
    }

    @Keep public static byte[] decrypt4RSA(String publicKey, byte[] content) {
        return QYDecrypt.decrypt4PK(publicKey, content, "RSA");
    }

    @Keep public static String decrypt4PK(String publicKey, String text, String algorithm) {
        // Base64.decode runs before any try block, so malformed text throws
        // IllegalArgumentException. On a cipher failure, the decoded bytes rather than decrypted
        // ones are turned into the String.
        byte[] decrypted = QYDecrypt.decrypt4PK(publicKey, Base64.decode(text, Base64.DEFAULT), algorithm);
        return new String(decrypted, Charsets.b);
    }

    @Keep public static String decrypt4RSA(String publicKey, String text) {
        return QYDecrypt.decrypt4PK(publicKey, text, "RSA");
    }

    @Keep
    public static File decrypt4PK(String key, File fileDecrypt, String algorithm) {
        // The input stream is closed in finally before the same path is reopened for writing, and
        // reopening truncates the file. Since decrypt4PK(byte[]) returns its input on failure, a
        // failed decryption rewrites the original bytes. An IOException is only logged, and the
        // same File object is returned either way.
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
            byte[] decrypt = QYDecrypt.decrypt4PK(key, array, algorithm);
            FileOutputStream fos = new FileOutputStream(fileDecrypt);
            fos.write(decrypt);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.e(TAG, "decrypt: " + e.getMessage(), e);
        }
        return fileDecrypt;
    }

    @Keep public static File decrypt4RSA(String publicKey, File fileDecrypt) {
        return QYDecrypt.decrypt4PK(publicKey, fileDecrypt, "RSA");
    }

    @Keep
    public static String aesDecrypt(String content, String secretKey, String iv) {
        return QYDecrypt.decrypt(content, secretKey, iv, "AES");
    }

    @Keep
    public static String aesDecrypt(String content, QYCipherParam cipherParam) {
        return QYDecrypt.aesDecrypt(content, cipherParam.getSecretKey(), cipherParam.getIv());
    }

    @Keep
    public static String decrypt(String content, String secretKey, String iv, String algorithm) {
        // The Base64 text is decoded before decryption, so the 44-character encoding of 32
        // ciphertext bytes yields at most 31 plaintext bytes.
        byte[] decrypt = QYDecrypt.decrypt(Base64.decode(content, Base64.DEFAULT), secretKey, iv, algorithm);
        return new String(decrypt, Charsets.b);
    }

    @Keep
    public static File aesDecrypt(File fileEncrypt, String secretKey, String iv) {
        return QYDecrypt.decrypt(fileEncrypt, secretKey, iv, "AES");
    }

    @Keep
    public static File aesDecrypt(File fileEncrypt, QYCipherParam cipherParam) {
        return QYDecrypt.aesDecrypt(fileEncrypt, cipherParam.getSecretKey(), cipherParam.getIv());
    }

    @Keep
    public static byte[] decrypt(byte[] content, QYCipherParam cipherParam, String algorithm) {
        return QYDecrypt.decrypt(content, cipherParam.getSecretKey(), cipherParam.getIv(), algorithm);
    }

    @Keep
    public static String decrypt(String content, QYCipherParam cipherParam, String algorithm) {
        return QYDecrypt.decrypt(content, cipherParam.getSecretKey(), cipherParam.getIv(), algorithm);
    }

    @Keep
    public static File decrypt(File fileEncrypt, QYCipherParam cipherParam, String algorithm) {
        return QYDecrypt.decrypt(fileEncrypt, cipherParam.getSecretKey(), cipherParam.getIv(), algorithm);
    }

    @Keep
    public static File decrypt(File fileDecrypt, String secretKey, String iv, String algorithm) {
        // Follows the same read, close, then overwrite sequence as the RSA file method. A 48-byte
        // AES file shrinks to 33 to 47 bytes, and a failed decryption writes the file back
        // unchanged.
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
            byte[] decrypt = QYDecrypt.decrypt(array, secretKey, iv, algorithm);
            FileOutputStream fos = new FileOutputStream(fileDecrypt);
            fos.write(decrypt);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.e(TAG, "decrypt: " + e.getMessage(), e);
        }
        return fileDecrypt;
    }
}
