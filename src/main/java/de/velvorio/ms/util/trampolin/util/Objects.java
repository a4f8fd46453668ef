package de.velvorio.ms.util.trampolin.util;

/**
 * Null-safe helpers in the manner of java.util.Objects.
 */
public final class Objects {

    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}
