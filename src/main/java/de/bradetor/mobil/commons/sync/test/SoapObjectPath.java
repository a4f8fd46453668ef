/*
 * Reads and writes leaf values in nested SoapObject trees by a dot-separated path, where each
 * segment may select the n-th same-named property with [n]. Every public getter and setter goes
 * through handle, which walks the path one level per segment and passes the final property's
 * parent and index to a Handler. Setters replace that property's value, and getters turn its text
 * into the wanted type through a Converter. A segment that does not match throws
 * PathNotFoundException, listing the names present at that level.
 */
package de.bradetor.mobil.commons.sync.test;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.PropertyInfo;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;

public class SoapObjectPath {
    public static void setBoolean(SoapObject root, String path, Boolean value) throws PathNotFoundException {
        set(root, path, value);
    }

    public static void setInteger(SoapObject root, String path, Integer value) throws PathNotFoundException {
        set(root, path, value);
    }

    public static void setLong(SoapObject root, String path, Long value) throws PathNotFoundException {
        set(root, path, value);
    }

    public static void setString(SoapObject root, String path, String value) throws PathNotFoundException {
        set(root, path, value);
    }

    public static String getString(SoapObject root, String path) throws PathNotFoundException {
        return get(root, path, new Converter<String>() {
            @Override
            public String convert(String value) {
                return value;
            }
        });
    }

    public static Boolean getBoolean(SoapObject root, String path) throws PathNotFoundException {
        return get(root, path, new Converter<Boolean>() {
            @Override
            public Boolean convert(String value) {
                // Only the exact text true gives true. Since get never passes null, an empty or
                // nested property reads as false.
                return (value == null) ? null : "true".equals(value);
            }
        });
    }

    public static Integer getInteger(SoapObject root, String path) throws PathNotFoundException {
        return get(root, path, new Converter<Integer>() {
            @Override
            public Integer convert(String value) {
                // An empty or nested property reaches this as an empty string, and Integer.valueOf
                // then throws NumberFormatException rather than returning null.
                return (value == null) ? null : Integer.valueOf(value);
            }
        });
    }

    public static Long getLong(SoapObject root, String path) throws PathNotFoundException {
        return get(root, path, new Converter<Long>() {
            @Override
            public Long convert(String value) {
                // As with getInteger, empty text throws NumberFormatException.
                return (value == null) ? null : Long.valueOf(value);
            }
        });
    }

    private static void set(SoapObject root, String path, final Object object) throws PathNotFoundException {
        handle(root, path, new Handler<Void>() {
            @Override
            public Void handle(SoapObject soapObject, int propertyIndex, PropertyInfo propertyInfo) {
                // Replaces the value at the existing index; a missing path throws instead of
                // creating the property.
                soapObject.setProperty(propertyIndex, object);
                return null;
            }
        });
    }

    private static <T> T get(SoapObject root, String path, final Converter<T> converter) throws PathNotFoundException {
        return handle(root, path, new Handler<T>() {
            @Override
            public T handle(SoapObject soapObject, int propertyIndex, PropertyInfo propertyInfo) {
                Object property = soapObject.getProperty(propertyIndex);
                // Nested objects and null values both read as an empty string, so converters only
                // ever see text.
                String value = (property instanceof SoapObject || property == null) ? "" : property.toString();
                return converter.convert(value);
            }
        });
    }

    /**
     * Walks a dot separated path like "a.b[1].c" through nested SoapObjects and passes the
     * last matching property to the handler.
     */
    private static <T> T handle(SoapObject root, String path, Handler<T> handler) throws PathNotFoundException {
        String prefixName = "";
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            String name = parts[i];

            int index = 0;
            // A trailing [n] selects the n-th occurrence of the name, counted from 0: b[1] becomes
            // name b and index 1. Without brackets, the first occurrence is used.
            if (name.endsWith("]")) {
                String[] indexParts = name.split("\\[");
                index = Integer.valueOf(indexParts[1].replace("]", ""));
                name = indexParts[0];
            }

            boolean isFound = false;
            int currentProcessIndex = 0;
            PropertyInfo currentProcessPropertyInfo = new PropertyInfo();

            StringBuilder list = new StringBuilder();
            // Counts only properties that carry the name: with properties a, b, c, b, segment b[1]
            // matches at j = 3. PropertyInfo is filled in place, so after the break it describes
            // the matched property.
            for (int j = 0; j < root.getPropertyCount(); j++) {
                root.getPropertyInfo(j, currentProcessPropertyInfo);

                if (j > 0)
                    list.append(", ");
                list.append(currentProcessPropertyInfo.name);
                if (name.equals(currentProcessPropertyInfo.name)) {
                    if (currentProcessIndex == index) {
                        // From here on, currentProcessIndex holds the property position instead of
                        // the occurrence count.
                        currentProcessIndex = j;
                        isFound = true;
                        break;
                    }

                    currentProcessIndex++;
                }
            }

            if (isFound) {
                if (i >= (parts.length - 1)) {
                    return handler.handle(root, currentProcessIndex, currentProcessPropertyInfo);
                }

                if (prefixName.length() > 0)
                    prefixName += ".";
                prefixName += name;

                // Intermediate segments must name SoapObjects; any other value type fails the
                // cast.
                root = (SoapObject) root.getProperty(currentProcessIndex);
            } else {
                if (index != 0)
                    name += "[" + index + "]";
                throw new PathNotFoundException("Could not find " + name + " in " + prefixName + ". Only found: " + list);
            }
        }

        // Reached only when splitting yields no segments, as for a path made only of dots.
        return null;
    }

    private interface Converter<T> {
        T convert(String value);
    }

    private interface Handler<T> {
        T handle(SoapObject soapObject, int propertyIndex, PropertyInfo propertyInfo);
    }

    public static class PathNotFoundException extends Exception {
        public PathNotFoundException(String s) {
            super(s);
        }
    }
}
