/*
 * Updates one question row by id. Its single setter stores the answered flag as 1 or 0, and
 * nothing reaches the database until commit().
 */
package de.bradetor.mobil.service.data.editor;

import android.content.Context;
import android.net.Uri;

import de.bradetor.mobil.service.data.DataContract;

public class QuestionEditor extends Editor {

    private QuestionEditor(final Context ctx, final Uri uri, final Type type) {
        super(ctx, uri, type);
    }

    public static QuestionEditor update(final Context ctx, final long _id) {
        return new QuestionEditor(ctx, DataContract.URI.QUESTION.toUri(_id), Type.UDPATE);
    }

    public QuestionEditor setAnswered(boolean isAnswered) {
        values.put("isAnswered", isAnswered ? 1 : 0);
        return this;
    }
}
