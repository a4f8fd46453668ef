package de.velvorio.ms.util.schnipsel.gears;

import de.velvorio.ms.util.schnipsel.enums.RotationDegree;
import de.velvorio.ms.util.schnipsel.enums.SchnipselError;
import de.velvorio.ms.util.schnipsel.view.ImageResultConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

/**
 * The image work of schnipsel on files, with OpenCV: finds the four corners of a document in a
 * photo, cuts it out straightened (perspective transform), rotates images and writes the result
 * config. All methods block; call them off the main thread.
 */
public class SchnipselProcessor {

    /**
     * The search runs on a copy whose longer side has at most this many pixels.
     */
    private static final double SEARCH_SIZE = 600;
    /**
     * A document must cover at least this part of the image. Shapes covering nearly all of it are
     * the image's own frame.
     */
    private static final double MIN_DOCUMENT_AREA = 0.1;
    private static final double MAX_DOCUMENT_AREA = 0.98;

    private ImageResultConfig resultConfig;

    @Inject
    public SchnipselProcessor() {
        OpenCVLoader.initDebug();
    }

    public void applyResultConfig(ImageResultConfig config) {
        this.resultConfig = config;
    }

    /**
     * Null when the file is missing or no image.
     */
    public SchnipselImageData getImageData(File file) {
        if (file == null || !file.exists()) return null;
        Mat image = Imgcodecs.imread(file.getAbsolutePath());
        if (image.empty()) return null;
        SchnipselImageData data = new SchnipselImageData(file, image.cols(), image.rows());
        image.release();
        return data;
    }

    /**
     * Searches the largest four-cornered shape that looks like a document, preferring shapes close
     * to the expected ratio. Not finding one is no error: the result then has no contour.
     */
    public FindDocumentResult findDocument(File file, SchnipselImageData imageData, DocumentRatio expectedRatio) {
        Mat image = file == null ? new Mat() : Imgcodecs.imread(file.getAbsolutePath());
        if (image.empty()) return new FindDocumentResult(SchnipselError.FILE_NOT_READABLE, null);

        double scale = Math.min(1, SEARCH_SIZE / Math.max(image.cols(), image.rows()));
        Mat gray = new Mat();
        Imgproc.cvtColor(image, gray, Imgproc.COLOR_BGR2GRAY);
        Imgproc.resize(gray, gray, new Size(), scale, scale, Imgproc.INTER_AREA);
        Imgproc.GaussianBlur(gray, gray, new Size(5, 5), 0);
        double imageArea = gray.cols() * gray.rows();

        // Two ways to outline the document: its edges, and its brightness against the ground.
        List<MatOfPoint> contours = new ArrayList<>();
        Mat edges = new Mat();
        Imgproc.Canny(gray, edges, 50, 150);
        Imgproc.dilate(edges, edges, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3)));
        Imgproc.findContours(edges, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        Mat bright = new Mat();
        Imgproc.threshold(gray, bright, 0, 255, Imgproc.THRESH_BINARY | Imgproc.THRESH_OTSU);
        Imgproc.findContours(bright, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);

        Point[] best = null;
        double bestScore = 0;
        for (MatOfPoint contour : contours) {
            MatOfPoint2f curve = new MatOfPoint2f(contour.toArray());
            contour.release();
            MatOfPoint2f approx = new MatOfPoint2f();
            Imgproc.approxPolyDP(curve, approx, 0.02 * Imgproc.arcLength(curve, true), true);
            curve.release();
            Point[] approxPoints = approx.toArray();
            double area = Imgproc.contourArea(approx);
            approx.release();
            MatOfPoint polygon = new MatOfPoint(approxPoints);
            boolean convex = approxPoints.length == 4 && Imgproc.isContourConvex(polygon);
            polygon.release();
            if (!convex) continue;
            if (area < MIN_DOCUMENT_AREA * imageArea || area > MAX_DOCUMENT_AREA * imageArea) continue;

            Point[] corners = orderCorners(approxPoints);
            double score = expectedRatio == null ? area
                    : area / (1 + Math.abs(ratioOf(corners) - expectedRatio.ratio));
            if (score > bestScore) {
                bestScore = score;
                best = corners;
            }
        }
        image.release();
        gray.release();
        edges.release();
        bright.release();

        if (best == null) return new FindDocumentResult(SchnipselError.NONE, null);
        for (Point corner : best) {
            corner.x /= scale;
            corner.y /= scale;
        }
        return new FindDocumentResult(SchnipselError.NONE, best);
    }

    /**
     * Cuts the document with the given corners (in the input's pixels) out of input and writes it
     * straightened to result. The result keeps the measured size, or with forceRatio the expected
     * ratio.
     */
    public SchnipselError transformDocument(File input, File result, MatOfPoint2f documentContour,
                                            DocumentRatio expectedRatio, boolean forceRatio) {
        if (documentContour == null || documentContour.total() != 4) return SchnipselError.INVALID_TRANSFORM;
        Mat image = Imgcodecs.imread(input.getAbsolutePath());
        if (image.empty()) return SchnipselError.FILE_NOT_READABLE;

        Point[] c = orderCorners(documentContour.toArray());
        double width = Math.max(distance(c[0], c[1]), distance(c[3], c[2]));
        double height = Math.max(distance(c[0], c[3]), distance(c[1], c[2]));
        if (width < 1 || height < 1) return SchnipselError.INVALID_TRANSFORM;
        if (forceRatio && expectedRatio != null) {
            if (height >= width) height = width * expectedRatio.ratio;
            else width = height * expectedRatio.ratio;
        }

        MatOfPoint2f target = new MatOfPoint2f(new Point(0, 0), new Point(width - 1, 0),
                new Point(width - 1, height - 1), new Point(0, height - 1));
        Mat transformation = Imgproc.getPerspectiveTransform(new MatOfPoint2f(c), target);
        Mat straightened = new Mat();
        Imgproc.warpPerspective(image, straightened, transformation, new Size(Math.round(width), Math.round(height)));
        image.release();

        boolean written = Imgcodecs.imwrite(result.getAbsolutePath(), straightened);
        straightened.release();
        return written ? SchnipselError.NONE : SchnipselError.COULD_NOT_SAVE_FILE;
    }

    /**
     * Rotates the image file clockwise in place.
     */
    public boolean rotateImageFile(File file, RotationDegree degree) {
        Mat image = Imgcodecs.imread(file.getAbsolutePath());
        if (image.empty()) return false;
        int rotateCode;
        switch (degree) {
            case DEGREE_90:
                rotateCode = Core.ROTATE_90_CLOCKWISE;
                break;
            case DEGREE_180:
                rotateCode = Core.ROTATE_180;
                break;
            default:
                rotateCode = Core.ROTATE_90_COUNTERCLOCKWISE;
                break;
        }
        Core.rotate(image, image, rotateCode);
        boolean written = Imgcodecs.imwrite(file.getAbsolutePath(), image);
        image.release();
        return written;
    }

    /**
     * Writes the file again as the result config asks. Without a config there is nothing to do.
     */
    public boolean applyResultConfigBeforeSave(File file) {
        if (resultConfig == null) return true;
        Mat image = Imgcodecs.imread(file.getAbsolutePath());
        if (image.empty()) return false;

        int longerSide = Math.max(image.cols(), image.rows());
        if (resultConfig.maxImageSize > 0 && longerSide > resultConfig.maxImageSize) {
            double scale = (double) resultConfig.maxImageSize / longerSide;
            Imgproc.resize(image, image, new Size(), scale, scale, Imgproc.INTER_AREA);
        }
        boolean written = Imgcodecs.imwrite(file.getAbsolutePath(), image,
                new MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, resultConfig.jpegQuality));
        image.release();
        return written;
    }

    /**
     * Orders four corners as top left, top right, bottom right, bottom left: clockwise around
     * their centre, starting at the one nearest the image's top left.
     */
    private static Point[] orderCorners(Point[] points) {
        double cx = 0, cy = 0;
        for (Point p : points) {
            cx += p.x / points.length;
            cy += p.y / points.length;
        }
        final double centerX = cx, centerY = cy;
        Point[] sorted = points.clone();
        Arrays.sort(sorted, Comparator.comparingDouble(p -> Math.atan2(p.y - centerY, p.x - centerX)));
        int first = 0;
        for (int i = 1; i < sorted.length; i++) {
            if (sorted[i].x + sorted[i].y < sorted[first].x + sorted[first].y) first = i;
        }
        Point[] ordered = new Point[sorted.length];
        for (int i = 0; i < sorted.length; i++) ordered[i] = sorted[(first + i) % sorted.length].clone();
        return ordered;
    }

    private static double ratioOf(Point[] c) {
        double width = (distance(c[0], c[1]) + distance(c[3], c[2])) / 2;
        double height = (distance(c[0], c[3]) + distance(c[1], c[2])) / 2;
        return Math.max(width, height) / Math.max(1, Math.min(width, height));
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
