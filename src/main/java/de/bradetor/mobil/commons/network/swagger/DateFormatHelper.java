/*
 * Holds Joda-Time formatters for the ISO 8601 text used in API JSON. MAGIC_DATE prints a LocalDate
 * as a full date-time without milliseconds at the start of its day and parses with the generic ISO
 * date-time parser. MAGIC prints an instant as an ISO date-time with milliseconds, or as a bare
 * time when its display zone is an UhrzeitMarker, and it parses text as a date-time if it contains
 * "T" and as a time otherwise. ApiClient sets these two as the local-date and date-time formats of
 * its JSON instance.
 */
package de.bradetor.mobil.commons.network.swagger;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeParser;
import org.joda.time.format.DateTimeParserBucket;
import org.joda.time.format.DateTimePrinter;
import org.joda.time.format.ISODateTimeFormat;

public class DateFormatHelper {

	public static DateTimeFormatter DATE_PARSER = ISODateTimeFormat.dateTimeParser();

	public static DateTimeFormatter DATE_PRINTER = ISODateTimeFormat.dateTimeNoMillis();

	// Datum ohne Uhrzeit:
	public static DateTimeFormatter MAGIC_DATE = new DateTimeFormatter(new DateTimePrinter() {
		// Captures DATE_PRINTER when the anonymous printer is created; DATE_PRINTER is declared
		// above and so is already set, and later assignments to that public field do not reach
		// this printer.
		private final DateTimeFormatter printer = DATE_PRINTER;

		@Override
		public int estimatePrintedLength() {
			return printer.getPrinter().estimatePrintedLength();
		}

		@Override
		public void printTo(StringBuffer buf, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale) {
			printer.getPrinter().printTo(buf, instant, chrono, displayOffset, displayZone, locale);
		}

		@Override
		public void printTo(Writer out, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException {
			printer.getPrinter().printTo(out, instant, chrono, displayOffset, displayZone, locale);
		}

		@Override
		public void printTo(StringBuffer buf, ReadablePartial partial, Locale locale) {
			// A LocalDate has no instant, so it is turned into the start of its day in the default
			// zone, and that instant is printed with display offset 0 and that zone.
			if (partial instanceof LocalDate) {
				DateTime time = ((LocalDate) partial).toDateTimeAtStartOfDay();
				printer.getPrinter().printTo(buf, time.getMillis(), time.getChronology(), 0, time.getZone(), locale);
			} else {
				// Other partials are handed to the ISO printer unchanged.
				printer.getPrinter().printTo(buf, partial, locale);
			}
		}

		@Override
		public void printTo(Writer out, ReadablePartial partial, Locale locale) throws IOException {
			if (partial instanceof LocalDate) {
				DateTime time = ((LocalDate) partial).toDateTimeAtStartOfDay();
				printer.getPrinter().printTo(out, time.getMillis(), time.getChronology(), 0, time.getZone(), locale);
			} else {
				printer.getPrinter().printTo(out, partial, locale);
			}
		}
	}, DATE_PARSER.getParser());

	public static DateTimeFormatter TIME_PRINTER = ISODateTimeFormat.time();
	public static DateTimeFormatter DATETIME_PARSER = ISODateTimeFormat.dateTimeParser();
	public static DateTimeFormatter DATETIME_PRINTER = ISODateTimeFormat.dateTime();
	public static DateTimeFormatter TIME_PARSER = ISODateTimeFormat.timeParser();

	/**
	 * Unlike MAGIC_DATE, the printer and parser below read the static formatters each time they
	 * are called, not at construction.
	 */
	public static DateTimeFormatter MAGIC = new DateTimeFormatter(new DateTimePrinter() {

		@Override
		public int estimatePrintedLength() {
			return DATETIME_PRINTER.getPrinter().estimatePrintedLength();
		}

		@Override
		public void printTo(StringBuffer buf, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale) {
			// The zone type, not the value, chooses the output: an UhrzeitMarker zone yields only
			// the time part, and any other zone yields the full date-time.
			if (displayZone instanceof UhrzeitMarker) {
				TIME_PRINTER.getPrinter().printTo(buf, instant, chrono, displayOffset, displayZone, locale);
			} else {
				DATETIME_PRINTER.getPrinter().printTo(buf, instant, chrono, displayOffset, displayZone, locale);
			}
		}

		@Override
		public void printTo(Writer out, long instant, Chronology chrono, int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException {
			if (displayZone instanceof UhrzeitMarker) {
				TIME_PRINTER.getPrinter().printTo(out, instant, chrono, displayOffset, displayZone, locale);
			} else {
				DATETIME_PRINTER.getPrinter().printTo(out, instant, chrono, displayOffset, displayZone, locale);
			}
		}

		@Override
		public void printTo(StringBuffer buf, ReadablePartial partial, Locale locale) {
			// MAGIC prints only instants; both partial overloads throw.
			throw new IllegalArgumentException("this method ist not supported");
		}

		@Override
		public void printTo(Writer out, ReadablePartial partial, Locale locale) throws IOException {
			throw new IllegalArgumentException("this method ist not supported");
		}
	}, new DateTimeParser() {

		@Override
		public int estimateParsedLength() {
			return DATETIME_PARSER.getParser().estimateParsedLength();
		}

		@Override
		public int parseInto(DateTimeParserBucket bucket, String text, int position) {
			// The check looks for "T" anywhere in the text, so a string such as "10:15:30" goes to
			// the time parser and one with a date and "T" goes to the date-time parser.
			if (text.contains("T")) {
				return DATETIME_PARSER.getParser().parseInto(bucket, text, position);
			}
			return TIME_PARSER.getParser().parseInto(bucket, text, position);
		}
	});

}
