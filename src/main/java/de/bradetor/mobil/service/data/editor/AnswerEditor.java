/*
 * Edits the single "value" column of one answer row, and only updates existing rows. Every setter
 * writes that same column in its own encoding: booleans as 1 or 0, dates as epoch milliseconds,
 * text and numbers as given. So the last setter called before commit() decides what is stored.
 */
package de.bradetor.mobil.service.data.editor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.DataContract;

import java.util.Date;

public class AnswerEditor extends Editor {

    private AnswerEditor(final Context ctx, final Uri uri, final Type type) {
        super(ctx, uri, type);
    }

    public static AnswerEditor update(final Context ctx, final long _id) {
        return new AnswerEditor(ctx, DataContract.URI.ANSWER.toUri(_id), Type.UDPATE);
    }

    public AnswerEditor setValueAsBoolean(boolean value) {
        values.put("value", value ? 1 : 0);
        return this;
    }

    public AnswerEditor setValueAsDropdownIndex(int value) {
        values.put("value", value);
        return this;
    }

    public AnswerEditor setValueAsText(String value) {
        values.put("value", value);
        return this;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either input stores SQL NULL through
     * clearValue() rather than an empty string.
     */
    public AnswerEditor setValueAsNumeric(String value) {
        if (!TextUtils.isEmpty(value)) {
            values.put("value", value);
        } else {
            clearValue();
        }
        return this;
    }

    public AnswerEditor clearValue() {
        values.putNull("value");
        return this;
    }

    public AnswerEditor setValueAsDate(Date value) {
        values.put("value", value.getTime());
        return this;
    }
}
