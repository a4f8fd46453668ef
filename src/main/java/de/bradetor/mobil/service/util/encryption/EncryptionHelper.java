/*
 * Encrypts and decrypts file streams with AES in CBC mode, deriving each key with PBKDF2 from a
 * password and the file name as salt, so a file can only be read back with the same password and
 * the same name it was written under. One shared instance holds the password, which starts as the
 * default and is replaced by loadPasswordFromContext. The migration method encrypts existing .jpg
 * signature files into .ejpg files, repoints the job rows that referenced them and deletes the
 * originals, recording completion in shared preferences only when no file failed.
 */
package de.bradetor.mobil.service.util.encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.utils.FileUtil;
import de.bradetor.mobil.commons.utils.PDSCrashManager;
import de.bradetor.mobil.service.data.editor.JobEditor;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.util.ImgUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionHelper {
    private static EncryptionHelper eHelper;
    public static final String JPG = "jpg";
    public static final String EJPG = "ejpg";

    /**
     * Creates the instance on the first call; later calls return the same object along with any
     * password it has loaded.
     */
    public static EncryptionHelper getInstance() {
        if (eHelper == null) {
            eHelper = new EncryptionHelper();
        }

        return eHelper;
    }

    public static final byte[] IV = new byte[]{63, 99, 44, 43, 107, 82, 117, 90, 49, 104, 114, 84, 44, 87, 36, 65};
    public static final String PADDING = "AES/CBC/PKCS5Padding";
    public static final String ALGORITHM = "AES";
    public static final String KEYFACTORY_ALGORITHM = "PBKDF2WithHmacSHA1";
    public static final String DEFAULT_PASS = "DEFAULT_PASSWORD_PLACEHOLDER";

    private String pass = DEFAULT_PASS;
    private String seperator;
    private int iterationCount = 1000;
    private int keyLength = 256;
    private int saltLength = keyLength / 8;

    private EncryptionHelper() {

    }

    /**
     * Only keys derived after this call use the new size, which is passed to PBKDF2 in bits.
     */
    public void setKeyLength(int keyLength) {
        this.keyLength = keyLength;
    }

    /**
     * Returns a stream that encrypts what is written to it; when getCipher returns null, the
     * caller gets back the very stream it passed in.
     */
    public OutputStream encrypt(String fileName, OutputStream os) {
        Cipher c = getCipher(pass, fileName, Cipher.ENCRYPT_MODE);

        if (c == null) {
            return os;
        }

        return new CipherOutputStream(os, c);
    }

    /**
     * fileName must equal the name used when encrypting, because it is the salt from which the key
     * is derived.
     */
    public InputStream decrypt(String fileName, InputStream is) {
        Cipher c = getCipher(pass, fileName, Cipher.DECRYPT_MODE);

        if (c == null) {
            return is;
        }

        return new CipherInputStream(is, c);
    }

    @Deprecated
    public InputStream decryptWithDefaultPassword(String fileName, InputStream is) {
        Cipher c = getCipher(DEFAULT_PASS, fileName, Cipher.DECRYPT_MODE);

        if (c == null) {
            return is;
        }

        return new CipherInputStream(is, c);
    }

    private Cipher getCipher(String pass, String fileName, int mode) {
        // The salt is the file name's bytes in the platform default charset, so a renamed file
        // yields a different key.
        SecretKey skey = deriveKeyPbkdf2(pass, fileName.getBytes());

        Cipher c = null;

        try {
            c = Cipher.getInstance(PADDING);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Trampolin.getAppScope().getInstance(PDSCrashManager.class).saveManagedException(e);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            Trampolin.getAppScope().getInstance(PDSCrashManager.class).saveManagedException(e);
        }

        IvParameterSpec ivParameterSpec = new IvParameterSpec(IV);

        try {
            // mode selects encryption or decryption; an init failure is reported to the crash
            // manager and leads to a null return.
            c.init(mode, skey, ivParameterSpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            c = null;
            Trampolin.getAppScope().getInstance(PDSCrashManager.class).saveManagedException(e);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            c = null;
            Trampolin.getAppScope().getInstance(PDSCrashManager.class).saveManagedException(e);
        }

        return c;
    }

    private SecretKey deriveKeyPbkdf2(String pass, byte[] salt) {
        // With the default keyLength of 256 bits, the derived key is 32 bytes, which gives
        // AES-256.
        PBEKeySpec ks = new PBEKeySpec(pass.toCharArray(), salt, iterationCount, keyLength);

        SecretKeyFactory skf = null;
        try {
            skf = SecretKeyFactory.getInstance(KEYFACTORY_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        byte[] key = new byte[0];
        try {
            key = skf.generateSecret(ks).getEncoded();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        SecretKeySpec secretKey = new SecretKeySpec(key, ALGORITHM);

        return secretKey;
    }

    public void loadPasswordFromContext(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        // The stored user id serves as the password, with the default kept when none is stored;
        // encrypt and decrypt read it at call time, so this must run first.
        pass = prefs.getString("ComService.USER_ID", DEFAULT_PASS);
    }

    public synchronized void migrateOldSignaturesInPath(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);

        if (prefs.getBoolean("oldSignaturesMigrated", false)) return;

        // create dirs if doesn't exists
        File folder = ImgUtil.getSignDir();

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // get all files
        File[] files = folder.listFiles();

        if (files == null) {
            return;
        }

        boolean allMigrated = true;

        // Only files with the extension jpg are handled, so .ejpg outputs from an earlier run are
        // skipped.
        for (File f : files) {
            if (!FileUtil.getFileExt(f.getName()).equals("jpg")) {
                continue;
            }

            try {
                // The salt is the new name, so "sig.jpg" is encrypted under "sig.ejpg", and
                // reading it back must pass the .ejpg name to decrypt.
                String newFileName = FileUtil.getFileName(f.getName()) + ".ejpg";
                File newFile = new File(f.getParent(), newFileName);

                try (FileInputStream in = new FileInputStream(f)) {
                    FileUtil.copy(in, encrypt(newFileName, new FileOutputStream(newFile)), true, true);
                }

                // point the DB entries to the encrypted file
                updateEntryInDB(context, f, "customerSignLocation");
                updateEntryInDB(context, f, "technicanSignLocation");

                // The original is removed only after the copy and both database updates have
                // finished without an IOException.
                f.delete();
            } catch (IOException e) {
                e.printStackTrace();
                // A failure leaves the flag unset, so the next call handles every .jpg still
                // present in the folder.
                allMigrated = false;
            }
        }

        if (allMigrated) prefs.edit().putBoolean("oldSignaturesMigrated", true).apply();
    }

    private void updateEntryInDB(Context context, File f, String fieldName) throws IOException {
        // double quotes in the file name are escaped for the SQL string literal
        Cursor jobCursor = JobWrapper.prepareQuery(context)
                .where(fieldName + " LIKE \"%" + f.getName().replace("\"", "\"\"") + "\"")
                .toCursor();

        // The leading % makes LIKE match every row whose column ends with the file name, whatever
        // directory it stores.
        while (jobCursor.moveToNext()) {
            updateJob(context, f, jobCursor, fieldName.equals("customerSignLocation"));
        }

        jobCursor.close();
    }

    private void updateJob(Context context, File f, Cursor jobCursor, boolean customerSign) throws IOException {
        JobWrapper j = new JobWrapper(jobCursor);

        // Writes the file's own absolute path with each ".jpg" replaced by ".ejpg", so /dir/a.jpg
        // becomes /dir/a.ejpg; the flag picks which column is set.
        if (customerSign) JobEditor.update(context, j.getId()).setCustomerSignLoc(f.getAbsolutePath().replace(".jpg", ".ejpg")).commit(); else
            JobEditor.update(context, j.getId()).setTechnicanSignLoc(f.getAbsolutePath().replace(".jpg", ".ejpg")).commit();

    }


}
