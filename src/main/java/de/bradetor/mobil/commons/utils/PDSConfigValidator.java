/*
 * Parses a properties-format configuration, from a scanned text or from an input stream, and
 * checks it before writing it into the injected settings. Both public entry points load the input
 * into a Properties object and report an unreadable input through the callback. They then pass the
 * result to one of two private checks, chosen by the reinit flag. A first setup stores the server
 * URL, user ID and device ID. A reinit accepts a config only if its user and device IDs match the
 * stored ones, and then stores just the URL. After each successful save the crash manager
 * refreshes its crash info before success is reported.
 */
package de.bradetor.mobil.commons.utils;

import android.util.Log;

import de.bradetor.mobil.commons.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Properties;

import javax.inject.Inject;

import okhttp3.HttpUrl;

public class PDSConfigValidator {
    /**
     * These are keys the config must contain. The user-ID key is not fixed here; it comes from the
     * injected config.
     */
    private static final String URL = "url";
    private static final String DEVICE_ID = "id";
    private final InitSettings settings;
    private final InitConfig config;
    private final PDSCrashManager crashManager;

    @Inject
    public PDSConfigValidator(InitSettings settings, InitConfig config, PDSCrashManager crashManager) {
        this.settings = settings;
        this.config = config;
        this.crashManager = crashManager;
    }

    /**
     * Reads the config from a string, such as decoded QR text. A null string makes the
     * StringReader constructor throw NullPointerException. That exception is caught together with
     * read errors and malformed escapes (IllegalArgumentException) and reported as the
     * not-readable message, and validation stops there.
     */
    public void validateConfig(final String configString, final ConfigValidatorCallback configValidatorCallback, boolean isReinit) {
        final Properties properties = new Properties();

        try {
            properties.load(new StringReader(configString));

        } catch (NullPointerException | IOException | IllegalArgumentException e) {
            Log.e(this.getClass().getSimpleName(), "validateConfig: ", e);
            configValidatorCallback.failure(R.string.commons_config_qr_not_readable);
            return;
        }

        if (isReinit) {
            validateConfigReinit(properties, configValidatorCallback);
        } else {
            validateConfig(properties, configValidatorCallback);
        }
    }

    /**
     * Stream variant of the method above; only its failure message differs. Properties.load reads
     * the stream as ISO 8859-1 and leaves it open, so closing it stays with the caller.
     */
    public void validateConfig(InputStream configStream, final ConfigValidatorCallback configValidatorCallback, boolean isReinit) {
        final Properties properties = new Properties();

        try {
            properties.load(configStream);

        } catch (NullPointerException | IOException | IllegalArgumentException e) {
            Log.e(this.getClass().getSimpleName(), "validateConfig: ", e);
            configValidatorCallback.failure(R.string.commons_config_file_not_readable);
            return;
        }

        if (isReinit) {
            validateConfigReinit(properties, configValidatorCallback);
        } else {
            validateConfig(properties, configValidatorCallback);
        }
    }

    private void validateConfigReinit(Properties properties, ConfigValidatorCallback configValidatorCallback) throws SecurityException {
        // All three keys must be present, even though this path only compares the IDs and stores
        // the URL. A missing key fails with the generic message before any stored setting is read.
        if (!properties.containsKey(URL) || !properties.containsKey(config.getUserIdProperty()) || !properties.containsKey(DEVICE_ID)) {
            configValidatorCallback.failure(R.string.commons_config_incorrect_config);
            return;
        }

        final String userId = settings.getUserId();
        String deviceId = settings.getDeviceId();

        // The IDs are compared by exact, case-sensitive string equality. For example, a stored id
        // "A7" against a config id "a7" fails with the incorrect-user message, and no setting is
        // changed.
        if (!userId.equals(properties.getProperty(config.getUserIdProperty())) || !deviceId.equals(properties.getProperty(DEVICE_ID))) {
            configValidatorCallback.failure(R.string.commons_config_incorrect_user);
            return;
        }

        boolean urlValid = true;

        // validate server url
        try {
            // The parsed HttpUrl is discarded; the call only checks that the value is a valid http
            // or https URL, because otherwise it throws IllegalArgumentException. The raw string,
            // not a normalized form, is what gets stored.
            HttpUrl.get(properties.getProperty(URL));
        } catch (IllegalArgumentException e) {
            urlValid = false;
        }

        if (!urlValid) {
            configValidatorCallback.failure(R.string.commons_config_incorrect_config);
            return;
        }

        // Only the URL changes on reinit, and the user and device IDs stay as they were. Crash
        // info is refreshed only after the new value has been stored.
        settings.setServerUrl(properties.getProperty(URL));
        crashManager.updateCrashInfo();

        configValidatorCallback.success();
    }

    /**
     * First-time setup. It runs the same key and URL checks as the reinit path, without comparing
     * against stored IDs, and then writes all three values.
     */
    private void validateConfig(Properties properties, ConfigValidatorCallback configValidatorCallback) throws SecurityException {
        if (!properties.containsKey(URL) || !properties.containsKey(config.getUserIdProperty()) || !properties.containsKey(DEVICE_ID)) {
            configValidatorCallback.failure(R.string.commons_config_incorrect_config);
            return;
        }

        boolean urlValid = true;

        // validate server url
        try {
            HttpUrl.get(properties.getProperty(URL));
        } catch (IllegalArgumentException e) {
            urlValid = false;
        }

        if (!urlValid) {
            configValidatorCallback.failure(R.string.commons_config_incorrect_config);
            return;
        }

        // Settings are written only after every check has passed, so a rejected config leaves the
        // earlier settings untouched.
        settings.setServerUrl(properties.getProperty(URL));
        settings.setUserId(properties.getProperty(config.getUserIdProperty()));
        settings.setDeviceId(properties.getProperty(DEVICE_ID));
        crashManager.updateCrashInfo();

        configValidatorCallback.success();
    }

    /**
     * Result callback for validation. failure receives a string resource ID naming the message to
     * show.
     */
    public interface ConfigValidatorCallback {
        void success();

        void failure(int messageId);
    }
}
