/*
 * Static helpers that turn the server's date and time strings into epoch milliseconds and format
 * Date values back into those strings, including in place in ContentValues. All methods share
 * static SimpleDateFormat instances whose zones differ: the plain date-time, date and incoming
 * time formats use the default zone, the format with milliseconds is fixed to GMT+01:00, and the
 * outgoing time format uses GMT. The lenient variants replace a parse failure, or any negative
 * result, with a caller-given default.
 */
package de.bradetor.mobil.commons.sync;

import android.content.ContentValues;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Converter {

    protected final static SimpleDateFormat serverDatetimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.GERMANY);
    protected final static SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY);
    protected final static SimpleDateFormat fromServerTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.GERMANY);
    protected final static SimpleDateFormat toServerTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.GERMANY);
    /**
     * Pattern Z writes and reads offsets as "+0100", which is why the millisecond methods below
     * swap it with "+01:00".
     */
    private static final SimpleDateFormat exactServerDatetimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.GERMANY);

    static {
        exactServerDatetimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+01:00"));
        // Formatting in GMT undoes convertTimeOrFail: new Date(5405000) prints as 01:30:05,
        // because 5405000 ms after the epoch is 01:30:05 GMT.
        toServerTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public static String convertDatetime(Date date) {
        return serverDatetimeFormat.format(date);
    }

    /**
     * Replaces the stored string with epoch millis, using the current time when it does not parse;
     * a missing key is stored as 0.
     */
    public static void convertDatetime(ContentValues cv, String key) {
        if (cv.containsKey(key)) {
            cv.put(key, convertDatetime(cv.getAsString(key)));
        } else {
            cv.put(key, 0);
        }
    }

    /**
     * Text without a time part fails the first pattern and is read as midnight in the default zone
     * by the date-only pattern; only a failure of both throws.
     */
    public static long convertDatetimeOrFail(String timeString) throws ParseException {
        try {
            return serverDatetimeFormat.parse(timeString).getTime();
        } catch (ParseException e) {
            return serverDateFormat.parse(timeString).getTime();
        }
    }

    public static long convertDatetime(String timeString) {
        return convertDatetime(timeString, System.currentTimeMillis());
    }

    public static long convertDatetime(String timeString, long defaultTime) {
        // -1 marks failure, so a successfully parsed time before the epoch is also replaced by
        // defaultTime.
        long time = -1;
        try {
            time = convertDatetimeOrFail(timeString);
        } catch (ParseException e) {
        }
        return time >= 0 ? time : defaultTime;
    }

    public static String convertDatetimeWithMillis(Date date) {
        // With the zone fixed at GMT+01:00 the offset is always "+0100", and it is rewritten to
        // "+01:00".
        String value = exactServerDatetimeFormat.format(date);
        // format 01:00 expected
        return value.replace("+0100", "+01:00");
    }

    public static long convertDatetimeWithMillis(String timeString) {
        return convertDatetimeWithMillis(timeString, System.currentTimeMillis());
    }

    public static long convertDatetimeWithMillis(String timeString, long defaultTime) {
        long time = -1;
        try {
            // format 01:00 invalid
            timeString = timeString.replace("+01:00", "+0100");
            time = exactServerDatetimeFormat.parse(timeString).getTime();
        } catch (ParseException e) {
        }
        return time >= 0 ? time : defaultTime;
    }

    public static String convertTime(Date date) {
        return toServerTimeFormat.format(date);
    }

    public static long convertTime(String timeString) {
        // Unlike the date-time variants, an unparseable time defaults to 0, not the current time.
        return convertTime(timeString, 0l);
    }

    public static long convertTime(String timeString, long defaultTime) {
        long time = -1;
        try {
            time = convertTimeOrFail(timeString);
        } catch (ParseException e) {
        }
        return time >= 0 ? time : defaultTime;
    }

    public static long convertTimeOrFail(String timeString) throws ParseException {
        // Parsing and the Calendar both use the default zone, so the fields read back are the
        // wall-clock values from the text.
        Date newDate = fromServerTimeFormat.parse(timeString);
        Calendar c = Calendar.getInstance();
        c.setTime(newDate);
        // Millis since midnight: "01:30:05" gives 3600000 + 1800000 + 5000 = 5405000.
        return TimeUnit.MILLISECONDS.convert(c.get(Calendar.HOUR_OF_DAY), TimeUnit.HOURS)
                + TimeUnit.MILLISECONDS.convert(c.get(Calendar.MINUTE), TimeUnit.MINUTES)
                + TimeUnit.MILLISECONDS.convert(c.get(Calendar.SECOND), TimeUnit.SECONDS);
    }
}
