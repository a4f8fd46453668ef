/*
 * Keeps the caption layout as Gson JSON under the key "json" in private shared preferences. The
 * manager is cached in memory after its first read. setManager replaces the cache and writes it
 * back.
 */
package de.bradetor.mobil.service.ui.customcaptions;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class CustomCaptionStorage {
    private CustomCaptionManager manager;
    private final SharedPreferences prefs;

    public CustomCaptionStorage(Context context) {
        prefs = context.getSharedPreferences(
                "CustomCaptions",
                Context.MODE_PRIVATE);
    }

    public CustomCaptionManager getManager() {
        ensureManager();
        return manager;
    }

    /**
     * Loads once, lazily. A missing key makes Gson return null, and malformed JSON is caught;
     * either way the Builder default is used and not saved.
     */
    private void ensureManager() {
        if (manager == null) {
            try {
                manager = new Gson().fromJson(
                        prefs.getString("json", null),
                        CustomCaptionManager.class
                );
            }
            catch (JsonSyntaxException ignored) {}
            if (manager == null)
                manager = new CustomCaptionManager.Builder().build(); // default value
        }
    }

    /**
     * The cache changes at once, while apply writes the preferences in the background.
     */
    public void setManager(CustomCaptionManager manager) {
        this.manager = manager;
        prefs.edit()
                .putString("json", new Gson().toJson(manager))
                .apply();
    }
}
