/*
 * A MultiAutoCompleteTextView tokenizer in which each line, not a comma-separated piece, forms one
 * token, so a completion replaces the line around the cursor. findTokenStart and findTokenEnd find
 * the line boundaries. terminateToken appends one or two line feeds, depending on
 * hasExtraLinefeed, after a plain-text completion.
 */
package de.bradetor.mobil.service.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

/**
 * Mehrzeiligen AutocompleteTextView, bei dem Zeilen direkt und nicht über Komma getrennt sind.
 */
public class NewLineTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    private final static char LINEFEED = '\n';
    /**
     * When true, a plain-text completion is followed by an empty line as well; the default is
     * false.
     */
    boolean hasExtraLinefeed = false;

    public NewLineTokenizer() {
    }

    public NewLineTokenizer(boolean hasExtraLinefeed) {
        this.hasExtraLinefeed = hasExtraLinefeed;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        // Scans forward to the next line feed and returns its index, or the text length when none
        // follows. Example: "ab\ncd" with cursor 0 gives 2.
        int i = cursor;
        int len = text.length();

        while (i < len) {
            if (text.charAt(i) == LINEFEED) {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;

        // Walks back to just after the previous line feed, or to 0. Example: "ab\ncd" with cursor
        // 5 gives 3.
        while (i > 0 && text.charAt(i - 1) != LINEFEED) {
            i--;
        }

        while (i < cursor && text.charAt(i) == LINEFEED) {
            i++;
        }

        return i;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        // First, skip any line feeds at the end of the token.
        while (i > 0 && text.charAt(i - 1) == LINEFEED) {
            i--;
        }

        // Then append a terminator for proper termination.
        if (i < text.length()) {
            return text;
        } else if (text instanceof Spanned) {
            // For styled text a space is appended instead, and the spans are copied onto the new
            // string so its formatting survives.
            SpannableString sp = new SpannableString(text + " ");
            TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                    Object.class, sp, 0);
            return sp;
        } else {
            return hasExtraLinefeed ? text + "\n\n" : text + "\n";
        }
    }
}
