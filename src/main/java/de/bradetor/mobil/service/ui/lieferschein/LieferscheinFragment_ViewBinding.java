/*
 * Connects LieferscheinFragment's view fields and click handlers to an inflated layout. The
 * constructor looks each id up in the given root, and unbind later clears the fields and
 * listeners. ib_close, tv_title and ib_done are looked up as optional, so a layout may leave them
 * out, while the progress view, caption, list and no-results text are required lookups. Clicks go
 * through DebouncingOnClickListener to onCloseClicked and onDoneClicked.
 */
package de.bradetor.mobil.service.ui.lieferschein;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class LieferscheinFragment_ViewBinding implements Unbinder {
    private LieferscheinFragment target;

    private View ibCloseView;
    private View ibDoneView;

    public LieferscheinFragment_ViewBinding(final LieferscheinFragment target, View source) {
        this.target = target;

        View view;
        view = source.findViewById(R.id.ib_close);
        // The view may be null here; a listener is attached only when the view exists.
        target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        if (view != null) {
            ibCloseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCloseClicked();
                }
            });
        }
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = source.findViewById(R.id.ib_done);
        target.done = view;
        if (view != null) {
            ibDoneView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onDoneClicked();
                }
            });
        }
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        target.txtProgressCaption = Utils.findRequiredViewAsType(source, R.id.txt_progress_caption, "field 'txtProgressCaption'", TextView.class);
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        target.txtNoResults = Utils.findRequiredViewAsType(source, R.id.txt_no_results, "field 'txtNoResults'", TextView.class);
    }

    @Override
    public void unbind() {
        LieferscheinFragment target = this.target;
        // Unbinding works once; target is nulled first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibClose = null;
        target.tvTitle = null;
        target.done = null;
        target.progress = null;
        target.txtProgressCaption = null;
        target.rcv = null;
        target.txtNoResults = null;

        // Listeners are removed only from the optional views that were found during binding.
        if (ibCloseView != null) {
            ibCloseView.setOnClickListener(null);
            ibCloseView = null;
        }
        if (ibDoneView != null) {
            ibDoneView.setOnClickListener(null);
            ibDoneView = null;
        }
    }
}
