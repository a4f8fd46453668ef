/*
 * Gives typed access to the views of the fragment_note layout under a CoordinatorLayout root: two
 * text inputs, three image buttons, an image list, a scroll view and three text views. inflate
 * builds the view tree and hands it to bind. bind looks up all ten children in order and stops
 * with a NullPointerException naming the first absent one, so every field of a returned binding is
 * set. The binding holds no state beyond these final references.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentNoteBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot exposes it, and a caller
     * attaches it when inflating without a parent.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Arbeit durchgeführt
     */
    @NonNull
    public final MultiAutoCompleteTextView atWorkDone;

    /**
     * Bemerkungen
     */
    @NonNull
    public final EditText etNotes;

    @NonNull
    public final ImageButton ibAddTexts;

    @NonNull
    public final ImageButton ibSpeechNotes;

    @NonNull
    public final ImageButton ibSpeechWork;

    /**
     * Bildergalerie
     */
    @NonNull
    public final RecyclerView rvImages;

    /**
     * Found by ID like the rest, so it is required, and a layout without it makes bind throw.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView textView3;

    /**
     * Label für die Bildergalerie
     */
    @NonNull
    public final TextView tvImagesHeader;

    /**
     * Meldung wenn keine Bilder vorhanden sind
     */
    @NonNull
    public final TextView tvNoImages;

    private FragmentNoteBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MultiAutoCompleteTextView atWorkDone, @NonNull EditText etNotes,
            @NonNull ImageButton ibAddTexts, @NonNull ImageButton ibSpeechNotes,
            @NonNull ImageButton ibSpeechWork, @NonNull RecyclerView rvImages,
            @NonNull NestedScrollView scrollView, @NonNull TextView textView3,
            @NonNull TextView tvImagesHeader, @NonNull TextView tvNoImages) {
        this.rootView = rootView;
        this.atWorkDone = atWorkDone;
        this.etNotes = etNotes;
        this.ibAddTexts = ibAddTexts;
        this.ibSpeechNotes = ibSpeechNotes;
        this.ibSpeechWork = ibSpeechWork;
        this.rvImages = rvImages;
        this.scrollView = scrollView;
        this.textView3 = textView3;
        this.tvImagesHeader = tvImagesHeader;
        this.tvNoImages = tvNoImages;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, leaving the placement of getRoot() to the caller.
     */
    @NonNull
    public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be given, and the root is added to it before bind
     * runs, so a failing bind leaves the view attached.
     */
    @NonNull
    public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag stops the inflater from attaching and returning parent; the new root is
        // what bind receives.
        View root = inflater.inflate(R.layout.fragment_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only if all ten IDs resolve under rootView; rootView must also be a
     * CoordinatorLayout for the final cast.
     */
    @NonNull
    public static FragmentNoteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks follow this order; if both et_notes and tv_no_images are missing, the first
            // break is at et_notes and that is the ID reported.
            id = R.id.at_work_done;
            MultiAutoCompleteTextView atWorkDone = ViewBindings.findChildViewById(rootView, id);
            if (atWorkDone == null) {
                break missingId;
            }

            id = R.id.et_notes;
            EditText etNotes = ViewBindings.findChildViewById(rootView, id);
            if (etNotes == null) {
                break missingId;
            }

            id = R.id.ib_add_texts;
            ImageButton ibAddTexts = ViewBindings.findChildViewById(rootView, id);
            if (ibAddTexts == null) {
                break missingId;
            }

            id = R.id.ib_speech_notes;
            ImageButton ibSpeechNotes = ViewBindings.findChildViewById(rootView, id);
            if (ibSpeechNotes == null) {
                break missingId;
            }

            id = R.id.ib_speech_work;
            ImageButton ibSpeechWork = ViewBindings.findChildViewById(rootView, id);
            if (ibSpeechWork == null) {
                break missingId;
            }

            // This and the next two IDs use camelCase entry names (rvImages, scrollView,
            // textView3), so the R.id constant here matches the field name exactly.
            id = R.id.rvImages;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.tv_images_header;
            TextView tvImagesHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvImagesHeader == null) {
                break missingId;
            }

            id = R.id.tv_no_images;
            TextView tvNoImages = ViewBindings.findChildViewById(rootView, id);
            if (tvNoImages == null) {
                break missingId;
            }

            // Constructor arguments follow field order; the root is passed by casting, not found
            // by a lookup.
            return new FragmentNoteBinding((CoordinatorLayout) rootView, atWorkDone, etNotes,
                    ibAddTexts, ibSpeechNotes, ibSpeechWork, rvImages, scrollView, textView3,
                    tvImagesHeader, tvNoImages);
        }
        // id still holds the constant of the step that broke out, so getResourceName yields its
        // name, such as one ending in id/rvImages.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
