/*
 * Stores a queue of pending deltas and a lookup table as JSON strings in a private
 * SharedPreferences file named after the delta class. Saving with null removes the key. Loading a
 * missing key yields an empty queue or table.
 */
package de.bradetor.mobil.service.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.util.LinkedList;

/**
 * This class persists recorded update actions in shared preferences
 */
public class SharedPrefsPersistanceStrategy<DELTA> implements PersistanceStrategy<DELTA> {

    private final SharedPreferences preferences;
    private final Gson gson;
    private final ParameterizedType queueType;

    public SharedPrefsPersistanceStrategy(Context context, Class<DELTA> deltaClass) {
        // Delta classes sharing a simple name would share one preferences file.
        preferences = context.getSharedPreferences(deltaClass.getSimpleName(), Context.MODE_PRIVATE);
        gson = new Gson();
        // Builds LinkedList<QueueItem<deltaClass>> so Gson knows the delta's concrete class when
        // reading, which type erasure hides.
        queueType = $Gson$Types.newParameterizedTypeWithOwner(null, LinkedList.class,
                $Gson$Types.newParameterizedTypeWithOwner(null, QueueItem.class, deltaClass));
    }

    @Override
    public void saveQueue(LinkedList<QueueItem<DELTA>> queue) {
        SharedPreferences.Editor edit = preferences.edit();
        if (queue == null) {
            edit.remove("queue");
        } else {
            edit.putString("queue", gson.toJson(queue));
        }
        // apply() writes to disk in the background, but a following load already sees the new
        // value.
        edit.apply();
    }

    @SuppressWarnings("unchecked")
    @Override
    public LinkedList<QueueItem<DELTA>> loadQueue() {
        // The "[]" default gives an empty list, not null, before any save or after
        // saveQueue(null).
        return gson.fromJson(preferences.getString("queue", "[]"), queueType);
    }

    @Override
    public void saveLookupTable(LookupTable lookupTable) {
        SharedPreferences.Editor edit = preferences.edit();
        if (lookupTable == null) {
            edit.remove("lookupTable");
        } else {
            edit.putString("lookupTable", gson.toJson(lookupTable));
        }
        edit.apply();
    }

    @Override
    public LookupTable loadLookupTable() {
        return gson.fromJson(preferences.getString("lookupTable", "{}"), LookupTable.class);
    }
}
