package de.velvorio.ms.util.trampolin.room.converter;

import java.util.HashSet;
import java.util.Set;

/**
 * Stores a Set<String> in one String column. "\f" separates items and "\b" stands for a null item.
 */
public class StringSetTypeConverter {
    private static final String DELIMITER = "\f";
    private static final String NULL = "\b";

    /**
     * Converts a stringList set with a delimiter to a stringList set.
     * Null list will be null value, empty list will be empty list.
     * A stringList with the NULL char will be converted to a null string.
     *
     * @param stringList the stringList list
     * @return the stringList set
     */
    public static Set<String> convertStringToStringSet(String stringList) {
        if (stringList == null) {
            return null;
        } else if (stringList.length() == 0) {
            return new HashSet<>();
        }

        Set<String> stringSet = new HashSet<>();
        // The -1 limit keeps trailing empty strings, so an empty item in the last position
        // survives decoding.
        String[] items = stringList.split(DELIMITER, -1);
        for (String item : items) {
            // An item that was exactly "\b" cannot be told apart from null and always decodes as
            // null.
            if (NULL.equals(item)) {
                stringSet.add(null);
            } else {
                stringSet.add(item);
            }
        }
        return stringSet;
    }

    /**
     * Converts a stringList set to a stringList list with a delimiter.
     * Null list will be null value, empty list will be empty list.
     *
     * @param stringSet the stringList set
     * @return the stringList list
     */
    public static String convertStringSetToString(Set<String> stringSet) {
        if (stringSet == null) {
            return null;
        } else if (stringSet.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        int i = 0;
        // HashSet order is not fixed, so equal sets can encode to different strings.
        for (String item : stringSet) {
            if (item == null) {
                sb.append(NULL);
            } else {
                // A delimiter inside an item becomes a space so the item cannot split into two on
                // read.
                sb.append(item.replace(DELIMITER, " "));
            }

            // The counter keeps a delimiter off the end. For example, {"a","b"} encodes as "a\fb",
            // not "a\fb\f".
            if (i < stringSet.size() - 1) {
                sb.append(DELIMITER);
            }

            i++;
        }
        return sb.toString();
    }
}
