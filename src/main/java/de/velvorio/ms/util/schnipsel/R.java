package de.velvorio.ms.util.schnipsel;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * The drawable for the center of the canvas
     */
    public static final int centerDrawable = 0x7f0400c1;
    /**
     * The color of the cntral and bottom anchor point
     */
    public static final int centerPointColor = 0x7f0400c3;
    /**
     * The stroke color of the contour
     */
    public static final int contourStrokeColor = 0x7f04017b;
    /**
     * The stroke width of the centour
     */
    public static final int contourStrokeWidth = 0x7f04017c;
    /**
     * The color of the magnifier stroke
     */
    public static final int mangnifierStrokeColor = 0x7f040361;
    /**
     * Color of the outer mask
     */
    public static final int maskColor = 0x7f04036a;
    /**
     * The color of the corner anchor points
     */
    public static final int pointColor = 0x7f040451;

    private attr() {}
  }
  public static final class color {
    public static final int schnipsel_transparent_black = 0x7f0603e4;
    public static final int schnipsel_transparent_black_cp = 0x7f0603e5;
    public static final int schnipsel_transparent_red = 0x7f0603e6;
    public static final int schnipsel_transparent_white = 0x7f0603e7;

    private color() {}
  }
  public static final class dimen {
    /**
     * The standard size for kritzel lines
     */
    public static final int kritzel_large_line = 0x7f0700bc;
    /**
     * The standard size for kritzel lines
     */
    public static final int kritzel_medium_line = 0x7f0700bd;
    /**
     * The standard size for kritzel lines
     */
    public static final int kritzel_small_line = 0x7f0700be;
    /**
     * The radius for the central point
     */
    public static final int schnipsel_center_point_radius = 0x7f070430;
    /**
     * The default value of the contour stroke width
     */
    public static final int schnipsel_contour_stroke_width = 0x7f070431;
    /**
     * The default padding inside the magnifier canvas
     */
    public static final int schnipsel_magnifier_canvas_padding = 0x7f070432;
    /**
     * The default magnifier stroke width
     */
    public static final int schnipsel_magnifier_stroke_width = 0x7f070433;
    /**
     * The radius for the anchor point.
     */
    public static final int schnipsel_point_radius = 0x7f070434;
    /**
     * The radius for the bottom sid point
     */
    public static final int schnipsel_side_point_radius = 0x7f070435;
    /**
     * The default touch tolerance
     */
    public static final int schnipsel_touch_distance_tolerance = 0x7f070436;
    /**
     * The default touch tolerance
     */
    public static final int schnipsel_touch_move_tolerance = 0x7f070437;

    private dimen() {}
  }
  public static final class drawable {
    public static final int ic_move = 0x7f08015e;

    private drawable() {}
  }
  public static final class id {
    /**
     * The crop view
     */
    public static final int cropview = 0x7f0a0146;
    /**
     * The kritzel view
     */
    public static final int kritzel_view = 0x7f0a0280;
    /**
     * The progress view
     */
    public static final int progress = 0x7f0a038b;

    private id() {}
  }
  public static final class layout {
    /**
     * Layout für das Zeichnungsfeld
     */
    public static final int fragment_kritzel = 0x7f0d0088;
    /**
     * Das Schnipsel-Layout
     */
    public static final int fragment_schnipsel = 0x7f0d009f;

    private layout() {}
  }
  public static final class string {
    public static final int app_name = 0x7f12003d;

    private string() {}
  }
  public static final class styleable {
    /**
     * Attributes that can be used with a SchnipselCropView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #SchnipselCropView_centerDrawable de.velvorio.ms.util.schnipsel:centerDrawable}</code></td><td>The drawable for the center of the canvas</td></tr>
     * <tr><td><code>{@link #SchnipselCropView_centerPointColor de.velvorio.ms.util.schnipsel:centerPointColor}</code></td><td>The color of the cntral and bottom anchor point</td></tr>
     * <tr><td><code>{@link #SchnipselCropView_contourStrokeColor de.velvorio.ms.util.schnipsel:contourStrokeColor}</code></td><td>The stroke color of the contour</td></tr>
     * <tr><td><code>{@link #SchnipselCropView_contourStrokeWidth de.velvorio.ms.util.schnipsel:contourStrokeWidth}</code></td><td>The stroke width of the centour</td></tr>
     * <tr><td><code>{@link #SchnipselCropView_mangnifierStrokeColor de.velvorio.ms.util.schnipsel:mangnifierStrokeColor}</code></td><td>The color of the magnifier stroke</td></tr>
     * <tr><td><code>{@link #SchnipselCropView_maskColor de.velvorio.ms.util.schnipsel:maskColor}</code></td><td>Color of the outer mask</td></tr>
     * <tr><td><code>{@link #SchnipselCropView_pointColor de.velvorio.ms.util.schnipsel:pointColor}</code></td><td>The color of the corner anchor points</td></tr>
     * </table>
     * @see #SchnipselCropView_centerDrawable
     * @see #SchnipselCropView_centerPointColor
     * @see #SchnipselCropView_contourStrokeColor
     * @see #SchnipselCropView_contourStrokeWidth
     * @see #SchnipselCropView_mangnifierStrokeColor
     * @see #SchnipselCropView_maskColor
     * @see #SchnipselCropView_pointColor
     */
    public static final int[] SchnipselCropView = {
      0x7f0400c1, 0x7f0400c3, 0x7f04017b, 0x7f04017c,
      0x7f040361, 0x7f04036a, 0x7f040451
    };
    /**
     * <p>This symbol is the offset where the {@link de.velvorio.ms.util.schnipsel.R.attr#centerDrawable}
     * attribute's value can be found in the {@link #SchnipselCropView} array.
     *
     * <p>Description:
     * The drawable for the center of the canvas
     *
     * @attr name de.velvorio.ms.util.schnipsel:centerDrawable
     */
    public static final int SchnipselCropView_centerDrawable = 0;
    /**
     * <p>This symbol is the offset where the {@link de.velvorio.ms.util.schnipsel.R.attr#centerPointColor}
     * attribute's value can be found in the {@link #SchnipselCropView} array.
     *
     * <p>Description:
     * The color of the cntral and bottom anchor point
     *
     * @attr name de.velvorio.ms.util.schnipsel:centerPointColor
     */
    public static final int SchnipselCropView_centerPointColor = 1;
    /**
     * <p>This symbol is the offset where the {@link de.velvorio.ms.util.schnipsel.R.attr#contourStrokeColor}
     * attribute's value can be found in the {@link #SchnipselCropView} array.
     *
     * <p>Description:
     * The stroke color of the contour
     *
     * @attr name de.velvorio.ms.util.schnipsel:contourStrokeColor
     */
    public static final int SchnipselCropView_contourStrokeColor = 2;
    /**
     * <p>This symbol is the offset where the {@link de.velvorio.ms.util.schnipsel.R.attr#contourStrokeWidth}
     * attribute's value can be found in the {@link #SchnipselCropView} array.
     *
     * <p>Description:
     * The stroke width of the centour
     *
     * @attr name de.velvorio.ms.util.schnipsel:contourStrokeWidth
     */
    public static final int SchnipselCropView_contourStrokeWidth = 3;
    /**
     * <p>This symbol is the offset where the {@link de.velvorio.ms.util.schnipsel.R.attr#mangnifierStrokeColor}
     * attribute's value can be found in the {@link #SchnipselCropView} array.
     *
     * <p>Description:
     * The color of the magnifier stroke
     *
     * @attr name de.velvorio.ms.util.schnipsel:mangnifierStrokeColor
     */
    public static final int SchnipselCropView_mangnifierStrokeColor = 4;
    /**
     * <p>This symbol is the offset where the {@link de.velvorio.ms.util.schnipsel.R.attr#maskColor}
     * attribute's value can be found in the {@link #SchnipselCropView} array.
     *
     * <p>Description:
     * Color of the outer mask
     *
     * @attr name de.velvorio.ms.util.schnipsel:maskColor
     */
    public static final int SchnipselCropView_maskColor = 5;
    /**
     * <p>This symbol is the offset where the {@link de.velvorio.ms.util.schnipsel.R.attr#pointColor}
     * attribute's value can be found in the {@link #SchnipselCropView} array.
     *
     * <p>Description:
     * The color of the corner anchor points
     *
     * @attr name de.velvorio.ms.util.schnipsel:pointColor
     */
    public static final int SchnipselCropView_pointColor = 6;

    private styleable() {}
  }
  public static final class xml {
    public static final int file_paths = 0x7f150001;

    private xml() {}
  }
}
