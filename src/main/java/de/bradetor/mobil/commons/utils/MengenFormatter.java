package de.bradetor.mobil.commons.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats amounts for display with a decimal comma and at most two decimals, e.g. 2.5 gives "2,5"
 * and 3.0 gives "3". A null amount gives "".
 */
public final class MengenFormatter {

    private MengenFormatter() {
    }

    public static String getFormattedMengenDouble(Double menge) {
        if (menge == null) {
            return "";
        }
        // DecimalFormat is not thread-safe, so each call gets its own.
        return new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.GERMAN)).format(menge);
    }
}
