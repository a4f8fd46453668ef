package de.velvorio.ms.util.blitzdings.core;

/**
 * The scanner hardware Blitzdings drives. UNKNOWN means not detected yet, UNSUPPORTED that the
 * detection found no supported scanner.
 */
public enum DeviceType {
    ZEBRA, HONEYWELL, SEUIC, UNITECH, UNKNOWN, UNSUPPORTED
}
