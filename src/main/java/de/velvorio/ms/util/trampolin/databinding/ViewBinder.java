/*
 * Static binding adapters that data-binding layouts call for custom attributes. Each adapter turns
 * one attribute value into a single call on the view: setting visibility, setting an image
 * resource, setting text passed through Boldifier, picking a typeface style by name, installing an
 * IME "done" listener, or showing a circular image. Overloads that share an attribute name let the
 * layout pass either a resource id or a direct value.
 */
package de.velvorio.ms.util.trampolin.databinding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.BindingAdapter;

import de.velvorio.ms.util.trampolin.util.Boldifier;

public class ViewBinder {

  @BindingAdapter("visibleIf")
  public static void isVisible(@NonNull final View view, final boolean visible) {
    // INVISIBLE keeps the view's space in the layout; visibleOrGoneIf below uses GONE, which
    // removes it.
    view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  @BindingAdapter("visibleOrGoneIf")
  public static void isVisibleOrGone(@NonNull final View view, final boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @BindingAdapter("goneIf")
  public static void isGone(@NonNull final View view, final boolean gone) {
    // Inverse of visibleOrGoneIf: true hides the view and frees its space.
    view.setVisibility(gone ? View.GONE : View.VISIBLE);
  }

  @BindingAdapter("invisibleIf")
  public static void isInvisible(@NonNull final View view, final boolean invisible) {
    // Inverse of visibleIf: true hides the view but keeps its space.
    view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
  }

  @BindingAdapter("imageResource")
  public static void setImageResource(@NonNull final ImageView imageView, @DrawableRes final int drawable) {
    imageView.setImageResource(drawable);
  }

  @BindingAdapter("boldifyText")
  public static void setBoldifyText(@NonNull final TextView textView, final String text) {
    textView.setText(Boldifier.boldifyText(text));
  }

  @BindingAdapter("boldifyText")
  public static void setBoldifyText(@NonNull final TextView textView, @StringRes final int text) {
    // Resolves the string resource first, then applies the same Boldifier call as the String
    // overload.
    textView.setText(Boldifier.boldifyText(textView.getContext().getString(text)));
  }

  @BindingAdapter("typeface")
  public static void setTypeface(@NonNull final TextView textView, final String typeface) {
    // A String switch throws NullPointerException on a null value; any unlisted name, such as
    // "normal", falls to NORMAL.
    switch (typeface) {
      case "bold":
        // A null family makes the view use the default typeface in the given style, so any font
        // family set earlier is replaced.
        textView.setTypeface(null, Typeface.BOLD);
        break;
      case "italic":
        textView.setTypeface(null, Typeface.ITALIC);
        break;
      // Four spellings are accepted for the combined style.
      case "bold_italic":
      case "italic_bold":
      case "italicBold":
      case "boldItalic":
        textView.setTypeface(null, Typeface.BOLD_ITALIC);
        break;
      default:
        textView.setTypeface(null, Typeface.NORMAL);
        break;
    }
  }

  @FunctionalInterface
  public interface OnImeActionDoneListener {
    void onImeActionDone();
  }

  @BindingAdapter("onImeActionDone")
  public static void onImeActionDone(@NonNull final EditText editText, final OnImeActionDoneListener listener) {
    if (listener == null) {
      // A null listener removes any listener set earlier.
      editText.setOnEditorActionListener(null);
    } else {
      editText.setOnEditorActionListener((v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          listener.onImeActionDone();
          // Returning true consumes the DONE action; any other action returns false so the
          // editor's default handling still runs.
          return true;
        }
        return false;
      });
    }
  }

  @BindingAdapter("roundedImage")
  public static void roundedImage(@NonNull final ImageView imageView, @DrawableRes int resId) {
    // BitmapFactory.decodeResource returns null when the resource cannot be decoded as a bitmap,
    // and that null is passed on to the Bitmap overload.
    roundedImage(imageView, BitmapFactory.decodeResource(imageView.getResources(), resId));
  }

  @BindingAdapter("roundedImage")
  public static void roundedImage(@NonNull final ImageView imageView, @Nullable final Bitmap bitmap) {
    final RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
    // Circular mode clips the drawable to a circle, so a non-square bitmap shows only a centred
    // circle.
    roundedBitmapDrawable.setCircular(true);
    imageView.setImageDrawable(roundedBitmapDrawable);
  }
}
