package de.velvorio.ms.util.trampolin.room.converter;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * ThreeTen backport counterpart of the java.time helpers, marked for removal.
 */
@Deprecated(forRemoval = true, since = "2.4.0")
public class ThreeTenDateTimeTypeConverter {
    /**
     * A utility method for converting ISO 8601 string
     * value to org.threeten.bp.LocalDateTime object.
     *
     * @param timestamp ISO 8601 string format
     * @return LocalDateTime object
     */
    public static LocalDateTime convertISO8601StringToLocalDateTime(String timestamp) {
        // There is no null guard on the parse methods, so a null timestamp makes parse throw. Only
        // the toString direction passes null through.
        return LocalDateTime.parse(timestamp);
    }

    /**
     * A utility method for converting org.threeten.bp.LocalDateTime
     * object to ISO 8601 String value.
     *
     * @param date org.threeten.bp.LocalDateTime object to be converted
     * @return ISO 8601 string value
     */
    public static String convertLocalDateTimeToISO8601String(LocalDateTime date) {

        if (date == null) {
            return null;
        }

        return date.toString();
    }

    /**
     * A utility method for converting ISO 8601 string
     * value to org.threeten.bp.ZonedDateTime object.
     *
     * @param timestamp ISO 8601 string format
     * @return ZonedDateTime object
     */
    public static ZonedDateTime convertISO8601StringToZoneDateTime(String timestamp) {
        return ZonedDateTime.parse(timestamp);
    }

    /**
     * A utility method for converting org.threeten.bp.ZonedDateTime
     * object to ISO 8601 String value.
     *
     * @param date org.threeten.bp.ZonedDateTime object to be converted
     * @return ISO 8601 string value
     */
    public static String convertZonedDateTimeToISO8601String(ZonedDateTime date) {

        if (date == null) {
            return null;
        }

        return date.toString();
    }

    /**
     * date must not be null. The zone is dropped and the instant is written in UTC with "Z". For
     * example, 10:00+02:00 becomes 08:00Z.
     */
    public static String convertZonedDateTimeToISO8601ZString(ZonedDateTime date) {
        return DateTimeFormatter.ISO_INSTANT.format(date.toInstant());
    }

    /**
     * A utility method for converting ISO 8601 string
     * value to org.threeten.bp.OffsetDateTime object.
     *
     * @param timestamp ISO 8601 string format
     * @return OffsetDateTime object
     */
    public static OffsetDateTime convertISO8601StringToOffsetDateTime(String timestamp) {
        return OffsetDateTime.parse(timestamp);
    }

    /**
     * A utility method for converting org.threeten.bp.OffsetDateTime
     * object to ISO 8601 String value.
     *
     * @param date org.threeten.bp.OffsetDateTime object to be converted
     * @return ISO 8601 string value
     */
    public static String convertOffsetDateTimeToISO8601String(OffsetDateTime date) {

        if (date == null) {
            return null;
        }

        return date.toString();
    }

    /**
     * A utility method for converting ISO 8601 string
     * value to org.threeten.bp.Instant object.
     *
     * @param timestamp ISO 8601 string format
     * @return Instant object
     */
    public static Instant convertISO8601StringToInstant(String timestamp) {
        return Instant.parse(timestamp);
    }

    /**
     * A utility method for converting org.threeten.bp.Instant object
     * to ISO 8601 String value.
     *
     * @param instant org.threeten.bp.Instant object to be converted
     * @return ISO 8601 string value
     */
    public static String convertInstantToISO8601String(Instant instant) {
        if (instant == null) {
            return null;
        }
        return instant.toString();
    }
}
