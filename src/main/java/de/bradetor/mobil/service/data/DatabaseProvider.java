package de.bradetor.mobil.service.data;

import android.content.Context;

/**
 * Holds the one {@link Database} open helper of the app, so that the content provider, the sync
 * tasks and the services share a single connection pool.
 */
public class DatabaseProvider {

    private static Database instance;

    public static synchronized Database getInstance(Context context) {
        if (instance == null) {
            instance = new Database(context.getApplicationContext());
        }
        return instance;
    }
}
