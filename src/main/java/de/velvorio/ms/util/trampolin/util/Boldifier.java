/*
 * Turns text with ** markers into a Spannable where the markers are removed and each marked run is
 * bold. Marker positions are recorded in output coordinates while the markers are stripped, and
 * the bold spans are applied only after all the text has been appended.
 */
package de.velvorio.ms.util.trampolin.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Very simple Boldifier which marks all substrings between **, thus:
 * Those **substrings** will appear bold. Mind: empties will be skipped.
 * <p>
 * Usage: Spannable boldableTextView = Boldifier.boldifyText(myTextView.getText().toString());
 * <p>
 * TextView.setText(boldableTextView); or
 * Edittext.setText(boldableTextView);
 */
public class Boldifier {

    public static Spannable boldifyText(String input) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (input != null) {
            int pos;
            StringBuilder tmp = new StringBuilder(input);
            List<Integer> mandatoryStarts = new ArrayList<>();
            List<Integer> mandatoryEnds = new ArrayList<>();
            // Markers alternate between opening and closing. For example, "a **b** c" records
            // start 2 and then end 3, giving "a b c" with "b" bold.
            while ((pos = tmp.indexOf("**")) > -1) {
                // pos counts only the text before the marker, which is appended next, so this is
                // the marker's offset in the output.
                int startPos = builder.length() + pos;
                builder.append(tmp.substring(0, pos));
                tmp.delete(0, pos + 2);
                if (mandatoryStarts.size() <= mandatoryEnds.size()) {
                    mandatoryStarts.add(startPos);
                } else {
                    mandatoryEnds.add(startPos);
                }
            }
            builder.append(tmp);
            // An unclosed marker makes the bold run last to the end of the text.
            if (mandatoryStarts.size() > mandatoryEnds.size()) {
                mandatoryEnds.add(builder.length());
            }
            for (int i = 0; i < mandatoryStarts.size(); i++) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), mandatoryStarts.get(i), mandatoryEnds.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
