/*
 * Marks a range of an Editable as a tappable placeholder, drawn as a rounded pill with a label and
 * an edit icon in a white circle. Tapping it in an EditText replaces the range with a stored
 * replacement string. getSize fixes height and width once, from the first font metrics it gets.
 * After that it only widens the line metrics. draw centres the pill in the line and paints
 * background, label, circle and icon using those cached sizes.
 */
package de.bradetor.mobil.service.ui.jobs.notes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Editable
import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import de.bradetor.mobil.service.R
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class STBPlaceholderSpan private constructor(
	context: Context,
	message: Editable,
	start: Int,
	end: Int,
	private val replacement: String
) : ImageSpan(ContextCompat.getDrawable(context, R.drawable.ic_edit_primary)!!, ALIGN_BASELINE) {

	private val placeholderText: String
	private val backgroundColor: Int
	private val textColor: Int
	private val iconCircleColor: Int
	/**
	 * padding sets the label's left inset, and imagePadding is the gap between label and icon;
	 * both count toward width.
	 */
	private val padding: Int
	private val imagePadding: Int
	private val circlePadding: Int
	private var verticalSpacing: Int = 0
	private var minHeight: Int = 0

	/**
	 * -1 means not yet measured. The first getSize call with metrics sets height, iconWidth and
	 * width, and they stay fixed after that.
	 */
	private var height = -1
	private var width = -1
	private var iconWidth = 0

	// Cache for performance
	var cachedIconHeight = -1
	var cachedScaledIconBitmap: Bitmap? = null

	companion object {
		@JvmStatic
		fun create(context: Context, message: Editable, start: Int, end: Int, replacement: String) {
			message.setSpan(STBPlaceholderSpan(context, message, start, end, replacement), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}
	}

	init {
		placeholderText = context.resources.getString(R.string.stb_placeholder_text)
		backgroundColor = ContextCompat.getColor(context, R.color.color_primary)
		textColor = ContextCompat.getColor(context, R.color.bg_white)
		iconCircleColor = ContextCompat.getColor(context, R.color.bg_white)

		padding = context.resources.getDimensionPixelSize(R.dimen.stb_placeholder_padding)
		imagePadding = context.resources.getDimensionPixelSize(R.dimen.stb_placeholder_image_padding)
		circlePadding = context.resources.getDimensionPixelSize(R.dimen.stb_placeholder_circle_padding)
		verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.padding)
		minHeight = context.resources.getDimensionPixelSize(R.dimen.stb_placeholder_min_height)

		// The ClickableSpan over the same range is what reacts to taps. It keeps this span so it
		// can find the current range later.
		message.setSpan(ReplacementSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

		message.setSpan(this, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
	}

	override fun getSize(
		paint: Paint,
		text: CharSequence,
		start: Int,
		end: Int,
		fm: Paint.FontMetricsInt?
	): Int {
		// With null metrics only the cached width is returned, which is -1 before the first
		// measurement.
		fm?.let { fontMetrics ->
			adjustFontMetrics(paint, fm)

			if (width == -1) {
				// Example: top -30 and bottom 8 give 38; with minHeight 48, height and iconWidth
				// become 48.
				height = calculateHeight(fontMetrics.top, fontMetrics.bottom)
				iconWidth = height
				width = calculateWidth(paint)
			}
		}
		return width
	}

	private fun calculateWidth(paint: Paint): Int {
		val bounds = Rect()
		paint.getTextBounds(placeholderText, 0, placeholderText.length, bounds)
		return padding + imagePadding + bounds.width() + iconWidth
	}

	private fun calculateHeight(top: Int, bottom: Int): Int {
		// Once height is set, the arguments are ignored, so all draw helpers use the same fixed
		// height.
		if (height != -1) return height
		return max(bottom - top, minHeight)
	}

	/**
	 * Get line height based on text height plus vertical spacing.
	 *
	 * @param paint   Text Paint object
	 * @param fm      Font metrics
	 */
	private fun adjustFontMetrics(paint: Paint, fm: Paint.FontMetricsInt) {
		// Skipped until height is known. Each side grows by half the extra height plus half the
		// vertical spacing. Example: height 48, ascent -28, descent 8, top -30 and spacing 16 give
		// padding 6, top -36 and ascent -44. If height is less than the text height, min and max
		// keep the original edges.
		if (height != -1) {
			paint.getFontMetricsInt(fm)
			val textHeight = fm.descent - fm.ascent
			val spacing = verticalSpacing / 2
			val padding = (height - textHeight) / 2
			val top = min(fm.top, fm.top - padding)
			val bottom = max(fm.bottom, fm.bottom + padding)
			fm.ascent = top - spacing
			fm.descent = bottom + spacing
			fm.top = fm.ascent
			fm.bottom = fm.descent
		}
	}

	override fun draw(
		canvas: Canvas,
		text: CharSequence,
		start: Int,
		end: Int,
		x: Float,
		top: Int,
		y: Int,
		bottom: Int,
		paint: Paint
	) {
		val _top: Int
		val _bottom: Int

		if (height != -1) {
			// Example: line top 0, bottom 60, height 48 give middle 30, _top 6 and _bottom 54.
			val middle = top + (bottom - top) / 2
			_top = middle - height / 2
			_bottom = _top + height
		} else {
			_top = top
			_bottom = bottom
		}

		// Order sets layering: background first, then label and circle over it, and the icon last
		// so it lies on the circle.
		drawBackground(canvas, x, _top, _bottom, paint)
		drawText(canvas, x, _top, _bottom, paint)
		drawIcon(canvas, x, _top, _bottom, paint)
	}

	private fun drawBackground(canvas: Canvas, x: Float, top: Int, bottom: Int, paint: Paint) {
		paint.color = backgroundColor
		val height = calculateHeight(top, bottom)
		val rect = RectF(x, top.toFloat(), x + width, bottom.toFloat())
		// A corner radius of half the height gives fully round ends.
		canvas.drawRoundRect(rect, (height / 2).toFloat(), (height / 2).toFloat(), paint)
	}

	private fun drawText(canvas: Canvas, x: Float, top: Int, bottom: Int, paint: Paint) {
		paint.color = textColor
		val height = calculateHeight(top, bottom)

		val fontMetrics = paint.fontMetrics
		// Moves the baseline so the glyph box sits centred in the pill.
		val baseline = top + (height / 2 + (-fontMetrics.top - fontMetrics.bottom) / 2)

		canvas.drawText(placeholderText, 0, placeholderText.length, x + padding, baseline.toFloat(), paint)
	}

	private fun drawIcon(canvas: Canvas, x: Float, top: Int, bottom: Int, paint: Paint) {
		drawIconCircle(canvas, x, top, bottom, paint)
		drawIconBitmap(canvas, x, top, bottom, paint)
	}

	private fun drawIconCircle(canvas: Canvas, x: Float, top: Int, bottom: Int, paint: Paint) {
		paint.color = iconCircleColor
		val height = calculateHeight(top, bottom)
		val radius = (height - circlePadding) / 2.0f
		// Right-aligned: height 48 and circlePadding 8 give radius 20 and centre x+width-24,
		// leaving 4 px at the right edge.
		canvas.drawCircle(x + width - radius - circlePadding / 2.0f, top + height / 2.0f, radius, paint)
	}

	private fun drawIconBitmap(canvas: Canvas, x: Float, top: Int, bottom: Int, paint: Paint) {
		if (drawable == null) {
			return
		}

		val height = calculateHeight(top, bottom)

		// The scaled bitmap is rebuilt only when the height changes, sized to fit within half the
		// height.
		if (cachedIconHeight != height || cachedScaledIconBitmap == null) {
			cachedIconHeight = height
			// Only its size feeds scaledIcon, and it is recycled right away.
			val realImage = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
			cachedScaledIconBitmap = scaledIcon(realImage, (height * 0.5f))
			realImage.recycle()
		}

		val icon = cachedScaledIconBitmap ?: return

		// The drawable is painted into the cached bitmap on every draw.
		val iconCanvas = Canvas(icon)
		drawable.setBounds(0, 0, iconCanvas.width, iconCanvas.height)
		drawable.draw(iconCanvas)

		// Centres the icon in the height-wide square at the pill's right end, e.g. height 48 and
		// icon 24 give offset 12.
		val xOffset = (height - iconCanvas.width) / 2
		val yOffset = (height - iconCanvas.height) / 2

		canvas.drawBitmap(icon, x + width - height + xOffset, top + yOffset.toFloat(), paint)
	}

	/**
	 * Scales the [realImage] to [maxImageSize].  You should [Bitmap.recycle] the realImage after calling this, if
	 * you don't need it.
	 */
	private fun scaledIcon(realImage: Bitmap, maxImageSize: Float): Bitmap {
		// Keeps the aspect ratio: maxImageSize 24 on a 48x32 image gives ratio 0.5, so the result
		// is 24x16.
		val ratio = min(maxImageSize / realImage.width, maxImageSize / realImage.height)
		return Bitmap.createScaledBitmap(realImage, (ratio * realImage.width).roundToInt(), (ratio * realImage.height).roundToInt(), true)
	}

	override fun toString(): String {
		return placeholderText
	}

	private class ReplacementSpan(private val parent: STBPlaceholderSpan) : ClickableSpan() {
		override fun onClick(widget: View) {
			val text = if (widget is EditText) {
				widget
			} else {
				null
			} ?: return

			val start = text.editableText.getSpanStart(parent)
			val end = text.editableText.getSpanEnd(parent)

			// Returns only when the parent span is no longer attached to this text.
			if (start < 0 && end < 0) {
				return
			}

			// Both spans are removed before the replace, so neither stays on the new text.
			text.editableText.removeSpan(parent)
			text.editableText.removeSpan(this)

			val replacementText: CharSequence = parent.replacement

			text.editableText.replace(start, end, replacementText)

			// Posted to the view's queue so the cursor lands after the inserted text once the edit
			// has been handled.
			text.post { text.setSelection(start + replacementText.length) }
		}
	}

}
