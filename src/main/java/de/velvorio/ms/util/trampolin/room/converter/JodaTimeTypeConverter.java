package de.velvorio.ms.util.trampolin.room.converter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Joda-Time counterpart of the string helpers, marked for removal.
 */
@Deprecated(forRemoval = true, since = "2.0.0")
public class JodaTimeTypeConverter {

    /**
     * A utility method for converting ISO 8601 String value
     * back into org.joda.time.DateTime object.
     *
     * @param timestamp ISO 8601 String value to be converted
     * @return DateTime object
     */
    public static DateTime convertISO8601StringToDateTime(String timestamp) {

        if (timestamp != null) {
            // The parser also accepts partial forms, such as a date without a time. A malformed
            // value throws IllegalArgumentException.
            DateTimeFormatter dtf = ISODateTimeFormat.dateTimeParser();
            return dtf.parseDateTime(timestamp);
        } else {
            return null;
        }
    }

    /**
     * A utility method for converting org.joda.time.DateTime object
     * into ISO 8601 String value.
     *
     * @param date DateTime object to be converted
     * @return ISO 8601 String value
     */
    public static String convertDateTimeToISO8601String(DateTime date) {
        if (date != null) {
            // Always writes milliseconds and the offset, so the parser above can read the result
            // back.
            return date.toString(ISODateTimeFormat.dateTime());
        } else {
            return null;
        }
    }
}
