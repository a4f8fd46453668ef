/*
 * Computes MD5 digests of files or byte arrays and returns them as 32-character uppercase
 * hexadecimal strings. One MessageDigest instance is kept per object, so concurrent use of the
 * same instance mixes data. append feeds data incrementally and get finishes the digest; reading
 * the digest resets it for the next round.
 */
package de.bradetor.mobil.service.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    private MessageDigest md5;
    /**
     * Lookup table for the nibble values 0–15.
     */
    final private static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public MD5 () {
        try {
            md5 = MessageDigest.getInstance("md5");
        }
        catch (NoSuchAlgorithmException ex) {
            // JVM will surely support md5. Just ignore the exception.
        }
    }

    /**
     * Reads the file in 1 KB chunks. Any earlier appended state is discarded first. Returns null
     * when the file is missing or a read fails.
     */
    public String getMD5Sum (File file) {
        // Clears anything appended earlier so that only this file's bytes are hashed.
        md5.reset();

        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int cur;

            while ((cur = inputStream.read(buffer)) != -1) {
                append(buffer, cur);
            }

            inputStream.close();
        }
        catch (IOException e) {
            md5.reset();
            return null;
        }
        finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                }
                catch (IOException ignored) {
                    /* ignore */
                }
            }
        }

        // MessageDigest.digest() also resets the digest, so the instance is ready for the next
        // call.
        return getMD5AsHexString();
    }

    public String getMD5Sum (byte[] buf) {
        md5.reset();
        append(buf);
        return get();
    }

    public String get () {
        return getMD5AsHexString();
    }

    private String getMD5AsHexString () {
        byte[] bytes = md5.digest();
        char[] hex = new char[bytes.length * 2];

        for(int i = 0 ; i < bytes.length ; i++ ) {
            int value = bytes[i];
            // Each byte becomes two characters, high nibble first. For example, 0x3C gives '3'
            // then 'C', and -1 (0xFF) gives "FF". Masking with 0xFF before the shift drops the
            // sign bits of negative bytes.
            hex[i * 2] = hexArray[(value & 0xFF) >>> 4];
            hex[i * 2 + 1] = hexArray[value & 0x0F];
        }

        return new String(hex);
    }

    /**
     * Adds data to the running digest; call get afterwards to obtain the hex sum of everything
     * appended since the last reset or digest.
     */
    public void append (byte[] data) {
        append(data, data.length);
    }

    private void append (byte[] data, int length) {
        md5.update(data, 0, length);
    }

}
