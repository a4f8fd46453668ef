package de.velvorio.ms.util.trampolin.room;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Tells whether a database file is encrypted and converts it between plain SQLite and SQLCipher.
 */
public class SQLCipherUtils {

    /**
     * Every plain SQLite file starts with these 16 bytes; an SQLCipher file starts with random
     * salt.
     */
    private static final byte[] SQLITE_HEADER = "SQLite format 3\u0000".getBytes(StandardCharsets.US_ASCII);

    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    public static State getDatabaseState(Context context, String databaseName) {
        return getDatabaseState(context.getDatabasePath(databaseName));
    }

    static State getDatabaseState(File databaseFile) {
        if (!databaseFile.exists()) {
            return State.DOES_NOT_EXIST;
        }
        // An empty file is an empty plain database to SQLite.
        if (databaseFile.length() == 0) {
            return State.UNENCRYPTED;
        }
        byte[] header = new byte[SQLITE_HEADER.length];
        try (InputStream in = new FileInputStream(databaseFile)) {
            int read = in.read(header);
            if (read == header.length && Arrays.equals(header, SQLITE_HEADER)) {
                return State.UNENCRYPTED;
            }
            return State.ENCRYPTED;
        } catch (IOException e) {
            throw new TrampolinSqlCipherException("Could not read the database file " + databaseFile, e);
        }
    }

    /**
     * Replaces the plain database file by an encrypted copy made with the passphrase.
     */
    public static void encrypt(Context context, File originalFile, String passphrase) throws IOException {
        SQLiteDatabase.loadLibs(context);
        if (getDatabaseState(originalFile) != State.UNENCRYPTED) {
            throw new TrampolinSqlCipherException("The database " + originalFile + " is not an unencrypted database.");
        }
        File newFile = File.createTempFile("sqlcipherutils", "tmp", context.getCacheDir());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
        int version = db.getVersion();
        try {
            SQLiteStatement attach = db.compileStatement("ATTACH DATABASE ? AS encrypted KEY ?");
            attach.bindString(1, newFile.getAbsolutePath());
            attach.bindString(2, passphrase);
            attach.execute();
            attach.close();
            db.rawExecSQL("SELECT sqlcipher_export('encrypted')");
            db.rawExecSQL("DETACH DATABASE encrypted");
        } finally {
            db.close();
        }
        db = SQLiteDatabase.openDatabase(newFile.getAbsolutePath(), passphrase, null, SQLiteDatabase.OPEN_READWRITE);
        db.setVersion(version);
        db.close();
        replace(originalFile, newFile);
    }

    /**
     * Replaces the encrypted database file by a plain copy.
     */
    public static void decrypt(Context context, File originalFile, String passphrase) throws IOException {
        SQLiteDatabase.loadLibs(context);
        if (getDatabaseState(originalFile) != State.ENCRYPTED) {
            throw new TrampolinSqlCipherException("The database " + originalFile + " is not an encrypted database.");
        }
        File newFile = File.createTempFile("sqlcipherutils", "tmp", context.getCacheDir());
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), passphrase, null, SQLiteDatabase.OPEN_READWRITE);
            int version = db.getVersion();
            try {
                SQLiteStatement attach = db.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''");
                attach.bindString(1, newFile.getAbsolutePath());
                attach.execute();
                attach.close();
                db.rawExecSQL("SELECT sqlcipher_export('plaintext')");
                db.rawExecSQL("DETACH DATABASE plaintext");
            } finally {
                db.close();
            }
            db = SQLiteDatabase.openDatabase(newFile.getAbsolutePath(), "", null, SQLiteDatabase.OPEN_READWRITE);
            db.setVersion(version);
            db.close();
        } catch (RuntimeException e) {
            newFile.delete();
            throw e;
        }
        replace(originalFile, newFile);
    }

    private static void replace(File originalFile, File newFile) throws IOException {
        if (!originalFile.delete() || !newFile.renameTo(originalFile)) {
            throw new IOException("Could not replace " + originalFile + " by " + newFile);
        }
    }

    public static class TrampolinSqlCipherException extends RuntimeException {
        public TrampolinSqlCipherException(String message) {
            super(message);
        }

        public TrampolinSqlCipherException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    public static class TrampolinPassphraseException extends RuntimeException {
        public TrampolinPassphraseException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
