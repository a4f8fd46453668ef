/*
 * Converts prices and amounts between numbers and strings that use a comma as the decimal
 * separator. Formatting uses dot-based English symbols and then swaps the dot for a comma; parsing
 * swaps the comma back before reading. Prices always get two decimals, amounts at most two, and
 * input that cannot be parsed yields the default given to the constructor.
 */
package de.bradetor.mobil.service.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class PositionFormatter {

    private static final DecimalFormat priceFormatter = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
    private static final DecimalFormat amountFormatter = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.ENGLISH));

    private final float defaultIfUnparseable;

    public PositionFormatter(float defaultIfUnparseable) {
        this.defaultIfUnparseable = defaultIfUnparseable;
    }

    public String getPriceAsString(double price, long priceUnit) {
        // A positive price is divided by its price unit first. Example: 250 with unit 100 gives
        // 2.5, formatted as "2,50". Zero or negative prices are passed through unchanged. A
        // positive price with unit 0 gives infinity.
        return getPriceAsString(price > 0 ? price / priceUnit : price);
    }

    public String getPriceAsString(double price) {
        return format(priceFormatter, price);
    }

    public float parsePrice(String price) {
        return parse(priceFormatter, price);
    }

    public String getAmountAsString(double amount) {
        return format(amountFormatter, amount);
    }

    public float parseAmount(String amount) {
        return parse(amountFormatter, amount);
    }

    private String format(DecimalFormat formatter, double value) {
        return formatter.format(value).replace(".", ",");
    }

    private float parse(DecimalFormat formatter, String value) {
        // A null value throws NullPointerException here. DecimalFormat.parse reads the longest
        // leading number, so "3,5kg" gives 3.5. Only input with no leading number hits the
        // default.
        value = value.replace(",", ".");

        try {
            return formatter.parse(value).floatValue();
        } catch (ParseException e) {
            return defaultIfUnparseable;
        }
    }
}
