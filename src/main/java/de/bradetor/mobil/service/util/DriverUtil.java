/*
 * Stores the ID of the selected driver in the private "driver" preferences file and reads it back.
 */
package de.bradetor.mobil.service.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DriverUtil {
    public static final String DRIVER_ID = "driverId";

    private final SharedPreferences prefs;

    public DriverUtil(Context ctx) {
        prefs = ctx.getSharedPreferences("driver", Context.MODE_PRIVATE);
    }

    public long getSelectedDriverId() {
        // Returns -1 when no driver has been stored. Because the setter uses apply, a new value is
        // visible to later reads in this process at once, while the disk write finishes in the
        // background.
        return prefs.getLong(DRIVER_ID, -1);
    }

    public void setSelectedDriverId(long driverId) {
        prefs.edit().putLong(DRIVER_ID, driverId).apply();
    }
}
