package de.velvorio.ms.util.trampolin.room.converter;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * Static helpers that map java.time values to and from the epoch-millisecond Long and ISO 8601
 * String forms that Room can store. Every method returns null for null input, so nullable columns
 * pass straight through.
 */
public class JavaTimeTypeConverter {

    /**
     * Utility methods for converting to/from java.time.LocalDateTime
     * These utility methods convert to the provided zone offset
     *
     * @param timestamp milliseconds since epoch
     * @param zone      if no zone is provided it will default to UTC
     * @return API 26 java.time.LocalDateTime
     */
    public static LocalDateTime convertLongToLocalDateTime(Long timestamp, ZoneOffset zone) {
        // A null zone only changes the offset used. The timestamp null check below still applies.
        if (zone == null) {
            zone = ZoneOffset.UTC;
        }

        if (timestamp == null) {
            return null;
        }

        // Full millisecond precision is kept. For example, 1_700_000_000_123 ms keeps its 123 ms.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zone);
    }

    /**
     * Utility methods for converting to/from java.time.LocalDateTime
     * These utility methods convert to the UTC zone offset
     *
     * @param timestamp milliseconds since epoch
     * @return API 26 java.time.LocalDateTime
     */
    public static LocalDateTime convertLongToLocalDateTimeAtUTC(Long timestamp) {
        return convertLongToLocalDateTime(timestamp, ZoneOffset.UTC);
    }

    /**
     * Utility methods for converting to/from java.time.LocalDateTime
     * These utility methods convert to the UTC zone offset
     *
     * @param date API 26 java.time.LocalDateTime in UTC
     * @return milliseconds since epoch (Room friendly type)
     */
    public static Long convertLocalDateTimeToLong(LocalDateTime date) {
        if (date == null) {
            return null;
        }

        // The value is always read as UTC. A LocalDateTime built with another offset in
        // convertLongToLocalDateTime comes back shifted by that offset.
        return date.toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /**
     * A utility method for converting ISO 8601 string
     * value to java.time.LocalDateTime object.
     * <p/>
     * *Requires API 26+
     *
     * @param timestamp ISO 8601 string format
     * @return LocalDateTime object
     */
    public static LocalDateTime convertISO8601StringToLocalDateTime(String timestamp) {

        if (timestamp == null) {
            return null;
        }

        // Expects the offset-free form that toString produces. A string with "Z" or "+02:00" makes
        // parse throw DateTimeParseException.
        return LocalDateTime.parse(timestamp);
    }

    /**
     * A utility method for converting java.time.LocalDateTime
     * object to ISO 8601 String value.
     * <p/>
     * *Requires API 26+
     *
     * @param date LocalDateTime object to be converted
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
     * value to java.time.ZonedDateTime object.
     * <p/>
     * *Requires API 26+
     *
     * @param timestamp ISO 8601 string format
     * @return ZonedDateTime object
     */
    public static ZonedDateTime convertISO8601StringToZonedDateTime(String timestamp) {

        if (timestamp == null) {
            return null;
        }

        // Accepts an offset with an optional bracketed region id, which is the same form toString
        // writes. Malformed input throws DateTimeParseException.
        return ZonedDateTime.parse(timestamp);
    }

    /**
     * A utility method for converting java.time.ZonedDateTime
     * object to ISO 8601 String value.
     * <p/>
     * *Requires API 26+
     *
     * @param date ZonedDateTime object to be converted
     * @return ISO 8601 string value
     */
    public static String convertZonedDateTimeToISO8601String(ZonedDateTime date) {

        if (date == null) {
            return null;
        }

        return date.toString();
    }

    /**
     * Utility methods for converting to/from java.time.ZonedDateTime
     * These utility methods convert to the provided zone offset
     *
     * @param timestamp milliseconds since epoch
     * @param zone      if no zone is provided it will default to UTC
     * @return API 26 java.time.ZonedDateTime
     */
    public static ZonedDateTime convertLongToZonedDateTime(Long timestamp, ZoneOffset zone) {
        if (zone == null) {
            zone = ZoneOffset.UTC;
        }

        if (timestamp == null) {
            return null;
        }

        // Keeps full millisecond precision, as the LocalDateTime variant above does.
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(timestamp), zone);
    }

    /**
     * Utility methods for converting to/from java.time.ZonedDateTime
     * These utility methods convert to the UTC zone offset
     *
     * @param timestamp milliseconds since epoch
     * @return API 26 java.time.ZonedDateTime in UTC
     */
    public static ZonedDateTime convertLongToZonedDateTimeAtUTC(Long timestamp) {
        return convertLongToZonedDateTime(timestamp, ZoneOffset.UTC);
    }

    /**
     * Utility methods for converting to/from java.time.ZonedDateTime
     * These utility methods convert to the UTC zone offset
     *
     * @param date API 26 java.time.ZonedDateTime in UTC
     * @return milliseconds since epoch (Room friendly type)
     */
    public static Long convertZonedDateTimeToLong(ZonedDateTime date) {
        if (date == null) {
            return null;
        }

        // The zone does not matter here. The same instant gives the same millis in any zone.
        return date.toInstant().toEpochMilli();
    }

    /**
     * A utility method for converting ISO 8601 string
     * value to OffsetDateTime object.
     * <p/>
     * *Requires API 26+
     *
     * @param timestamp ISO 8601 string format
     * @return OffsetDateTime object
     */
    public static OffsetDateTime convertISO8601StringToOffsetDateTime(String timestamp) {

        if (timestamp == null) {
            return null;
        }

        return OffsetDateTime.parse(timestamp);
    }

    /**
     * A utility method for converting OffsetDateTime
     * object to ISO 8601 String value.
     * <p/>
     * *Requires API 26+
     *
     * @param date OffsetDateTime object to be converted
     * @return ISO 8601 string value
     */
    public static String convertOffsetDateTimeToISO8601String(OffsetDateTime date) {

        if (date == null) {
            return null;
        }

        return date.toString();
    }

    /**
     * Utility methods for converting to/from java.time.OffsetDateTime
     * These utility methods convert to the UTC zone offset
     *
     * @param timestamp milliseconds since epoch
     * @return API 26 java.time.OffsetDateTime
     */
    public static OffsetDateTime convertLongToOffsetDateTime(Long timestamp) {
        if (timestamp == null) {
            return null;
        }

        // The offset is always UTC, whatever offset the value had when it was stored.
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC);
    }

    /**
     * Utility methods for converting to/from java.time.OffsetDateTime
     * These utility methods convert to the UTC zone offset
     *
     * @param date API 26 java.time.OffsetDateTime in UTC
     * @return milliseconds since epoch (Room friendly type)
     */
    public static Long convertOffsetDateTimeToLong(OffsetDateTime date) {
        if (date == null) {
            return null;
        }

        return date.toInstant().toEpochMilli();
    }

    /**
     * A utility method for converting ISO 8601 string
     * value to java.time.Instant object.
     * <p/>
     * *Requires API 26+
     *
     * @param timestamp ISO 8601 string format
     * @return Instant object
     */
    public static Instant convertISO8601StringToInstant(String timestamp) {

        if (timestamp == null) {
            return null;
        }

        // Expects the form Instant.toString writes, which is in UTC with a trailing "Z". Malformed
        // input throws DateTimeParseException.
        return Instant.parse(timestamp);
    }

    /**
     * A utility method for converting java.time.Instant object
     * to ISO 8601 String value.
     * <p/>
     * *Requires API 26+
     *
     * @param date Instant object to be converted
     * @return ISO 8601 string value
     */
    public static String convertInstantToISO8601String(Instant date) {

        if (date == null) {
            return null;
        }

        return date.toString();
    }

    /**
     * Utility methods for converting to/from java.time.Instant
     * These utility methods convert to the UTC zone offset
     *
     * @param timestamp milliseconds since epoch
     * @return API 26 java.time.Instant
     */
    public static Instant convertLongToInstant(Long timestamp) {
        if (timestamp == null) {
            return null;
        }

        return Instant.ofEpochMilli(timestamp);
    }

    /**
     * Utility methods for converting to/from java.time.Instant
     * These utility methods convert to the UTC zone offset
     *
     * @param date API 26 java.time.Instant in UTC
     * @return milliseconds since epoch (Room friendly type)
     */
    public static Long convertInstantToLong(Instant date) {
        if (date == null) {
            return null;
        }

        return date.toEpochMilli();
    }
}
