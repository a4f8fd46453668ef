package de.velvorio.ms.util.schnipsel.enums;

/**
 * Where a picked image comes from.
 */
public enum PickType {
    CAMERA,
    GALLERY
}
