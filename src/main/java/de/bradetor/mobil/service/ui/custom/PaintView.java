/*
 * Shows an image file scaled to fit this SurfaceView, lets the user draw red strokes over it by
 * touch, and writes the strokes back into the same file at full resolution. onMeasure loads and
 * scales the image while no bitmap is held. When state has been restored, it rescales the saved
 * strokes from the old display size to the new one. Touch events extend the path of the last
 * DrawnElement, and repaint draws the bitmap and all strokes onto a locked surface canvas.
 * Rotation is added up in rotation, so save and later loads turn the original image the same way.
 * Image size, rotation, file and strokes survive in a Bundle through onSaveInstanceState.
 */
package de.bradetor.mobil.service.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import de.bradetor.mobil.service.util.ImgUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaintView extends SurfaceView {

    /**
     * Total rotation in degrees applied so far; rotate adds to it and saved state carries it.
     */
    int rotation = 0;

    /**
     * Path itself is not Serializable. This subclass exists so a stroke can go through
     * Parcel.writeSerializable: as Path's native geometry is not serialized, each contour is
     * written as its points TOUCH_TOLERANCE px apart along it, as the touch points are at least,
     * and read back as lines through them.
     */
    public static class SerializablePath extends Path implements Serializable {
        private void writeObject(ObjectOutputStream out) throws IOException {
            ArrayList<float[]> contours = new ArrayList<>();
            PathMeasure measure = new PathMeasure(this, false);
            float[] pos = new float[2];
            // PathMeasure begins on the first contour, so a do-while handles that contour before
            // nextContour moves on.
            do {
                float length = measure.getLength();
                // Samples floor(length / 4) + 2 points, and the final sample is clamped to the end
                // of the contour. For length 10 the samples fall at 0, 4, 8 and 10.
                float[] points = new float[2 * ((int) (length / TOUCH_TOLERANCE) + 2)];
                for (int i = 0; i < points.length; i += 2) {
                    measure.getPosTan(Math.min(i / 2 * TOUCH_TOLERANCE, length), pos, null);
                    points[i] = pos[0];
                    points[i + 1] = pos[1];
                }
                // Zero-length contours, such as an empty path, are not written.
                if (length > 0) {
                    contours.add(points);
                }
            } while (measure.nextContour());
            out.writeObject(contours);
        }

        @SuppressWarnings("unchecked")
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            // Java runs Path's no-arg constructor, since Path is not Serializable, so the path
            // starts empty. Curves come back as straight segments between the samples.
            for (float[] points : (ArrayList<float[]>) in.readObject()) {
                moveTo(points[0], points[1]);
                for (int i = 2; i < points.length; i += 2) {
                    lineTo(points[i], points[i + 1]);
                }
            }
        }
    }

    /**
     * One stroke: an anti-aliased 4 px stroke Paint plus its path. Only the colour and the path
     * are parcelled; the constructor rebuilds the rest of the paint.
     */
    public static class DrawnElement implements Parcelable {
        private Paint paint;
        private SerializablePath path = new SerializablePath();

        public DrawnElement(int color) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
        }

        /**
         * Changes the path in place.
         */
        public void transform(Matrix m) {
            path.transform(m);
        }

        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        /**
         * Returns the live path; touch handlers add to it directly.
         */
        public Path getPath() {
            return path;
        }

        public int getColor() {
            return paint.getColor();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(paint.getColor());
            dest.writeSerializable(path);
        }

        /**
         * Reads in the order writeToParcel writes: colour, then path. The parcelled path replaces
         * the empty one from the field initialiser.
         */
        private DrawnElement(Parcel parcel) {
            this(parcel.readInt());
            path = (SerializablePath) parcel.readSerializable();
        }

        public static final Parcelable.Creator<DrawnElement> CREATOR = new Parcelable.Creator<DrawnElement>() {
            @Override
            public DrawnElement createFromParcel(Parcel source) {
                return new DrawnElement(source);
            }

            @Override
            public DrawnElement[] newArray(int size) {
                return new DrawnElement[size];
            }
        };
    }

    /**
     * The last element is the one touch input draws into. The list stays null until onMeasure or a
     * restore fills it.
     */
    private ArrayList<DrawnElement> drawnElements;

    private File file;

    /**
     * Display-size copy of the image, imgWidth × imgHeight. While it is non-null, onMeasure does
     * not reload the file.
     */
    private Bitmap bitmap;

    private int imgWidth, imgHeight;
    /**
     * Display size from saved state, used to rescale restored strokes; -1 when there was no state.
     */
    private int oldWidth, oldHeight;

    /**
     * Minimum movement in px before a move extends a stroke; it is also the sampling step of
     * SerializablePath.
     */
    private static final int TOUCH_TOLERANCE = 4;

    private float curX, curY;
    /**
     * True from touch-down until the first move, so a tap without movement draws a dot.
     */
    private boolean drawPoint;

    public File getFile() {
        return file;
    }

    /**
     * requestLayout triggers onMeasure, which loads the file only if no bitmap is held yet.
     */
    public void setFile(File file) {
        this.file = file;
        requestLayout();
    }

    /**
     * Turns the displayed bitmap, not the original file, and takes its new size. A 90° turn of
     * 1000×750 gives 750×1000.
     */
    public void rotate(int rotation) {
        if (file == null || bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(rotation);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        // Adding to the total lets save and a later load apply the same turn to the full-size
        // original.
        this.rotation += rotation;
        imgWidth = bitmap.getWidth();
        imgHeight = bitmap.getHeight();
        requestLayout();
    }

    /**
     * When it rotates, the source is recycled and must not be used again. For a multiple of 360
     * the same bitmap comes back untouched; 450 turns by 90.
     */
    private Bitmap applyRotation(Bitmap source) {
        if (rotation % 360 == 0) return source;
        Matrix m = new Matrix();
        m.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        source.recycle();
        return rotated;
    }

    public List<DrawnElement> getDrawnElements() {
        return drawnElements;
    }

    public PaintView(Context context) {
        super(context);
        init();
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFocusable(true);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Stores the image's display size, not the view's measured size; on restore it becomes
        // oldWidth and oldHeight. The bitmap is not stored, and onMeasure reloads it while bitmap
        // is null.
        Bundle savedState = new Bundle();
        savedState.putInt("width", imgWidth);
        savedState.putInt("height", imgHeight);
        savedState.putInt("rotation", rotation);
        savedState.putSerializable("file", file);
        savedState.putParcelableArrayList("drawnElements", drawnElements);
        // The superclass state is nested under "super" and unpacked again on restore.
        savedState.putParcelable("super", super.onSaveInstanceState());
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state != null) {
            // Expects the Bundle built in onSaveInstanceState.
            Bundle b = (Bundle) state;
            oldWidth = b.getInt("width");
            oldHeight = b.getInt("height");
            rotation = b.getInt("rotation");
            file = (File) b.getSerializable("file");
            drawnElements = b.getParcelableArrayList("drawnElements");
            super.onRestoreInstanceState(b.getParcelable("super"));
        } else {
            oldWidth = oldHeight = -1;
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Re-reads the file at its original size, applies the total rotation, draws the strokes over
     * it and overwrites the same file. If the file cannot be opened, nothing is written.
     */
    public void save() {
        try {
            Bitmap originalBitmap = applyRotation(ImgUtil.getBitmap(file, ImgUtil.getOriginalSize(file)));
            // Strokes are in display pixels and are scaled up to the original image. For example,
            // 4000×3000 shown at 1000×750 gives a scale of 4. The stored paths are copied before
            // scaling.
            float scaleX = (float) originalBitmap.getWidth() / (float) imgWidth;
            float scaleY = (float) originalBitmap.getHeight() / (float) imgHeight;
            Matrix m = new Matrix();
            m.setScale(scaleX, scaleY);
            // Canvas needs a mutable bitmap, which this createBitmap overload returns, so the
            // original is copied into it.
            Bitmap output = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
            Canvas canvas = new Canvas(output);
            canvas.drawBitmap(originalBitmap, 0, 0, null);
            originalBitmap.recycle();
            for (DrawnElement element : drawnElements) {
                Path scaled = new Path(element.getPath());
                scaled.transform(m);
                // The stroke width stays 4 px, so at a scale of 4 the lines look a quarter as
                // thick relative to the image as they did on screen.
                canvas.drawPath(scaled, element.paint);
            }
            ImgUtil.saveImage(output, new FileOutputStream(file));
            output.recycle();
        } catch (FileNotFoundException ignored) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (file == null) {
            imgWidth = 100;
            imgHeight = 100;
        } else if (bitmap == null) {
            try {
                Bitmap originalBitmap = applyRotation(ImgUtil.getBitmap(file, ImgUtil.getOriginalSize(file)));

                float bWidth = originalBitmap.getWidth();
                float bHeight = originalBitmap.getHeight();

                imgWidth = originalBitmap.getWidth();
                imgHeight = originalBitmap.getHeight();

                float sWidth = (float) measuredWidth / bWidth;
                float sHeight = (float) measuredHeight / bHeight;

                // Uses the smaller of the two scales so the whole image fits. For 4000×3000 in
                // 1080×1500: 0.27 < 0.5, which gives 1080×810.
                if (sWidth > sHeight) {
                    imgWidth = (int) (bWidth * sHeight);
                    imgHeight = (int) (bHeight * sHeight);
                } else {
                    imgWidth = (int) (bWidth * sWidth);
                    imgHeight = (int) (bHeight * sWidth);
                }

                // On a first load, one empty red stroke is created for touch input to draw into.
                if (drawnElements == null) {
                    drawnElements = new ArrayList<>();
                    drawnElements.add(new DrawnElement(Color.RED));
                } else {
                    Matrix m = new Matrix();

                    // Restored strokes go from the old display size to the new one; 1000×750 to
                    // 2000×1500 doubles them.
                    m.setScale((float) imgWidth / (float) oldWidth, (float) imgHeight / (float) oldHeight);

                    for (DrawnElement element : drawnElements) {
                        element.transform(m);
                    }
                }
                // Only the scaled copy is kept; the full-size decode is recycled right away.
                bitmap = Bitmap.createScaledBitmap(originalBitmap, imgWidth, imgHeight, true);
                originalBitmap.recycle();
            } catch (FileNotFoundException ignored) {
                // An unreadable file gets a placeholder size and a stroke list. bitmap stays null,
                // so the next measure tries the file again.
                imgWidth = 100;
                imgHeight = 100;
                if (drawnElements == null) {
                    drawnElements = new ArrayList<>();
                    drawnElements.add(new DrawnElement(Color.RED));
                }
            }
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize;

        // EXACTLY takes the parent's size even beyond the image, AT_MOST caps it at the image, and
        // UNSPECIFIED uses the image size.
        if (widthMode == MeasureSpec.EXACTLY) {
            widthSize = measuredWidth;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = Math.min(imgWidth, measuredWidth);
        } else {
            widthSize = imgWidth;
        }

        int heightSize;
        if (heightMode == MeasureSpec.EXACTLY) {
            heightSize = measuredHeight;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(imgHeight, measuredHeight);
        } else {
            heightSize = imgHeight;
        }

        setMeasuredDimension(widthSize, heightSize);
        Log.d("PaintView", String.format("onMeasure: %d %d", widthSize, heightSize));

        // Redraws on every measure, so a new size or a freshly loaded bitmap shows at once.
        repaint();
    }

    public void repaint() {
        SurfaceHolder holder = getHolder();
        Canvas canvas = null;

        try {
            // lockCanvas returns null until the surface exists; paint handles that case.
            canvas = holder.lockCanvas();
            paint(canvas);
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    protected void paint(Canvas canvas) {
        try {
            canvas.drawBitmap(bitmap, 0, 0, null);
            for (DrawnElement element : drawnElements) {
                element.draw(canvas);
            }
        } catch (Exception ex) {
            // No canvas available yet: try to repaint 750ms later.
            if (canvas == null) {
                new Handler().postDelayed(() -> {
                    repaint();
                }, 750);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        // Only plain down, move and up actions are handled; any other action just repaints.
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
        }

        repaint();

        // Consuming every event keeps later MOVE and UP events coming to this view.
        return true;
    }

    public interface OnDrawListener {
        void onDraw(boolean canUndo);
    }

    private void touchDown(float x, float y) {
        drawPoint = true;
        // Each touch starts a new contour in the same last element, so one element holds many
        // strokes.
        getCurrentPath().moveTo(x, y);
        curX = x;
        curY = y;
    }

    private void touchMove(float x, float y) {
        drawPoint = false;
        float dx = Math.abs(x - curX);
        float dy = Math.abs(y - curY);
        // Moves under 4 px on both axes are ignored and curX/curY stay put, so small moves add up
        // until one passes the threshold.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Curves through the previous point and ends midway to the new one, so the line trails
            // half a segment. From (0,0), a move to (10,0) adds quadTo(0,0,5,0).
            getCurrentPath().quadTo(curX, curY, (x + curX) / 2, (y + curY) / 2);
            curX = x;
            curY = y;
        }
    }

    private void touchUp() {
        if (drawPoint) {
            // A tap with no movement becomes a circle of radius 1 at the touch point.
            getCurrentPath().addCircle(curX, curY, 1, Path.Direction.CW);
        }
        repaint();
    }

    /**
     * Requires onMeasure or a restore to have filled drawnElements with at least one element.
     */
    private Path getCurrentPath() {
        return drawnElements.get(drawnElements.size() - 1).getPath();
    }
}
