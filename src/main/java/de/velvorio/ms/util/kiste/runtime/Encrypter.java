/*
 * Builds AES/CBC/PKCS5Padding ciphers from a password and a salt. getCipher first derives a key
 * through deriveKeyPbkdf2 using PBKDF2WithHmacSHA1 with this instance's iteration count and key
 * length. It then initialises the cipher in the requested mode with the fixed IV. The same
 * password, salt and key length therefore always give matching keys, so a cipher made in decrypt
 * mode can reverse one made in encrypt mode. The shared instance from getInstance carries the key
 * length, so setKeyLength changes every later derivation made through it.
 */
package de.velvorio.ms.util.kiste.runtime;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encrypter {

    private static final String ALGORITHM = "AES";
    private static final String KEYFACTORY_ALGORITHM = "PBKDF2WithHmacSHA1";
    private static final String PADDING = "AES/CBC/PKCS5Padding";
    private static final byte[] IV = new byte[]{'?', 'c', ',', '+', 'k', 'R', 'u', 'Z', '1', 'h', 'r', 'T', ',', 'W', '$', 'A'};
    private static Encrypter encrypter;

    private int iterationCount = 1000;
    /**
     * Length in bits of the derived key: 256 gives 32 key bytes and so AES-256. A length other
     * than 128, 192 or 256 makes cipher.init throw InvalidKeyException, which is rethrown as
     * IllegalStateException.
     */
    private int keyLength = 256;

    public static Encrypter getInstance() {
        if (encrypter == null) {
            encrypter = new Encrypter();
        }
        return encrypter;
    }

    public void setKeyLength(int bits) {
        this.keyLength = bits;
    }

    /**
     * cipherMode is a Cipher mode constant such as Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE. The
     * salt string becomes bytes in the platform default charset, so both sides must share that
     * charset for their keys to match.
     */
    Cipher getCipher(String password, String salt, int cipherMode) {

        Cipher cipher = null;
        SecretKey secretKey = deriveKeyPbkdf2(password, salt.getBytes());
        try {
            cipher = Cipher.getInstance(PADDING);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        // The IV is the same constant on every call, so decryption needs no IV stored alongside
        // the data.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(IV);
        try {
            // A rejected key or IV surfaces as an unchecked IllegalStateException that wraps the
            // checked cause.
            cipher.init(cipherMode, secretKey, ivParameterSpec);
        } catch (InvalidKeyException e) {
            throw new IllegalStateException("Cipher initialisation failed", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new IllegalStateException("Cipher initialisation failed", e);
        }
        return cipher;
    }


    private SecretKey deriveKeyPbkdf2(String password, byte[] salt) {
        // PBEKeySpec takes the key length in bits, so 1000 iterations with keyLength 256 yield 32
        // key bytes.
        final PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount, keyLength);
        SecretKeyFactory keyFactory = null;
        try {
            keyFactory = SecretKeyFactory.getInstance(KEYFACTORY_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        byte[] keyBytes = new byte[0];
        try {
            keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        // The raw derived bytes are labelled as an AES key so that Cipher.init accepts them.
        return new SecretKeySpec(keyBytes, ALGORITHM);
    }

}
