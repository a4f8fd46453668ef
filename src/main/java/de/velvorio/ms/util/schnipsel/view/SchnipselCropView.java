/*
 * Shows an image file scaled to fit and centred in the view, and lets the user drag the four
 * document corners over it. setImageData decodes a downsampled bitmap and copies the corners,
 * while imageWidth and imageHeight keep the file's full size, so corners stay in file pixels.
 * onDraw fixes imageRect, the image's place on screen, and every conversion between view and image
 * coordinates reads it, so touches map correctly only after a draw. Each drag recomputes
 * hasInvalidPoint, and getDocumentPoints hands out copies of the corners while the contour is
 * visible.
 */
package de.velvorio.ms.util.schnipsel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.velvorio.ms.util.schnipsel.R;
import de.velvorio.ms.util.schnipsel.gears.ImageData;
import de.velvorio.ms.util.schnipsel.gears.SchnipselImageData;
import de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselViewConfig;

import org.opencv.core.Point;

/**
 * Shows an image and, while the contour is visible, the four corners of the found document. The
 * user drags the corners to correct them; a crossed or concave shape marks hasInvalidPoint.
 * Corners are kept in the pixels of the image file.
 */
public class SchnipselCropView extends View {

    /**
     * The image is decoded down to about this size for showing it.
     */
    private static final int MAX_BITMAP_SIZE = 2048;

    /**
     * Recomputed after every load and every drag; it is false when there are no four corners, so
     * callers must also check getDocumentPoints for null.
     */
    public boolean hasInvalidPoint;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    /**
     * Replaces the contour colour while hasInvalidPoint is set.
     */
    private final int invalidColor;
    private final float pointRadius;
    /**
     * Radius in view pixels within which a touch grabs a corner.
     */
    private final float touchTolerance;

    private Bitmap bitmap;
    /**
     * The file's size from the bounds decode, not the sampled bitmap's size.
     */
    private int imageWidth;
    private int imageHeight;
    private Point[] points;
    private boolean contourVisible;
    /**
     * Index of the corner being dragged, -1 when none is.
     */
    private int draggedPoint = -1;

    private final RectF imageRect = new RectF();
    private final Path contourPath = new Path();

    public SchnipselCropView(Context context) {
        this(context, null);
    }

    public SchnipselCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styled attributes override the resource defaults; applyViewConfig may override them
        // again later.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SchnipselCropView);
        contourPaint.setStyle(Paint.Style.STROKE);
        contourPaint.setColor(a.getColor(R.styleable.SchnipselCropView_contourStrokeColor,
                ContextCompat.getColor(context, R.color.schnipsel_transparent_white)));
        contourPaint.setStrokeWidth(a.getDimension(R.styleable.SchnipselCropView_contourStrokeWidth,
                getResources().getDimension(R.dimen.schnipsel_contour_stroke_width)));
        pointPaint.setColor(a.getColor(R.styleable.SchnipselCropView_pointColor,
                ContextCompat.getColor(context, R.color.schnipsel_transparent_white)));
        maskPaint.setColor(a.getColor(R.styleable.SchnipselCropView_maskColor,
                ContextCompat.getColor(context, R.color.schnipsel_transparent_black)));
        a.recycle();
        invalidColor = ContextCompat.getColor(context, R.color.schnipsel_transparent_red);
        pointRadius = getResources().getDimension(R.dimen.schnipsel_point_radius);
        touchTolerance = getResources().getDimension(R.dimen.schnipsel_touch_distance_tolerance);
    }

    public void applyViewConfig(SchnipselViewConfig viewConfig) {
        if (viewConfig == null) return;
        // A null field in the config keeps the current colour.
        if (viewConfig.contourStrokeColor != null) contourPaint.setColor(viewConfig.contourStrokeColor);
        if (viewConfig.pointColor != null) pointPaint.setColor(viewConfig.pointColor);
        if (viewConfig.maskColor != null) maskPaint.setColor(viewConfig.maskColor);
        invalidate();
    }

    /**
     * Loads the image file again each time, since its content may change under the same object.
     */
    public void setImageData(ImageData imageData) {
        // Cleared first so that a missing file leaves no image and no stale corners.
        bitmap = null;
        points = null;
        if (imageData != null && imageData.file != null && imageData.file.exists()) {
            String path = imageData.file.getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only decode reads the size without allocating pixels.
            BitmapFactory.decodeFile(path, options);
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits; e.g. for 4000x3000, 4000/1 is
            // too big and 4000/2 = 2000 fits, so the bitmap is about 2000x1500.
            while (Math.max(imageWidth, imageHeight) / options.inSampleSize > MAX_BITMAP_SIZE) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeFile(path, options);

            if (imageData instanceof SchnipselImageData && ((SchnipselImageData) imageData).points != null) {
                Point[] found = ((SchnipselImageData) imageData).points;
                points = new Point[found.length];
                // Copied, so dragging never moves the caller's points.
                for (int i = 0; i < found.length; i++) points[i] = found[i].clone();
            }
        }
        updateInvalidPoint();
        invalidate();
    }

    public void setContourVisible(boolean contourVisible) {
        this.contourVisible = contourVisible;
        invalidate();
    }

    /**
     * The corners as shown, in the image's pixels; null while no contour is shown.
     */
    public Point[] getDocumentPoints() {
        // Copies, so a caller's changes cannot move the shown corners.
        if (!contourVisible || points == null) return null;
        Point[] copy = new Point[points.length];
        for (int i = 0; i < points.length; i++) copy[i] = points[i].clone();
        return copy;
    }

    private boolean showsContour() {
        // Drawing the contour and dragging both need exactly four corners and a bitmap.
        return contourVisible && points != null && points.length == 4 && bitmap != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageWidth <= 0 || imageHeight <= 0) return;

        // Fit-centre scale; e.g. a 1000x1000 view and a 4000x3000 image give scale 0.25, a
        // 1000x750 rect and top 125. The rect uses the file size, so the sampled bitmap is
        // stretched back to it.
        float scale = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
        float left = (getWidth() - imageWidth * scale) / 2;
        float top = (getHeight() - imageHeight * scale) / 2;
        imageRect.set(left, top, left + imageWidth * scale, top + imageHeight * scale);
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        if (!showsContour()) return;

        contourPath.reset();
        for (int i = 0; i < points.length; i++) {
            float x = toViewX(points[i].x), y = toViewY(points[i].y);
            if (i == 0) contourPath.moveTo(x, y);
            else contourPath.lineTo(x, y);
        }
        contourPath.close();

        // Everything of the image outside the document is masked.
        canvas.save();
        // Clipping keeps the mask off the empty bars beside the image.
        canvas.clipRect(imageRect);
        // The inverse fill paints everything outside the polygon; the normal fill type is set back
        // afterwards.
        contourPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(contourPath, maskPaint);
        canvas.restore();
        contourPath.setFillType(Path.FillType.EVEN_ODD);

        // The configured colour is saved and restored, so showing an invalid shape does not
        // overwrite it.
        int contourColor = contourPaint.getColor();
        if (hasInvalidPoint) contourPaint.setColor(invalidColor);
        canvas.drawPath(contourPath, contourPaint);
        contourPaint.setColor(contourColor);
        for (Point point : points) {
            canvas.drawCircle(toViewX(point.x), toViewY(point.y), pointRadius, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a contour, touches get the default view handling.
        if (!showsContour()) return super.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture is claimed only when a corner is in reach; the parent is then told
                // not to intercept, so a scrolling container cannot take over the drag.
                draggedPoint = nearestPoint(event.getX(), event.getY());
                if (draggedPoint >= 0 && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return draggedPoint >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedPoint < 0) return false;
                // The touch is converted to file pixels and clamped to the image.
                points[draggedPoint] = new Point(toImageX(event.getX()), toImageY(event.getY()));
                updateInvalidPoint();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this gesture was a drag.
                boolean wasDragging = draggedPoint >= 0;
                draggedPoint = -1;
                return wasDragging;
            default:
                return false;
        }
    }

    /**
     * The search starts with the tolerance as the bound, so only corners within it count; on equal
     * distance the later index wins because of <=.
     */
    private int nearestPoint(float x, float y) {
        int nearest = -1;
        double nearestDistance = touchTolerance;
        for (int i = 0; i < points.length; i++) {
            double distance = Math.hypot(toViewX(points[i].x) - x, toViewY(points[i].y) - y);
            if (distance <= nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * A valid shape is a convex quadrilateral inside the image.
     */
    private void updateInvalidPoint() {
        // Fewer or more than four corners count as valid here.
        if (points == null || points.length != 4) {
            hasInvalidPoint = false;
            return;
        }
        boolean invalid = false;
        int sign = 0;
        // The cross product of consecutive edges must have the same nonzero sign at every corner;
        // e.g. (0,0),(10,0),(10,10),(0,10) gives +100 each time, while a crossed shape flips sign
        // and three corners in a line give 0.
        for (int i = 0; i < 4; i++) {
            Point a = points[i], b = points[(i + 1) % 4], c = points[(i + 2) % 4];
            double cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x);
            int turn = (int) Math.signum(cross);
            if (turn == 0 || (sign != 0 && turn != sign)) invalid = true;
            sign = turn;
            // Each corner is checked as a once, which covers all four.
            if (a.x < 0 || a.y < 0 || a.x > imageWidth || a.y > imageHeight) invalid = true;
        }
        hasInvalidPoint = invalid;
    }

    private float toViewX(double imageX) {
        // Image pixels are scaled by the rect's size over the file size, then offset by the rect.
        return (float) (imageRect.left + imageX * imageRect.width() / imageWidth);
    }

    private float toViewY(double imageY) {
        return (float) (imageRect.top + imageY * imageRect.height() / imageHeight);
    }

    private double toImageX(float viewX) {
        // The inverse mapping, clamped to 0..imageWidth; a corner on the right edge equals
        // imageWidth, which updateInvalidPoint still accepts.
        double x = (viewX - imageRect.left) * imageWidth / imageRect.width();
        return Math.max(0, Math.min(imageWidth, x));
    }

    private double toImageY(float viewY) {
        double y = (viewY - imageRect.top) * imageHeight / imageRect.height();
        return Math.max(0, Math.min(imageHeight, y));
    }
}
