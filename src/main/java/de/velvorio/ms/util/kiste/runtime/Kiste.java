package de.velvorio.ms.util.kiste.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

/**
 * Base class for all your Kisten.
 */
public abstract class Kiste {

    private static final String KISTE_TAG = "Kiste";

    /**
     * Filled by init with one SharedPreferences per kiste name declared by the Lager, and shared
     * by all instances.
     */
    private static HashMap<String, SharedPreferences> allPrefs = new HashMap<>();

    /**
     * Key inside a main kiste's own file that holds the set of its sub-kiste file names.
     */
    private static final String SUB_KISTEN_KEY = "KISTE_SUB_KISTEN_KEY";

    protected Map<String, Set<KisteChangeListener>> listeners = new HashMap<>();

    private OnSharedPreferenceChangeListener listener;

    protected OnSharedPreferenceChangeListener globalListener;

    protected SharedPreferences prefs;

    private static boolean log = false;

    /**
     * Sentinel stored in place of a null Date.
     */
    private static final long INVALID_TIMESTAMP = -3123624L;

    protected static String pwd = null;

    protected Boolean logging;

    /**
     * Signals that a stored value must be read without decryption.
     */
    private class NotEncryptedException extends Exception {}

    protected boolean contains(String key) {
        // True for any stored value under key, whatever its type and whether encrypted.
        return prefs.contains(key);
    }

    protected Kiste(String kisteName) {
        // An instance takes its SharedPreferences from the map built by init, so init must run
        // first and kisteName must be one the Lager lists. Otherwise the exception below is
        // thrown.
        prefs = allPrefs.get(kisteName);
        // Copied once at construction; a later init with a different logging flag does not change
        // existing instances.
        logging = Kiste.log;
        if (prefs == null) {
            throw new RuntimeException("It looks like you have forgotten to call Kiste.init() before creating " +
                    this.getClass().getSimpleName());
        }
    }

    /**
     * Initialize the library
     * This looks for all Kisten (declared by AppLager) and creates corresponding SharedPreferences for them
     * This needs to be called before it's possible to create an instance of any Kiste (SharedPreferences)
     *
     * @param context has to be a context like an Activity or Applicatin class
     */
    public static void init(Context context) {
        init(context, false, null);
    }

    /**
     * Initialize the library
     * This looks for all Kisten (declared by AppLager) and creates corresponding SharedPreferences for them
     * This needs to be called before it's possible to create an instance of any Kiste (SharedPreferences)
     *
     * @param context has to be a context like an Activity or Applicatin class
     */
    public static void init(Context context, boolean logging) {
        init(context, logging, null);
    }

    /**
     * Initialize the library
     * This looks for all Kisten (declared by AppLager) and creates corresponding SharedPreferences for them
     * This needs to be called before it's possible to create an instance of any Kiste (SharedPreferences)
     *
     * @param context has to be a context like an Activity or Applicatin class
     * @param password used for encryption
     */
    public static void init(Context context, String password) {
        init(context, false, password);
    }

    /**
     * Initialize the library
     * This looks for all Kisten (declared by AppLager) and creates corresponding SharedPreferences for them
     * This needs to be called before it's possible to create an instance of any Kiste (SharedPreferences)
     *
     * @param context has to be a context like an Activity or Applicatin class
     * @param password used for encryption
     */
    public static void init(Context context, boolean logging, String password) {
        // The Lager is found by this fixed class name at runtime and must exist when init is
        // called.
        Class<? extends Lager> lagerClass = getAppLager("de.velvorio.ms.util.kiste.runtime.AppLager");
        Lager lager = initLager(lagerClass);
        Kiste.log = logging;
        for (String kisteName : lager.getKisten()) {
            SharedPreferences prefs = context.getSharedPreferences(kisteName, Context.MODE_PRIVATE);
            // Calling init again replaces the entries for the same names.
            allPrefs.put(kisteName, prefs);
            if (logging) {
                Log.d(KISTE_TAG, String.format("init: initiated %s", kisteName));
            }
        }
        // pwd is static, so each init call replaces the password used by every instance for
        // encryption and decryption, including init overloads that pass null.
        pwd = password;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Lager> getAppLager(String className) {
        Class<?> lagerClass;
        try {
            lagerClass = Class.forName(className);
            // The cast is unchecked. The class is only checked to be a Lager when initLager casts
            // the new instance.
            return (Class<? extends Lager>) lagerClass;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("It looks like you have forgotten to build your own Kiste before calling Kiste.init()");
        }
    }

    static Lager initLager(Class<?> lagerClass) {
        try {
            // newInstance needs an accessible no-argument constructor. Both failure cases end in
            // the same RuntimeException.
            return (Lager) lagerClass.newInstance();
        } catch (InstantiationException instantiationException) {
            throw new RuntimeException("Something went really wrong while building the Lager please contact us");
        } catch (IllegalAccessException illegalAccessException) {
            throw new RuntimeException("Something went really wrong while building the Lager please contact us");
        }
    }

    /**
     * switch to another Kiste
     *
     * @param name of the Kiste to switch to
     */
    protected void switchToMainKiste(String name) {
        // A name not set up by init leaves prefs null, and later calls on this instance then fail.
        prefs = allPrefs.get(name);
    }

    /**
     * switch to another sub Kiste of the kiste with the name specified
     * this creates the kiste if it is not present before.
     *
     * @param context is any context like Activity or Application
     * @param mainKiste which is a kiste defined in your AppLager
     * @param uniqueName of the Kiste to switch to
     */
    protected void switchToSubKiste(Context context, String mainKiste, String uniqueName) {
        SharedPreferences prefs = allPrefs.get(mainKiste);
        // Every occurrence of mainKiste is removed from uniqueName before prefixing, so a prefixed
        // and an unprefixed name give the same file. With mainKiste "user", both "user42" and "42"
        // become "user42".
        String name = mainKiste + uniqueName.replace(mainKiste, "");
        Set<String> suffixedPreferencesNames = prefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>());
        // The set returned by getStringSet must not be modified, so a new set is built before
        // adding. The registry is written only when the name is new.
        if (suffixedPreferencesNames.isEmpty()) {
            suffixedPreferencesNames = new HashSet<>();
            suffixedPreferencesNames.add(name);
            prefs.edit().putStringSet(SUB_KISTEN_KEY, suffixedPreferencesNames).apply();
        } else if (!suffixedPreferencesNames.contains(name)) {
            suffixedPreferencesNames = new HashSet<>(suffixedPreferencesNames);
            suffixedPreferencesNames.add(name);
            prefs.edit().putStringSet(SUB_KISTEN_KEY, suffixedPreferencesNames).apply();
        }
        // The sub file is opened, or created on first use, here. From now on every load and save
        // of this instance goes to it until another switch.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.prefs = prefs;
    }

    /**
     * returns all existing sub kisten for a specified kiste
     *
     * @param mainKiste which is a kiste defined in your AppLager
     * @return all subkisten for mainKiste
     */
    protected Set<String> getSuffixedPrefsfiles(String mainKiste) {
        SharedPreferences prefs = allPrefs.get(mainKiste);
        // The returned set belongs to SharedPreferences and must not be modified. It is an empty
        // set when no sub-kiste was registered.
        return prefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>());
    }

    /**
     * remove a sub Kiste (its SharedPreferences) from exisiting and removes its reference from the mainKiste.
     *
     * @param context is any context like Activity or Application
     * @param mainKiste which is a kiste defined in your AppLager
     * @param name what is to be removed
     */
    protected void removeSubKiste(Context context, String mainKiste, String name) {
        SharedPreferences prefs = allPrefs.get(mainKiste);
        // The stored set must not be changed in place, so entries are removed from a copy that is
        // written back below.
        Set<String> suffixedPreferencesNames = new HashSet<>(prefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>()));
        for (Iterator<String> iterator = suffixedPreferencesNames.iterator(); iterator.hasNext(); ) {
            String prefsName = iterator.next();
            // mainKiste is stripped from name before prefixing, as in switchToSubKiste. With
            // mainKiste "user", both "42" and "user42" remove "user42".
            if (prefsName.equals(mainKiste + name.replace(mainKiste, ""))) {
                SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                // Only the contents are cleared; the sub file itself stays on disk.
                preferences.edit().clear().apply();
                iterator.remove();
            }
        }
        prefs.edit().putStringSet(SUB_KISTEN_KEY, suffixedPreferencesNames).apply();
    }

    /**
     * remove a sub Kiste (its SharedPreferences) from exisiting and removes its reference from the mainKiste.
     * the slower commit is used for that, so it's not a good idea to call this on the main thread
     *
     * @param context    is any context like Activity or Application
     * @param mainKiste  which is a kiste defined in your AppLager
     * @param name       what is to be removed
     * @return indicates to the caller if synchronous saving to disk successed
     */
    protected boolean removeSubKisteSync(Context context, String mainKiste, String name) {
        SharedPreferences prefs = allPrefs.get(mainKiste);
        Set<String> suffixedPreferencesNames = new HashSet<>(prefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>()));
        boolean success = true;
        // The loop stops at the first clear that fails to commit.
        for (Iterator<String> iterator = suffixedPreferencesNames.iterator(); iterator.hasNext() && success; ) {
            String prefsName = iterator.next();
            if (prefsName.equals(mainKiste + name.replace(mainKiste, ""))) {
                SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                success = preferences.edit().clear().commit();
                // The entry leaves the local set even when its clear failed. The && below then
                // skips writing the set, so the registry still lists it.
                iterator.remove();
            }
        }
        // The registry is only rewritten when every clear succeeded; the result is true only if
        // both writes succeed.
        return success && prefs.edit().putStringSet(SUB_KISTEN_KEY, suffixedPreferencesNames).commit();
    }

    /**
     * clears all sub sharedPreferences and optionally removes the key from the main Kiste
     *
     * @param context    is any context like Activity or Application
     * @param kisteName  which is a kiste defined in your AppLager
     * @param removeMain indicates if you want to remove the entry in the kiste map on super Kiste
     */
    protected void clearAndRemoveSubKisten(Context context, String kisteName, boolean removeMain) {
        SharedPreferences prefs = allPrefs.get(kisteName);
        Set<String> suffixedPreferencesNames = prefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>());
        // The set is only read here, never modified, so no copy is needed.
        for (Iterator<String> iterator = suffixedPreferencesNames.iterator(); iterator.hasNext(); ) {
            String prefsName = iterator.next();
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            preferences.edit().clear().apply();
        }
        // With removeMain false, the cleared sub-kisten stay listed in the registry and can be
        // switched to again.
        if (removeMain) {
            prefs.edit().remove(SUB_KISTEN_KEY).apply();
        }
    }

    /**
     * clears all sub sharedPreferences and optionally removes the key from the main Kiste
     *
     * @param context    is any context like Activity or Application
     * @param kisteName  which is a kiste defined in your AppLager
     * @param removeMain indicates if you want to remove the entry in the kiste map on super Kiste
     * @return indicate success of synchronous saving
     */
    protected boolean clearAndRemoveSubKistenSync(Context context, String kisteName, boolean removeMain) {
        SharedPreferences prefs = allPrefs.get(kisteName);
        Set<String> suffixedPreferencesNames = prefs.getStringSet(SUB_KISTEN_KEY, new HashSet<String>());
        boolean isSynced = true;
        // Stops at the first failed commit. In that case the registry key is kept and false is
        // returned.
        for (Iterator<String> iterator = suffixedPreferencesNames.iterator(); iterator.hasNext() && isSynced; ) {
            String prefsName = iterator.next();
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            isSynced = preferences.edit().clear().commit();
        }
        // With removeMain false only the clears decide the result.
        return isSynced && (!removeMain || prefs.edit().remove(SUB_KISTEN_KEY).commit());
    }

    /**
     * Called for each changed key once ensureListener has run. Android may pass a null key when
     * the file is cleared.
     */
    protected abstract void onValueForKeyChanged(String key);

    /**
     * this has to be used when editing the settings of the Kiste
     *
     * @return your Kistes sharedPreferences
     */
    protected SharedPreferences.Editor editSettings() {
        // Each call returns a new Editor, so every save here is a separate write.
        return prefs.edit();
    }

    public void clear() {
        // Clearing a main kiste also removes SUB_KISTEN_KEY, which drops the list of sub-kisten
        // while their files remain.
        editSettings().clear().apply();
        logMessage(String.format("clear: cleared %s", this.getClass().getSimpleName()));
    }

    private void logMessage(String message) {
        if (logging) {
            Log.d(KISTE_TAG, message);
        }
    }

    /**
     * commit blocks until written and returns false if the write failed.
     */
    public boolean clearSync() {
        boolean success = editSettings().clear().commit();
        if (success) {
            logMessage(String.format("clearSync: cleared %s", this.getClass().getSimpleName()));
        } else {
            logMessage(String.format("clearSync: clearing failed for %s", this.getClass().getSimpleName()));
        }
        return success;
    }

    /**
     * Declares no methods; this class only stores such listeners by key and never calls them.
     */
    protected interface KisteChangeListener {}

    /**
     * removes global listener
     */
    public void unregisterGlobalOnChangedListener() {
        if (globalListener == null) {
            logMessage(String.format("unregisterGlobalOnChangedListener: " +
                    "skipped unregistering for %s because listener was null",
                    this.getClass().getSimpleName()));
            return;
        }
        // Only removes a listener stored in globalListener; this class never sets it.
        prefs.unregisterOnSharedPreferenceChangeListener(globalListener);
        globalListener = null;
    }

    /**
     * Save a String to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether String is saved encrypted
     * */
    protected void saveString(String key, String value, boolean encrypted) {
        if (!encrypted) {
            // The plain path logs the value itself; the encrypted path logs only the key.
            editSettings().putString(key, value).apply();
            logMessage(String.format("saveString: saved %s for key %s in %s", value, key, this.getClass().getSimpleName()));
        } else {
            saveEncryptedString(key, value);
        }
    }

    /**
     * Save a String to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether String is saved encrypted
     * @return indicate success of synchronous saving
     * */
    protected boolean saveStringSync(String key, String value, boolean encrypted) {
        if (!encrypted) {
            boolean success = editSettings().putString(key, value).commit();
            if (success) {
                logMessage(String.format("saveStringSync: saved %s for key %s in %s", value, key, this.getClass().getSimpleName()));
            } else {
                logMessage(String.format("saveStringSync: save %s failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
            return success;
        } else {
            return saveEncryptedStringSync(key, value);
        }
    }

    /**
     * Load a String from the Kiste
     *
     * @param key to find the value
     * @param defaultValue to be returned when nothing saved for key
     * @param encrypted indicates wether String is saved encrypted
     * @return String for key or defaultValue
     * */
    protected String loadString(String key, String defaultValue, boolean encrypted) {
        if (!encrypted) {
            return prefs.getString(key, defaultValue);
        } else {
            try {
                return loadDecryptedString(key, defaultValue);
            } catch (NotEncryptedException e) {
                // Falls back to the raw stored string when the value is not a String or cannot be
                // decrypted.
                return prefs.getString(key, defaultValue);
            }
        }
    }

    /**
     * Save an Integer to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Integer is saved encrypted
     */
    protected void saveInteger(String key, Integer value, boolean encrypted) {
        saveInt(key, value, encrypted);
    }

    /**
     * Save an Integer to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Integer is saved encrypted
     * @return indicate success of synchronous saving
     */
    protected boolean saveIntegerSync(String key, Integer value, boolean encrypted) {
        return saveIntSync(key, value, encrypted);
    }

    /**
     * Load an Integer from the Kiste
     *
     * @param key to find the value
     * @param defaultValue to be returned when nothing saved for key
     * @param encrypted indicates wether Integer is saved encrypted
     * @return Integer for key or defaultValue
     */
    protected Integer loadInteger(String key, Integer defaultValue, boolean encrypted) {
        return loadInt(key, defaultValue, encrypted);
    }

    /**
     * Save an Integer to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Integer is saved encrypted
     */
    protected void saveInt(String key, Integer value, boolean encrypted) {
        if (!encrypted) {
            putIntSafely(key, value).apply();
            logMessage(String.format(
                    Locale.getDefault(), "saveInteger: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
        } else {
            saveEncryptedString(key, value == null ? null : String.valueOf(value));
        }
    }

    /**
     * Save an Integer to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Integer is saved encrypted
     * @return indicate success of synchronous saving
     */
    protected boolean saveIntSync(String key, Integer value, boolean encrypted) {
        if (!encrypted) {
            boolean success = putIntSafely(key, value).commit();
            if (success) {
                logMessage(String.format(
                        Locale.getDefault(), "saveIntSync: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
            } else {
                logMessage(String.format(
                        Locale.getDefault(), "saveInteger: save %d failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
            return success;
        } else {
            return saveEncryptedStringSync(key, value == null ? null : String.valueOf(value));
        }
    }

    private SharedPreferences.Editor putIntSafely(String key, Integer value) {
        if (value == null) {
            // Saving null removes the key, so the next load returns the caller's default.
            return editSettings().remove(key);
        } else {
            return editSettings().putInt(key, value);
        }
    }

    /**
     * Load an Integer from the Kiste
     *
     * @param key to find the value
     * @param defaultValue to be returned when nothing saved for key
     * @param encrypted indicates wether Integer is saved encrypted
     * @return Integer for key or defaultValue
     */
    protected Integer loadInt(String key, Integer defaultValue, boolean encrypted) {
        if (!encrypted) {
            return getIntSafely(key, defaultValue);
        } else {
            try {
                // The default is passed as text, so a missing value is parsed from the default. A
                // null default makes a missing value return null. Non-numeric text makes parseInt
                // throw NumberFormatException.
                String value = loadDecryptedString(key, defaultValue == null ? null : String.valueOf(defaultValue));
                if (value != null) {
                    return Integer.parseInt(value);
                } else {
                    return null;
                }
            } catch (NotEncryptedException e) {
                if (prefs.getAll().get(key) instanceof String) {
                    return defaultValue;
                }
                return getIntSafely(key, defaultValue);
            }
        }
    }

    private Integer getIntSafely(String key, Integer defaultValue) {
        if (prefs.contains(key)) {
            // The -1 placeholder is never returned because the key is known to exist. The contains
            // check lets a null default be returned for a missing key.
            return prefs.getInt(key, -1);
        } else {
            return defaultValue;
        }
    }

    /**
     * Save a Long to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Long is saved encrypted
     */
    protected void saveLong(String key, Long value, boolean encrypted) {
        if (!encrypted) {
            putLongSafely(key, value).apply();
            logMessage(String.format(
                    Locale.getDefault(), "saveLong: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
        } else {
            saveEncryptedString(key, value == null ? null : String.valueOf(value));
        }
    }

    /**
     * Save a Long to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether long is saved encrypted
     * @return indicate success of synchronous saving
     */
    protected boolean saveLongSync(String key, Long value, boolean encrypted) {
        if (!encrypted) {
            boolean success = putLongSafely(key, value).commit();
            if (success) {
                logMessage(String.format(
                        Locale.getDefault(), "saveLongSync: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
            } else {
                logMessage(String.format(
                        Locale.getDefault(), "saveLong: save %d failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
            return success;
        } else {
            return saveEncryptedStringSync(key, value == null ? null : String.valueOf(value));
        }
    }

    private SharedPreferences.Editor putLongSafely(String key, Long value) {
        if (value == null) {
            return editSettings().remove(key);
        } else {
            return editSettings().putLong(key, value);
        }
    }

    /**
     * Load a Long from the Kiste
     *
     * @param key to find the value
     * @param defaultValue to be returned when nothing saved for key
     * @param encrypted indicates wether Long is saved encrypted
     * @return Long for key or defaultValue
     */
    protected Long loadLong(String key, Long defaultValue, boolean encrypted) {
        if (!encrypted) {
            return getLongSafely(key, defaultValue);
        } else {
            try {
                String value = loadDecryptedString(key, defaultValue == null ? null : String.valueOf(defaultValue));
                if (value != null) {
                    return Long.parseLong(value);
                } else {
                    return null;
                }
            } catch (NotEncryptedException e) {
                if (prefs.getAll().get(key) instanceof String) {
                    return defaultValue;
                }
                return getLongSafely(key, defaultValue);
            }
        }
    }

    private Long getLongSafely(String key, Long defaultValue) {
        if (prefs.contains(key)) {
            return prefs.getLong(key, -1L);
        } else {
            return defaultValue;
        }
    }

    /**
     * Save a Boolean to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Boolean is saved encrypted
     */
    protected void saveBoolean(String key, Boolean value, boolean encrypted) {
        if (!encrypted) {
            putBooleanSafely(key, value).apply();
            logMessage(String.format("saveBoolean: saved %b for key %s in %s", value, key, this.getClass().getSimpleName()));
        } else {
            saveEncryptedString(key, value == null ? null : String.valueOf(value));
        }
    }

    /**
     * Save a Boolean to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Boolean is saved encrypted
     * @return indicate success of synchronous saving
     */
    protected Boolean saveBooleanSync(String key, Boolean value, boolean encrypted) {
        if (!encrypted) {
            boolean success = putBooleanSafely(key, value).commit();
            if (success) {
                logMessage(String.format(
                        Locale.getDefault(), "saveBooleanSync: saved %b for key %s in %s", value, key, this.getClass().getSimpleName()));
            } else {
                logMessage(String.format(
                        Locale.getDefault(), "saveBooleanSync: save %b failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
            return success;
        } else {
            return saveEncryptedStringSync(key, value == null ? null : String.valueOf(value));
        }
    }

    private SharedPreferences.Editor putBooleanSafely(String key, Boolean value) {
        if (value == null) {
            return editSettings().remove(key);
        } else {
            return editSettings().putBoolean(key, value);
        }
    }

    /**
     * Load a Boolean from the Kiste
     *
     * @param key to find the value
     * @param defaultValue to be returned when nothing saved for key
     * @param encrypted indicates wether Boolean is saved encrypted
     * @return Boolean for key or defaultValue
     */
    protected Boolean loadBoolean(String key, Boolean defaultValue, boolean encrypted) {
        if (!encrypted) {
            return getBooleanSafely(key, defaultValue);
        } else {
            try {
                String value = loadDecryptedString(key, defaultValue == null ? null : String.valueOf(defaultValue));
                if (value != null) {
                    // parseBoolean returns true only for "true", ignoring case; any other text
                    // gives false.
                    return Boolean.parseBoolean(value);
                } else {
                    return null;
                }
            } catch (NotEncryptedException e) {
                if (prefs.getAll().get(key) instanceof String) {
                    return defaultValue;
                }
                return getBooleanSafely(key, defaultValue);
            }
        }
    }

    private Boolean getBooleanSafely(String key, Boolean defaultValue) {
        if (prefs.contains(key)) {
            return prefs.getBoolean(key, false);
        } else {
            return defaultValue;
        }
    }

    /**
     * Save a Double to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Double is saved encrypted
     */
    protected void saveDouble(String key, Double value, boolean encrypted) {
        if (!encrypted) {
            putDoubleSafely(key, value).apply();
            logMessage(String.format(
                    Locale.getDefault(), "saveDouble: saved %f for key %s in %s", value, key, this.getClass().getSimpleName()));
        } else {
            // Encrypted doubles hold the decimal text of the long bits, not of the double. 1.0 is
            // saved as "4607182418800017408", and loadDouble parses it back the same way.
            saveEncryptedString(key, value == null ? null : String.valueOf(Double.doubleToLongBits(value)));
        }
    }

    /**
     * Save a Double to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Double is saved encrypted
     * @return indicate success of synchronous saving
     */
    protected boolean saveDoubleSync(String key, Double value, boolean encrypted) {
        if (!encrypted) {
            boolean success = putDoubleSafely(key, value).commit();
            if (success) {
                logMessage(String.format(
                        Locale.getDefault(), "saveDoubleSync: saved %f for key %s in %s", value, key, this.getClass().getSimpleName()));
            } else {
                logMessage(String.format(
                        Locale.getDefault(), "saveDoubleSync: save %f failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
            return success;
        } else {
            return saveEncryptedStringSync(key, value == null ? null : String.valueOf(Double.doubleToLongBits(value)));
        }
    }

    // doubles are stored as their raw long bits
    private SharedPreferences.Editor putDoubleSafely(String key, Double value) {
        if (value == null) {
            return editSettings().remove(key);
        } else {
            return editSettings().putLong(key, Double.doubleToLongBits(value));
        }
    }

    /**
     * Load a Double from the Kiste
     *
     * @param key to find the value
     * @param defaultValue to be returned when nothing saved for key
     * @param encrypted indicates wether Double is saved encrypted
     * @return Double for key or defaultValue
     */
    protected Double loadDouble(String key, Double defaultValue, boolean encrypted) {
        if (!encrypted) {
            return getDoubleSafely(key, defaultValue);
        } else {
            try {
                String value = loadDecryptedString(key, defaultValue == null ? null : String.valueOf(Double.doubleToLongBits(defaultValue)));
                if (value != null) {
                    // Reverses the encoding of saveDouble: parse the bits, then convert to a
                    // double.
                    return Double.longBitsToDouble(Long.parseLong(value));
                } else {
                    return null;
                }
            } catch (NotEncryptedException e) {
                if (prefs.getAll().get(key) instanceof String) {
                    return defaultValue;
                }
                return getDoubleSafely(key, defaultValue);
            }
        }
    }

    private Double getDoubleSafely(String key, Double defaultValue) {
        // The default is converted to its long bits and the stored bits back to a double. 1.0 is
        // kept as 4607182418800017408, which is what loadLong returns for the same key.
        Long fromLong = getLongSafely(key, defaultValue == null ? null : Double.doubleToLongBits(defaultValue));
        return fromLong == null ? null : Double.longBitsToDouble(fromLong);
    }

    /**
     * Save a Float to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Float is saved encrypted
     */
    protected void saveFloat(String key, Float value, boolean encrypted) {
        if (!encrypted) {
            putFloatSafely(key, value).apply();
            logMessage(String.format(
                    Locale.getDefault(), "saveFloat: saved %f for key %s in %s", value, key, this.getClass().getSimpleName()));
        } else {
            // Encrypted floats are stored as decimal text, for example 1.5 as "1.5".
            saveEncryptedString(key, value == null ? null : String.valueOf(value));
        }
    }

    /**
     * Save a Float to the Kiste
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates wether Float is saved encrypted
     * @return indicate success of synchronous saving
     */
    protected boolean saveFloatSync(String key, Float value, boolean encrypted) {
        if (!encrypted) {
            boolean success = putFloatSafely(key, value).commit();
            if (success) {
                logMessage(String.format(
                        Locale.getDefault(), "saveFloatSync: saved %f for key %s in %s", value, key, this.getClass().getSimpleName()));
            } else {
                logMessage(String.format(
                        Locale.getDefault(), "saveFloatSync: save %f failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
            return success;
        } else {
            return saveEncryptedStringSync(key, value == null ? null : String.valueOf(value));
        }
    }

    private SharedPreferences.Editor putFloatSafely(String key, Float value) {
        if (value == null) {
            return editSettings().remove(key);
        } else {
            return editSettings().putFloat(key, value);
        }
    }

    /**
     * Load a Float from the Kiste
     *
     * @param key to find the value
     * @param defaultValue to be returned when nothing saved for key
     * @param encrypted indicates wether Float is saved encrypted
     * @return Float for key or defaultValue
     */
    protected Float loadFloat(String key, Float defaultValue, boolean encrypted) {
        if (!encrypted) {
            return getFloatSafely(key, defaultValue);
        } else {
            try {
                String value = loadDecryptedString(key, defaultValue == null ? null : String.valueOf(defaultValue));
                if (value != null) {
                    return Float.parseFloat(value);
                } else {
                    return null;
                }
            } catch (NotEncryptedException e) {
                if (prefs.getAll().get(key) instanceof String) {
                    return defaultValue;
                }
                return getFloatSafely(key, defaultValue);
            }
        }
    }

    private Float getFloatSafely(String key, Float defaultValue) {
        if (prefs.contains(key)) {
            return prefs.getFloat(key, -1f);
        } else {
            return defaultValue;
        }
    }

    /**
     * Saves a Date given as its timestamp
     *
     * @param key       for the value
     * @param value     timestamp to be saved
     * @param encrypted indicates whether Date is saved encrypted
     */
    protected void saveDate(String key, long value, boolean encrypted) {
        if (!encrypted) {
            // The primitive timestamp is boxed, so this never takes the remove branch.
            putLongSafely(key, value).apply();
            logMessage(String.format(
                    Locale.getDefault(), "saveDate: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
        } else {
            saveEncryptedString(key, String.valueOf(value));
        }
    }

    /**
     * Saves a Date
     *
     * Please use this variant if your Date might not have been set.
     * Converts Date to its timestamp in Long format,
     * stores null internally to INVALID_TIMESTAMP constant of Kiste base class
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates whether Date is saved encrypted
     */
    protected void saveDate(String key, Date value, boolean encrypted) {
        if (!encrypted) {
            if (value == null) {
                // A null Date is stored as the sentinel rather than removing the key, so loadDate
                // returns null even when a non-null default is given.
                putLongSafely(key, INVALID_TIMESTAMP).apply();
            } else {
                putLongSafely(key, value.getTime()).apply();
            }
            logMessage(String.format(
                    Locale.getDefault(), "saveDate: saved %s for key %s in %s",
                    value != null ? value.toString() : "null", key, this.getClass().getSimpleName()));
        } else {
            if (value == null) {
                saveEncryptedString(key, String.valueOf(INVALID_TIMESTAMP));
            } else {
                saveEncryptedString(key, String.valueOf(value.getTime()));
            }
        }
    }

    /**
     * Saves a Date given as its timestamp sync
     *
     * @param key       for the value
     * @param value     timestamp to be saved
     * @param encrypted indicates wether Date is saved encrypted
     * @return indicate success of synchronous saving
     */
    protected boolean saveDateSync(String key, long value, boolean encrypted) {
        if (!encrypted) {
            boolean success = putLongSafely(key, value).commit();
            if (success) {
                logMessage(String.format(
                        Locale.getDefault(), "saveDateSync: saved %d for key %s in %s", value, key, this.getClass().getSimpleName()));
            } else {
                logMessage(String.format(
                        Locale.getDefault(), "saveDateSync: save %d failed for key %s in %s", value, key, this.getClass().getSimpleName()));
            }
            return success;
        } else {
            return saveEncryptedStringSync(key, String.valueOf(value));
        }
    }

    /**
     * Saves a Date sync
     *
     * Please use this variant if your Date might not have been set.
     * Converts Date to its timestamp in Long format,
     * stores null internally to INVALID_TIMESTAMP constant of Kiste base class
     *
     * @param key       for the value
     * @param value     to be saved
     * @param encrypted indicates whether Date is saved encrypted
     * @return indicate success of synchronous saving
     */
    protected boolean saveDateSync(String key, Date value, boolean encrypted) {
        if (!encrypted) {
            boolean success;
            if (value == null) {
                success = putLongSafely(key, INVALID_TIMESTAMP).commit();
            } else {
                success = putLongSafely(key, value.getTime()).commit();
            }
            if (success) {
                logMessage(String.format(
                        Locale.getDefault(), "saveDateSync: saved %s for key %s in %s",
                        value != null ? value.toString() : "null", key, this.getClass().getSimpleName()));
            } else {
                logMessage(String.format(
                        Locale.getDefault(), "saveDateSync: save %s failed for key %s in %s",
                                value, key, this.getClass().getSimpleName()));
            }
            return success;
        } else {
            if (value == null) {
                return saveEncryptedStringSync(key, String.valueOf(INVALID_TIMESTAMP));
            } else {
                return saveEncryptedStringSync(key, String.valueOf(value.getTime()));
            }
        }
    }

    /**
     * Load a Date from the Kiste
     *
     * @param key to find the value
     * @param defaultValue to be returned when nothing saved for key
     * @param encrypted indicates wether Date is saved encrypted
     * @return Date for key or defaultValue
     */
    protected Date loadDate(String key, Date defaultValue, boolean encrypted) {
        long date;
        if (encrypted) {
            if (defaultValue == null) {
                try {
                    // A missing or empty encrypted value falls back to the sentinel text, so the
                    // result is null.
                    date = Long.parseLong(loadDecryptedString(key, String.valueOf(INVALID_TIMESTAMP)));
                } catch (NotEncryptedException e) {
                    // A long written by an unencrypted saveDate is read directly; text that
                    // cannot be decrypted gives null.
                    date = prefs.getAll().get(key) instanceof String ? INVALID_TIMESTAMP : prefs.getLong(key, INVALID_TIMESTAMP);
                }
            } else {
                try {
                    date = Long.parseLong(loadDecryptedString(key, String.valueOf(defaultValue.getTime())));
                } catch (NotEncryptedException e) {
                    date = prefs.getAll().get(key) instanceof String ? defaultValue.getTime() : prefs.getLong(key, defaultValue.getTime());
                }
            }
        } else {
            if (defaultValue == null) {
                date = prefs.getLong(key, INVALID_TIMESTAMP);
            } else {
                date = prefs.getLong(key, defaultValue.getTime());
            }
        }
        // Any stored value equal to the sentinel loads as null, whether it was written for a null
        // Date or passed in as a raw timestamp.
        return date == INVALID_TIMESTAMP ? null : new Date(date);
    }

    /**
     * remove the value for key
     *
     * @param key to be removed
     */
    protected void remove(String key) {
        editSettings().remove(key).apply();
        logMessage(String.format(Locale.getDefault(), "remove: key %s ins %s", key, this.getClass().getSimpleName()));
    }

    /**
     * remove the value for key
     *
     * @param key to be removed
     */
    protected boolean removeSync(String key) {
        boolean success = editSettings().remove(key).commit();
        if (success) {
            logMessage(String.format(Locale.getDefault(), "remove: key %s in %s", key, this.getClass().getSimpleName()));
        } else {
            logMessage(String.format("remove: key %s failed in %s", key, this.getClass().getSimpleName()));
        }
        return success;
    }

    /**
     * Adds a listener for key changes
     *
     * @param key      to add listener for
     * @param listener to be added
     */
    protected void addListenerForKey(String key, KisteChangeListener listener) {
        // The first listener for a key creates its set. The listener is added even when the set
        // already existed, and adding the same one twice has no effect.
        if (!listeners.containsKey(key)) {
            listeners.put(key, new HashSet<KisteChangeListener>());
            logMessage(String.format(Locale.getDefault(), "addListenerForKey: %s in %s", key, this.getClass().getSimpleName()));
        } else {
            logMessage(String.format(
                    Locale.getDefault(), "addListenerForKey: skipped %s in %s because it was added before",
                    key, this.getClass().getSimpleName()));
        }
        listeners.get(key).add(listener);
    }

    /**
     * Removes a listener for key changes
     *
     * @param key      to remove listener for
     * @param listener to be removed
     */
    protected void removeListenerForKey(String key, KisteChangeListener listener) {
        Set<KisteChangeListener> set = listeners.get(key);
        if (set != null) {
            set.remove(listener);
            // A key whose set becomes empty is dropped, so listeners.isEmpty() means no key has
            // listeners, which clearObsoleteListener relies on.
            if (set.isEmpty()) {
                listeners.remove(key);
                logMessage(String.format(
                        Locale.getDefault(), "removeListenerForKey: removed listener for %s in %s completely because it was the last one",
                        key, this.getClass().getSimpleName()));
            } else {
                logMessage(String.format(
                        Locale.getDefault(), "removeListenerForKey: removed %s in %s there are %d more listeners for %s",
                        key, this.getClass().getSimpleName(), set.size(), key));
            }
        } else {
            logMessage(String.format(
                    "removeListenerForKey: skipped %s in %s because it was removed before", key, this.getClass().getSimpleName()));
        }
    }

    /**
     * adds a changeListenert to the this instance of the Kiste
     */
    protected void ensureListener() {
        if (listener != null) {
            logMessage(String.format(
                    "ensureListener: listener already added in %s skipping creation", this.getClass().getSimpleName()));
            return;
        }

        // The listener is kept in a field because SharedPreferences holds its listeners only
        // weakly; without this reference it could be collected and stop firing.
        listener = new OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Every changed key is forwarded; any filtering by key is left to
                // onValueForKeyChanged.
                Kiste.this.onValueForKeyChanged(key);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);
        logMessage(String.format(Locale.getDefault(), "ensureListener: registered listener in %s", this.getClass().getSimpleName()));
    }

    /**
     * remove changeListener from this instance of Kiste
     */
    protected void clearObsoleteListener() {
        // Unregisters only when no per-key listener remains and one is actually registered.
        if (!listeners.isEmpty() || listener == null) {
            logMessage(String.format(
                    Locale.getDefault(), "clearObsoleteListener: listener already removed in %s skipped clearing",
                    this.getClass().getSimpleName()));
            return;
        }
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
        listener = null;
        logMessage(String.format(
                Locale.getDefault(), "clearObsoleteListener: unregistered listener in %s", this.getClass().getSimpleName()));
    }

    protected void saveEncryptedString(String key, String value) {
        String encrypted = encrypt(key, value);
        if (encrypted != null) {
            // On success the new ciphertext replaces any previous value, including an unencrypted
            // one.
            editSettings().putString(key, encrypted).apply();
            logMessage(String.format("saveEncryptedString: saved value for key %s in %s", key, this.getClass().getSimpleName()));
        } else {
            logMessage(String.format(
                    "saveEncryptedString: save failed for key %s in %s because encryption failed", key, this.getClass().getSimpleName()));
        }
    }

    protected boolean saveEncryptedStringSync(String key, String value) {
        String encrypted = encrypt(key, value);
        if (encrypted != null) {
            boolean success = editSettings().putString(key, encrypted).commit();
            if (success) {
                logMessage(String.format("saveEncryptedStringSync: saved value for key %s in %s", key, this.getClass().getSimpleName()));
            } else {
                logMessage(String.format(
                        "saveEncryptedStringSync: save failed for key %s in %s", key, this.getClass().getSimpleName()));
            }
            return success;
        } else {
            logMessage(String.format(
                    "saveEncryptedString: save failed for key %s in %s because encryption failed", key, this.getClass().getSimpleName()));
            // Encryption failed, so nothing was written and the old value stays.
            return false;
        }
    }

    private String loadDecryptedString(String key, String defaultValue) throws NotEncryptedException {
        // A key that exists but holds a non-String value was written by a typed, unencrypted save.
        // Throwing NotEncryptedException makes the caller read it with the matching typed getter
        // instead of trying to decrypt it.
        if (prefs.getAll().containsKey(key) && !(prefs.getAll().get(key) instanceof String)) {
            throw new NotEncryptedException();
        }
        // A missing key yields "" here, and decrypt turns "" into defaultValue without touching
        // the cipher.
        return decrypt(key, prefs.getString(key, ""), defaultValue);
    }

    private String encrypt(String key, String data) {
        // Null and empty input are stored as "" without encryption. Because decrypt maps "" back
        // to the caller's default, saving null or "" encrypted reads back as the default, not as
        // the saved value.
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        byte[] enc = null;
        try {
            // The preference key is passed to getCipher together with pwd, so decrypt must be
            // called with the same key name the value was saved under. getBytes uses the platform
            // default charset, which new String(dec) in decrypt must match.
            enc = Encrypter.getInstance().getCipher(pwd, key, Cipher.ENCRYPT_MODE).doFinal(data.getBytes());
        } catch (Exception e) {
            Log.e(KISTE_TAG, "encryption failure: ", e);
            // Returning null rather than "" tells the save methods that encryption failed. They
            // then write nothing, and the previous value stays in place.
            return null;
        }

        // Base64.DEFAULT may insert line breaks. decrypt decodes with the same flag, which accepts
        // them.
        return Base64.encodeToString(enc, Base64.DEFAULT);
    }

    private String decrypt(String key, String encrypted, String defaultValue) throws NotEncryptedException {
        if (TextUtils.isEmpty(encrypted)) {
            return defaultValue;
        }

        byte[] dec = null;
        try {
            byte[] bytes = Base64.decode(encrypted, Base64.DEFAULT);
            dec = Encrypter.getInstance().getCipher(pwd, key, Cipher.DECRYPT_MODE).doFinal(bytes);
        } catch (Exception e) {
            // Bad Base64 and any cipher failure are both reported as NotEncryptedException.
            // loadString then returns the stored text unchanged, so values saved as plain strings
            // can still be read through the encrypted path.
            throw new NotEncryptedException();
        }

        return new String(dec);
    }
}
