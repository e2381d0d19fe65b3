/*
 * Holds the string key and IV that QYEncrypt and QYDecrypt consume through their QYCipherParam
 * overloads, and lets that pair be parcelled or saved to a file. randomParam derives both strings
 * from one block of SecureRandom bytes. randomParamAndRsa also wraps each string with RSA under a
 * fresh public key. writeToFile and readForFile persist the pair as a marshalled Parcel, which is
 * read back through CREATOR. The parcel layout is secretKey then iv, and writeToParcel, the Parcel
 * constructor and both file methods depend on that order.
 */
package com.landarix.libs.util.common.cipher;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.Keep;

import firstSearchMachine.QYCipherParamCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Objects;

import androidx.annotation.NonNull;

@Keep public class QYCipherParam implements android.os.Parcelable {
    /**
     * Both fields are final, so an instance never changes; encrypt4RSA builds a new instance
     * instead of altering this one.
     */
    private final String secretKey;
    private final String iv;

    @Keep
    public QYCipherParam(String secretKey, String iv) {
        this.secretKey = secretKey;
        this.iv = iv;
    }

    public QYCipherParam(Parcel in) {
        // Reads in the same order that writeToParcel writes; swapping these two lines would swap
        // the key and the IV.
        this.secretKey = in.readString();
        this.iv = in.readString();
    }

    @Keep
    public static QYCipherParam randomParam() {
        return randomParam(16);
    }

    @Keep
    public static QYCipherParam randomParam(int secretKeyLength) {
        // The length only sets how many random bytes are hashed. MD5 always yields 16 bytes, so
        // secretKey is 24 Base64 characters whether the length is 16 or 64. Both strings are
        // derived from the same random bytes. A negative length throws NegativeArraySizeException,
        // which is not caught here.
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            byte[] keyBytes = new byte[secretKeyLength];
            random.nextBytes(keyBytes);
            String secretKey = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(keyBytes), Base64.NO_WRAP);
            String iv = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(keyBytes), Base64.NO_WRAP);
            return new QYCipherParam(secretKey, iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Fall back to an empty parameter set
        return new QYCipherParam(Parcel.obtain());
    }

    @Keep
    public static QYCipherParam randomParamAndRsa() {
        try {
            // Only the public half of the pair is used, and the private key is dropped on return.
            // If RSA is unavailable, the unwrapped param from randomParam is returned. An
            // IllegalStateException from QYEncrypt.encrypt4RSA is not caught and propagates.
            KeyPair keyPair = randomRsaKeyPair();
            // The key is X.509-encoded and then Base64-encoded, which is the form
            // QYEncrypt.encrypt4PK decodes into an X509EncodedKeySpec.
            String publicKey = Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.DEFAULT);
            QYCipherParam cipherParamOrigin = randomParam();
            return cipherParamOrigin.encrypt4RSA(publicKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return randomParam();
        }
    }

    @Keep
    public static KeyPair randomRsaKeyPair() throws NoSuchAlgorithmException {
        return randomRsaKeyPair(2048);
    }

    @Keep
    public static KeyPair randomRsaKeyPair(int rsaKeyLength) throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(rsaKeyLength, new SecureRandom());
        return generator.generateKeyPair();
    }

    @Keep
    public static QYCipherParam readForFile(File file) {
        Parcel parcel = Parcel.obtain();
        try (FileInputStream fis = new FileInputStream(file)) {
            int fLength = fis.available();
            byte[] data = new byte[fLength];
            fis.read(data);

            parcel.unmarshall(data, 0, fLength);
            // unmarshall leaves the position at the end of the data, so it must be reset before
            // CREATOR reads. After an IOException the parcel stays empty and is still passed to
            // CREATOR.
            parcel.setDataPosition(0);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return CREATOR.createFromParcel(parcel);
    }

    /**
     * Each field is wrapped separately with QYEncrypt.encrypt4RSA. Each becomes single-line Base64
     * of one RSA block, which is 344 characters for a 2048-bit key.
     */
    @Keep public QYCipherParam encrypt4RSA(String publicKey) {
        return new QYCipherParam(
                QYEncrypt.encrypt4RSA(publicKey, this.secretKey),
                QYEncrypt.encrypt4RSA(publicKey, this.iv)
        );
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QYCipherParam that = (QYCipherParam) o;
        return Objects.equals(secretKey, that.secretKey) &&
                Objects.equals(iv, that.iv);
    }

    @Keep
    public String getIv() {
        return iv;
    }

    @Keep
    public String getSecretKey() {
        return secretKey;
    }

    @Override public int hashCode() {
        return Objects.hash(secretKey, iv);
    }

    @Override public String toString() {
        return "QYCipherParam{" +
                "secretKey='" + secretKey + '\'' +
                ", iv='" + iv + '\'' +
                '}';
    }

    /**
     * Writes the same layout that readForFile expects and replaces the file's contents; an
     * IOException is printed and not rethrown.
     */
    @Keep public void writeToFile(File file) {
        try {
            Parcel parcel = Parcel.obtain();

            this.writeToParcel(parcel, 0);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(parcel.marshall());
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(secretKey);
        dest.writeString(iv);
    }

    public static final Creator<QYCipherParam> CREATOR = new QYCipherParamCreator(0);
}
