/*
 * Shows a fragment as a frameless dialog pinned to the left or right screen edge, with or without
 * a slide animation, and sized either to a fixed dp width or to a percentage of the screen width.
 * The setters record side, animation and width mode in fields before the dialog is shown.
 * onSaveInstanceState writes those fields to the bundle and onCreateDialog reads them back, so the
 * setup survives recreation. onCreateDialog picks a style from side and animation, then builds a
 * SizedDialog whose show() applies the width once the window exists. Subclasses supply the layout
 * through getLayoutID; its views are bound in onCreateView and unbound in onDestroyView.
 */
package de.bradetor.mobil.service.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.AppCompatActivityGA;
import de.bradetor.mobil.service.util.Device;

public abstract class SlideInFragment<CONTROLLER extends AppCompatActivity> extends BaseDialogFragment{

    /**
     * Bundle keys shared by onSaveInstanceState and onCreateDialog; both sides must use the same
     * key or that value falls back to its default on restore.
     */
    private static String IS_SLIDE_IN = "isSlideIn";
    private static String IS_GRAVITY_LEFT = "isGravityLeft";
    private static String KEY_WIDTH_IN_DP = "widthInDp";
    private static String KEY_IS_WIDTH_IN_PERCENT = "isWidthInPercent";
    private static String KEY_WIDTH_IN_PERCENT = "widthInPercent";
    private static String KEY_IS_WIDTH_IN_PERCENT_PORTRAIT_LANDSCAPE = "isWidthInPercentForPortraitAndLandscape";
    private static String KEY_WIDTH_IN_PERCENT_PORTRAIT = "isWidthInPercentPortrait";
    private static String KEY_WIDTH_IN_PERCENT_LANDSCAPE = "isWidthInPercentLandscape";

    private boolean isGravityLeft = false;
    /**
     * Fixed width in dp, used by SizedDialog.show only while isWidthInPercent is false.
     */
    private int widthInDp = 400;
    /**
     * Chooses between widthInDp and percentage sizing; each width setter overwrites it, so the
     * last setter called decides.
     */
    private boolean isWidthInPercent;
    /**
     * When true together with isWidthInPercent, the portrait and landscape percentages replace
     * widthInPercent.
     */
    private boolean isWidthInPercentForPortraitAndLandscape;
    private float widthInPercent = 100;
    private float widthInPercentPortrait = 100;
    private float widthInPercentLandscape = 100;
    private boolean slideIn = true;
    private Unbinder unbinder;

    public void setSlideIn(boolean slideIn) {
        this.slideIn = slideIn;
    }

    public void setGravityLeft(boolean isGravityLeft) {
        this.isGravityLeft = isGravityLeft;
    }

    /**
     * Switches to fixed-width mode; stored percentages are kept but ignored until a percentage
     * setter runs again.
     */
    public void setWidthInDp(int widthInDp) {
        this.widthInDp = widthInDp;
        this.isWidthInPercent = false;
    }

    /**
     * Does not clear isWidthInPercentForPortraitAndLandscape, so after the two-argument overload
     * has been called, the per-orientation values still win over this one.
     */
    public void setWidthInPercent(float widthInPercent) {
        this.widthInPercent = widthInPercent;
        this.isWidthInPercent = true;
    }

    /**
     * Example: (100, 60) on a landscape screen 1000 px wide gives a window 600 px wide.
     */
    public void setWidthInPercent(float widthInPercentPortrait, float widthInPercentLandscape) {
        this.widthInPercentPortrait = widthInPercentPortrait;
        this.widthInPercentLandscape = widthInPercentLandscape;
        this.isWidthInPercent = true;
        this.isWidthInPercentForPortraitAndLandscape = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 gives a placeholder TextView showing the class name, and nothing is
        // bound.
        int layoutID = getLayoutID();
        if (layoutID != 0) {
            View view = inflater.inflate(layoutID, container, false);
            // Kept so onDestroyView can release the bound view fields.
            unbinder = ButterKnife.bind(this, view);
            return view;
        } else {
            TextView view = new TextView(inflater.getContext());
            view.setText(getClass().getSimpleName());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(20);
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        // Null when the placeholder view was created, since nothing was bound.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    public CONTROLLER getController() {
        // Unchecked cast of the host activity; returns null while the fragment is not attached.
        return (CONTROLLER) getActivity();
    }

    /**
     * Return 0 to get the placeholder view instead of an inflated layout.
     */
    protected abstract int getLayoutID();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Restores before setStyle so the saved side and animation choose the theme; each default
        // applies only when its key is absent.
        if (savedInstanceState != null) {
            this.slideIn = savedInstanceState.getBoolean(IS_SLIDE_IN, true);
            this.isGravityLeft = savedInstanceState.getBoolean(IS_GRAVITY_LEFT, true);
            this.widthInDp = savedInstanceState.getInt(KEY_WIDTH_IN_DP, 400);
            this.widthInPercent = savedInstanceState.getFloat(KEY_WIDTH_IN_PERCENT, 100);
            this.widthInPercentPortrait = savedInstanceState.getFloat(KEY_WIDTH_IN_PERCENT_PORTRAIT, 100);
            this.widthInPercentLandscape = savedInstanceState.getFloat(KEY_WIDTH_IN_PERCENT_LANDSCAPE, 100);
            this.isWidthInPercent = savedInstanceState.getBoolean(KEY_IS_WIDTH_IN_PERCENT, false);
            this.isWidthInPercentForPortraitAndLandscape = savedInstanceState.getBoolean(KEY_IS_WIDTH_IN_PERCENT_PORTRAIT_LANDSCAPE, false);
        }

        // setStyle must run before getTheme() below reads the theme id, or the dialog would get
        // the previous theme.
        if (slideIn)
            setStyle(STYLE_NO_FRAME, isGravityLeft ? R.style.DialogAnimatedLeft : R.style.DialogAnimatedRight);
        else
            setStyle(STYLE_NO_FRAME, isGravityLeft ? R.style.DialogLeft : R.style.DialogRight);

        // SizedDialog is an inner class, so show() reads this fragment's width fields at the
        // moment it is shown.
        Dialog dialog = new SizedDialog(getContext(), getTheme());
        Window window = dialog.getWindow();
        // Vertical centring combined with the chosen side; with the MATCH_PARENT height set in
        // show(), the window fills the height along that edge.
        window.setGravity(Gravity.CENTER_VERTICAL | (isGravityLeft ? Gravity.LEFT : Gravity.RIGHT));

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_SLIDE_IN, slideIn);
        outState.putBoolean(IS_GRAVITY_LEFT, isGravityLeft);
        outState.putInt(KEY_WIDTH_IN_DP, widthInDp);
        outState.putFloat(KEY_WIDTH_IN_PERCENT, widthInPercent);
        outState.putFloat(KEY_WIDTH_IN_PERCENT_PORTRAIT, widthInPercentPortrait);
        outState.putFloat(KEY_WIDTH_IN_PERCENT_LANDSCAPE, widthInPercentLandscape);
        outState.putBoolean(KEY_IS_WIDTH_IN_PERCENT, isWidthInPercent);
        outState.putBoolean(KEY_IS_WIDTH_IN_PERCENT_PORTRAIT_LANDSCAPE, isWidthInPercentForPortraitAndLandscape);
    }

    public class SizedDialog extends Dialog {
        public SizedDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void show() {
            // Called first so the window attributes exist before they are copied; setting them
            // afterwards applies the new size to the visible window.
            super.show();
            // Copies the current attributes so that only width, height and dim amount change.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(getWindow().getAttributes());
            if (!isWidthInPercent) {
                lp.width = Device.convertDpToPixel(widthInDp);
            } else {
                if (isWidthInPercentForPortraitAndLandscape) {
                    if (Device.isInPortraitMode())
                        lp.width = Math.round(Device.getScreenWidth() * widthInPercentPortrait / 100.0f);
                    else
                        lp.width = Math.round(Device.getScreenWidth() * widthInPercentLandscape / 100.0f);
                } else {
                    // Example: a screen 1080 px wide and 75 percent give Math.round(1080 * 75 /
                    // 100.0f) = 810 px.
                    lp.width = Math.round(Device.getScreenWidth() * widthInPercent / 100.0f);
                }
            }
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Dims the content behind the dialog by 30 percent.
            lp.dimAmount = 0.3f;
            getWindow().setAttributes(lp);
        }

        /**
         * Any other host gets the default dialog behaviour, which cancels the dialog.
         */
        @Override
        public void onBackPressed() {
            /* check, if fragment is loaded from activity
            if so, call activitis onBackPressed to fire provide custom back action */
            if (getActivity() instanceof AppCompatActivityGA)
                getActivity().onBackPressed();
            else
                super.onBackPressed();
        }
    }

}
