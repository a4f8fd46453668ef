/*
 * Static helpers that rewrite server values in ContentValues in place before storage. Dates become
 * epoch milliseconds via the inherited serverDateFormat, booleans become 0 or 1, and prices are
 * divided by their price unit.
 */
package de.bradetor.mobil.service.sync;

import android.content.ContentValues;

import de.bradetor.mobil.commons.sync.Converter;

import java.text.ParseException;
import java.util.Date;

public class Converters extends Converter {
    public static String convertDate(Date dateStr) {
        return serverDateFormat.format(dateStr);
    }

    public static void convertDate(ContentValues cv, String key) {
        // A missing key, an unparsable string or a negative time all fall back to the current
        // time.
        long date = -1;
        if (cv.containsKey(key)) {
            try {
                date = serverDateFormat.parse(cv.getAsString(key))
                        .getTime();
            } catch (ParseException e) {
                // ignore
            }
        }

        if (date < 0) {
            date = System.currentTimeMillis();
        }

        cv.put(key, date);
    }

    public static void convertBoolean(ContentValues cv, String key) {
        if (cv.containsKey(key)) {
            cv.put(key, convertBoolean(cv.getAsString(key)));
        } else {
            cv.put(key, 0);
        }
    }

    public static int convertBoolean(String value) {
        // Only the exact lowercase string true maps to 1; null, TRUE or anything else gives 0.
        return "true".equals(value) ? 1 : 0;
    }

    /**
     * Normalizes the price to a single unit by dividing it by the price unit, if that is positive.
     */
    public static void convertPrice(ContentValues values) {
        if (values.containsKey("price") && values.containsKey("priceUnit")) {
            Float priceUnit = values.getAsFloat("priceUnit");
            Float price = values.getAsFloat("price");

            // Example: price 12.5 with priceUnit 100 becomes 0.125. A zero or negative unit keeps
            // the price unchanged, but it is still written back as a Float.
            if (priceUnit > 0) {
                price = price / priceUnit;
            }

            values.put("price", price);
        }
    }
}
