/*
 * Records one stroke of a signature as plain coordinates so that a path can be parcelled and
 * rebuilt later. Each part holds a start point, two parallel lists of quadratic control and end
 * points, and an optional circle with its radius and direction. addQuadTos and setCircle fill
 * these values, scale changes them in place, and writeToParcel and the Parcel constructor move
 * them across a Parcel in the same field order.
 */
package de.bradetor.mobil.service.ui.custom;

import android.graphics.Path;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Une partie de "signature" ou un arrangement d'une partie de signature */
class SignaturePart implements Parcelable {
    /** Position de départ */
    private PointF startPoint;
    /** Liste des points de contrôle des courbes */
    private ArrayList<PointF> quadFrom;
    /** Liste des points d'arrivée des courbes */
    private ArrayList<PointF> quadTo;
    /** Le centre du cercle */
    private PointF circle;
    /** Le rayon du cercle */
    private float circleRadius;
    /** La {@link android.graphics.Path.Direction direction} du cercle */
    private Path.Direction dir;

    /**
     * SignaturePath rebuilds its list of parts through this creator when it calls
     * createTypedArrayList.
     */
    public static final Creator<SignaturePart> CREATOR = new Creator<SignaturePart>() {
        @Override
        public SignaturePart createFromParcel(Parcel source) {
            return new SignaturePart(source);
        }

        @Override
        public SignaturePart[] newArray(int size) {
            return new SignaturePart[size];
        }
    };

    /**
     * Initialise une {@link SignaturePart}
     */
    public SignaturePart(float touchX, float touchY) {
        startPoint = new PointF(touchX, touchY);
        quadFrom = new ArrayList<>();
        quadTo = new ArrayList<>();
    }

    public PointF getStartPoint() {
        return startPoint;
    }

    public ArrayList<PointF> getQuadFrom() {
        return quadFrom;
    }

    public ArrayList<PointF> getQuadTo() {
        return quadTo;
    }

    /**
     * Both lists grow at the same index, so quadFrom[i] is the control point for quadTo[i], and
     * the replay in SignaturePath depends on the two lists having equal lengths.
     */
    public void addQuadTos(float x1, float y1, float x2, float y2) {
        quadFrom.add(new PointF(x1, y1));
        quadTo.add(new PointF(x2, y2));
    }

    public PointF getCircle() {
        return circle;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public Path.Direction getDir() {
        return dir;
    }

    /**
     * Each part keeps one circle, so a later call replaces the earlier centre, radius and
     * direction.
     */
    public void setCircle(float x, float y, float radius, Path.Direction dir) {
        this.circle = new PointF(x, y);
        this.circleRadius = radius;
        this.dir = dir;
    }

    /**
     * Points are scaled in place around the origin; circleRadius is scaled as well.
     */
    public void scale(float sx, float sy) {
        scale(startPoint, sx, sy);

        for (PointF p : quadFrom)
            scale(p, sx, sy);

        for (PointF p : quadTo)
            scale(p, sx, sy);

        if (circle != null)
            scale(circle, sx, sy);

        // The radius uses the geometric mean of the two factors, so sx=2, sy=0.5 leaves it
        // unchanged and sx=sy=2 doubles it. abs keeps the square root defined when a factor is
        // negative. The radius is still 0 if no circle was set.
        circleRadius *= (float) Math.sqrt(Math.abs(sx * sy));
    }

    private void scale(PointF point, float sx, float sy) {
        // The pivot is the origin, not the start point, so (10,20) scaled by sx=2, sy=3 becomes
        // (20,60).
        point.set(point.x * sx, point.y * sy);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.startPoint, flags);
        dest.writeTypedList(this.quadFrom);
        dest.writeTypedList(this.quadTo);
        dest.writeParcelable(this.circle, flags);
        dest.writeFloat(this.circleRadius);
        // writeInt cannot hold null, so a missing direction is written as -1 and other directions
        // as their ordinal.
        dest.writeInt(this.dir == null ? -1 : this.dir.ordinal());
    }

    /**
     * The reads must follow the exact order of writeToParcel, or every later field would be read
     * from the wrong bytes.
     */
    protected SignaturePart(Parcel in) {
        this.startPoint = in.readParcelable(PointF.class.getClassLoader());
        this.quadFrom = in.createTypedArrayList(PointF.CREATOR);
        this.quadTo = in.createTypedArrayList(PointF.CREATOR);
        this.circle = in.readParcelable(PointF.class.getClassLoader());
        this.circleRadius = in.readFloat();
        int tmpDir = in.readInt();
        this.dir = tmpDir == -1 ? null : Path.Direction.values()[tmpDir];
    }
}
