/*
 * Opens Room databases, plain or SQLCipher-encrypted, keeps one instance per database class in a
 * static table and installs it for injection into the app scope. The init overloads all lead to
 * the configurator variant, which checks the file's encryption state against the passphrase,
 * builds and probes the database, and then stores it. get and deleteDatabase rely on that stored
 * instance. Files are named after the class's simple name, so the encrypt, decrypt and state
 * checks find the same file that Room opens.
 */
package de.velvorio.ms.util.trampolin.room;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import de.velvorio.ms.util.trampolin.Trampolin;

import java.io.File;
import java.util.Hashtable;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

import toothpick.config.Module;

public class DatabaseProvider {

    private static final String SQLITE_SUFFIX = ".sqlite";
    /**
     * Keyed by the database class; a second init for the same class replaces the earlier instance
     * in the table.
     */
    private static final Hashtable<Class, RoomDatabase> databases = new Hashtable<>();
    public static String getDatabaseName(Class<? extends RoomDatabase> klass) {
        return klass.getSimpleName() + SQLITE_SUFFIX;
    }

    public static <T extends RoomDatabase> void init(Context context, Class<T> dataBaseClass, Migration... migrations) {
        init(context,dataBaseClass, null, migrations);
    }

    public static <T extends RoomDatabase> void init(Context context, Class<T> dataBaseClass, String passphrase, Migration... migrations) {
        init(context, dataBaseClass, null, passphrase, migrations);
    }

    public static <T extends RoomDatabase> void init(Context context, Class<T> dataBaseClass, RoomDatabase.Callback callback, String passphrase, Migration... migrations) {
        // Migrations and an optional callback are wrapped into a configurator so that all
        // overloads share one build path.
        init(context, dataBaseClass, passphrase, builderConfig -> {
            builderConfig.addMigrations(migrations);
            if (callback != null) builderConfig.addCallback(callback);
        } );
    }

    public static <T extends RoomDatabase> void init(Context context, Class<T> dataBaseClass, String passphrase, BuilderConfigurator<T> builderConfigurator){
        SQLCipherUtils.State state = getDBState(context, dataBaseClass);
        RoomDatabase.Builder<T> builder;

        // Only a non-empty passphrase selects the encrypted builder, and then the existing file
        // must not be in the UNENCRYPTED state.
        if (passphrase != null && !passphrase.isEmpty()) {
            if (state == SQLCipherUtils.State.UNENCRYPTED)
                throw new SQLCipherUtils.TrampolinSqlCipherException("You provided a passphrase for the database, but it isn't encrypted. Make sure to encrypt the database before initializing it.");
            builder = getEncryptedBuilder(context, dataBaseClass, passphrase);
        } else if (state.equals(SQLCipherUtils.State.ENCRYPTED)) {
            throw new SQLCipherUtils.TrampolinSqlCipherException("Database encrypted: You forgot to pass your passphrase to DatabaseProvider init Method.");
        } else {
            builder = Room.databaseBuilder(context, dataBaseClass, DatabaseProvider.getDatabaseName(dataBaseClass));
        }
        // The configurator runs after the builder is chosen, so it applies to encrypted and plain
        // builders alike.
        builderConfigurator.configureBuilder(builder);

        RoomDatabase database = builder.build();
        // force a test, if loading of database is working
        try {
            // Room opens the database lazily, so this read of its own master table forces the open
            // now, and a wrong passphrase shows up during init instead of on first use.
            database.query("SELECT * FROM room_master_table", null).close();
        } catch (SQLiteException e) {
            // Only the 'file is not a database' message is turned into a passphrase error; other
            // SQLite failures propagate unchanged.
            if (e.getMessage() != null && e.getMessage().contains("file is not a database")) {
                throw new SQLCipherUtils.TrampolinPassphraseException("It seems the passphrase you entered was invalid. (Or the database file is corrupt.)", e);
            } else {
                throw e;
            }
        }
        storeDatabase(dataBaseClass, (T) database);
    }

    public static <T extends RoomDatabase> T get(Class<T> dataBaseClass){
        // The warning is logged on every call, before the initialization check.
        Log.w(DatabaseProvider.class.getSimpleName(), "Database " + dataBaseClass.getSimpleName() + " shall be retrieved via @Inject. Direct access via DatabaseProvider is discouraged." );
        if (!databases.containsKey(dataBaseClass)) {
            throw new RuntimeException("Database " + dataBaseClass.getSimpleName() + " not initialized. You have to call init before accessing it.");
        }
        return (T) databases.get(dataBaseClass);
    }

    public static <T extends RoomDatabase> void deleteDatabase(Context context, Class<T> dataBaseClass) {
        if (databases.containsKey(dataBaseClass)) {
            // The stored instance is removed and closed before the file is deleted, so a later get
            // fails until init runs again.
            databases.remove(dataBaseClass).close();
        }
        context.deleteDatabase(getDatabaseName(dataBaseClass));
    }

    public static <T extends RoomDatabase> void storeDatabase(Class<T> dataBaseClass, T instance) {
        //register database instance
        databases.put(dataBaseClass, instance);
        Module databaseModule = new MagicDatabaseModuleBuilder().createModule(dataBaseClass, instance);
        // Installing into the app scope makes the database and its DAOs available through
        // injection.
        Trampolin.getAppScope().installModules(databaseModule);
    }

    private static <T extends RoomDatabase> RoomDatabase.Builder<T> getEncryptedBuilder(Context context, Class<T> dataBaseClass, String passphrase){
        // SQLCipher's byte conversion of the passphrase feeds the SupportFactory, which Room then
        // uses as its open helper.
        byte[] bytes = SQLiteDatabase.getBytes(passphrase.toCharArray());
        SupportFactory factory = new SupportFactory(bytes);
        return Room.databaseBuilder(context, dataBaseClass, dataBaseClass.getSimpleName() + SQLITE_SUFFIX)
                .openHelperFactory(factory);
    }

    public static <T extends RoomDatabase> void encryptDatabase(Context context,Class<T> dataBaseClass, String passphrase) throws Exception{
        SQLCipherUtils.encrypt(context, getDBAsFile(context, dataBaseClass), passphrase);
    }

    public static <T extends RoomDatabase> void decryptDatabase(Context context, Class<T> dataBaseClass, String passphrase) throws Exception{
        SQLCipherUtils.decrypt(context, getDBAsFile(context, dataBaseClass), passphrase);
    }

    /**
     * Works in two steps: the file is first decrypted with the old passphrase, then encrypted
     * again with the new one.
     */
    public static <T extends RoomDatabase> void changePassphrase(Context context, Class<T> dataBaseClass, String oldPass, String newPass) throws Exception {
        decryptDatabase(context, dataBaseClass, oldPass);
        encryptDatabase(context, dataBaseClass, newPass);
    }

    /**
     * Checks the file named by the class name plus suffix, the same name that getDatabaseName
     * yields.
     */
    public static <T extends RoomDatabase> SQLCipherUtils.State getDBState( Context context, Class<T> dataBaseClass ){
        return SQLCipherUtils.getDatabaseState( context, dataBaseClass.getSimpleName() + SQLITE_SUFFIX );
    }

    private static <T extends RoomDatabase> File getDBAsFile(Context context, Class<T> dataBaseClass){
        return context.getDatabasePath(getDatabaseName(dataBaseClass));
    }

    public interface BuilderConfigurator<T extends RoomDatabase> {
        void configureBuilder(RoomDatabase.Builder<T> builder);
    }

}
