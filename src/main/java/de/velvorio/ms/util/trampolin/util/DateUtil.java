/*
 * Checks whether a date falls on a given day, measured against the current local clock. Each check
 * delegates to isSameDay, which ignores the time of day, and a null input always returns false.
 */
package de.velvorio.ms.util.trampolin.util;

import org.threeten.bp.LocalDateTime;

public class DateUtil {

    public static boolean isToday(LocalDateTime dateTime) {

        if (dateTime == null) {
            return false;
        }

        return isSameDay(LocalDateTime.now(), dateTime);
    }

    public static boolean isYesterday(LocalDateTime dateTime) {

        if (dateTime == null) {
            return false;
        }

        return isSameDay(LocalDateTime.now().minusDays(1), dateTime);
    }

    public static boolean isTomorrow(LocalDateTime dateTime) {

        if (dateTime == null) {
            return false;
        }

        return isSameDay(LocalDateTime.now().plusDays(1), dateTime);
    }

    public static boolean isSameDay(LocalDateTime dateTime1, LocalDateTime dateTime2) {

        if (dateTime1 == null || dateTime2 == null) {
            return false;
        }

        // Compares the calendar dates through the string form of their midnight values, so 23:59
        // and 00:01 on the same day match.
        return dateTime1.toLocalDate().atStartOfDay().toString().equals(
                dateTime2.toLocalDate().atStartOfDay().toString());
    }
}
