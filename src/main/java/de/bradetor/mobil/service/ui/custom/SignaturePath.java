/*
 * A Path that also records each moveTo, quadTo and addCircle as SignatureParts, because only those
 * recorded parts go into a Parcel. Each moveTo opens a new part, and each later curve or circle
 * joins the last part. The Parcel constructor replays the parts through the superclass calls to
 * rebuild the geometry. scale keeps the drawn geometry and the recorded coordinates in step.
 */
package de.bradetor.mobil.service.ui.custom;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Chemin pour la {@link SignatureView signature} */
public class SignaturePath extends Path implements Parcelable {

    /**
     * Holds one entry per moveTo, plus one opened automatically when a curve or circle arrives
     * first.
     */
    private ArrayList<SignaturePart> signatureParts;

    public static final Creator<SignaturePath> CREATOR = new Creator<SignaturePath>() {
        @Override
        public SignaturePath createFromParcel(Parcel source) {
            return new SignaturePath(source);
        }

        @Override
        public SignaturePath[] newArray(int size) {
            return new SignaturePath[size];
        }
    };

    public SignaturePath() {
        super();

        signatureParts = new ArrayList<>();
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);

        signatureParts.add(new SignaturePart(x, y));
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        super.quadTo(x1, y1, x2, y2);

        // A curve with no prior moveTo opens a part at the origin, where the path starts, so the
        // curve has a list to join.
        if (signatureParts.isEmpty()) {
            signatureParts.add(new SignaturePart(0, 0));
        }

        signatureParts.get(signatureParts.size() - 1).addQuadTos(x1, y1, x2, y2);
    }

    @Override
    public void addCircle(float x, float y, float radius, Direction dir) {
        super.addCircle(x, y, radius, dir);

        // A circle with no prior moveTo opens a part that starts at the circle's centre.
        if (signatureParts.isEmpty()) {
            signatureParts.add(new SignaturePart(x, y));
        }

        // setCircle replaces any circle already stored on that part.
        signatureParts.get(signatureParts.size() - 1).setCircle(x, y, radius, dir);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the recorded parts are written, so the Path's own geometry exists after
        // unparcelling only through the rebuild.
        dest.writeTypedList(signatureParts);
    }

    protected SignaturePath(Parcel in) {
        signatureParts = in.createTypedArrayList(SignaturePart.CREATOR);

        rebuildSignatureParts();
    }

    private void rebuildSignatureParts() {
        for (SignaturePart part : signatureParts) {
            // The super calls draw without recording again, whereas the overridden methods would
            // append duplicate parts while the list is being walked.
            super.moveTo(part.getStartPoint().x, part.getStartPoint().y);

            ArrayList<PointF> quadFroms = part.getQuadFrom();
            ArrayList<PointF> quadTos = part.getQuadTo();

            for (int i = 0; i < quadFroms.size(); i++) {
                super.quadTo(quadFroms.get(i).x, quadFroms.get(i).y, quadTos.get(i).x, quadTos.get(i).y);
            }

            if (part.getCircle() != null) {
                super.addCircle(part.getCircle().x, part.getCircle().y, part.getCircleRadius(), part.getDir());
            }
        }
    }

    /** Redimensionner la signature */
    public void scale(float sx, float sy) {
        Matrix matrix = new Matrix();
        // The pivot is the origin, matching SignaturePart.scale. For example, a width going from
        // 600 to 900 gives sx=1.5 for both the path and its parts.
        matrix.setScale(sx, sy, 0, 0);

        transform(matrix);

        for (SignaturePart part : signatureParts) {
            part.scale(sx, sy);
        }
    }
}
