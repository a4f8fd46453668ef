/*
 * Binds the app bar detail layout, whose root is itself the container exposed as llAppDetails,
 * with three text views beneath it. bind fills llAppDetails by casting the root and finds the
 * name, number and planning views among the root's descendants. getRoot and llAppDetails therefore
 * hand out the same object, so a change made through either one affects the single underlying
 * view. A missing text view aborts binding with a NullPointerException naming its resource.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * ViewBinding binding for appbar_detail.xml — a LinearLayout with name,
 * number and planning TextViews.
 */
public final class AppbarDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same instance as rootView, exposed publicly under the layout's own name while getRoot serves
     * the ViewBinding contract.
     */
    @NonNull
    public final LinearLayout llAppDetails;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtNumber;

    @NonNull
    public final TextView txtPlanning;

    private AppbarDetailBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout llAppDetails,
        @NonNull TextView txtName,
        @NonNull TextView txtNumber,
        @NonNull TextView txtPlanning
    ) {
        this.rootView = rootView;
        this.llAppDetails = llAppDetails;
        this.txtName = txtName;
        this.txtNumber = txtNumber;
        this.txtPlanning = txtPlanning;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppbarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppbarDetailBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only supplies layout params here; attachment, if requested, is done by the
        // explicit addView.
        View root = inflater.inflate(R.layout.appbar_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppbarDetailBinding bind(@NonNull View rootView) {
        int viewId;

        // Cast rather than looked up, because findChildViewById searches only below rootView and
        // could never return the root itself.
        LinearLayout llAppDetails = (LinearLayout) rootView;

        // The three text views are resolved in order; the first one missing ends binding and is
        // the only id reported.
        viewId = R.id.txt_name;
        TextView txtName = ViewBindings.findChildViewById(rootView, viewId);
        if (txtName == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        viewId = R.id.txt_number;
        TextView txtNumber = ViewBindings.findChildViewById(rootView, viewId);
        if (txtNumber == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        viewId = R.id.txt_planning;
        TextView txtPlanning = ViewBindings.findChildViewById(rootView, viewId);
        if (txtPlanning == null) {
            String missingName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: " + missingName);
        }

        // The root is cast a second time here, yielding the same reference already held in
        // llAppDetails.
        return new AppbarDetailBinding(
            (LinearLayout) rootView,
            llAppDetails,
            txtName,
            txtNumber,
            txtPlanning
        );
    }
}
