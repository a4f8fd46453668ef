/*
 * Fills the six view fields of one RecipientAdapter row holder from its item view and clears them
 * again on unbind. Unlike the activity bindings it has no superclass and no click handlers,
 * because the adapter sets the listeners itself each time a row is bound.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class RecipientAdapter$RecipientHolder_ViewBinding implements Unbinder {
    private RecipientAdapter.RecipientHolder target;

    public RecipientAdapter$RecipientHolder_ViewBinding(RecipientAdapter.RecipientHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has another type, so the
        // layout and these fields must stay in step.
        target.rlAddRecipient = Utils.findRequiredViewAsType(source, R.id.rl_add_recipient, "field 'rlAddRecipient'", RelativeLayout.class);
        target.rlRecipient = Utils.findRequiredViewAsType(source, R.id.rl_recipient, "field 'rlRecipient'", RelativeLayout.class);
        target.txtRecipient = Utils.findRequiredViewAsType(source, R.id.txt_recipient, "field 'txtRecipient'", TextView.class);
        target.txtRecipientNote = Utils.findRequiredViewAsType(source, R.id.txt_recipient_note, "field 'txtRecipientNote'", TextView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", Button.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        RecipientAdapter.RecipientHolder target = this.target;
        // Guards against a second unbind; target is cleared before the fields, so any repeat call
        // trips this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAddRecipient = null;
        target.rlRecipient = null;
        target.txtRecipient = null;
        target.txtRecipientNote = null;
        target.imgDelete = null;
        target.divider = null;
    }
}
