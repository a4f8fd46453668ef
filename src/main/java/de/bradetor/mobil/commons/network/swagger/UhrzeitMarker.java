package de.bradetor.mobil.commons.network.swagger;

/**
 * Marks a display time zone whose values are times of day: DateFormatHelper.MAGIC prints a value
 * in such a zone as a time without date.
 */
public interface UhrzeitMarker {
}
