/*
 * Clockwise quarter-turn steps; degree holds the matching angle in degrees, 90 to 270.
 */
package de.velvorio.ms.util.schnipsel.enums;

/**
 * Clockwise rotation of an image.
 */
public enum RotationDegree {
    DEGREE_90(90),
    DEGREE_180(180),
    DEGREE_270(270);

    public final int degree;

    RotationDegree(int degree) {
        this.degree = degree;
    }
}
