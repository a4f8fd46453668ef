/*
 * Binds ContactsFragment's RecyclerView from the inflated layout and resolves two colors from
 * resources into the fragment's int fields. unbind may run once and clears only the view field,
 * since the colors are plain int values.
 */
package de.bradetor.mobil.service.ui.units;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class ContactsFragment_ViewBinding implements Unbinder {
    private ContactsFragment target;

    @UiThread
    public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
        this.target = target;

        // Throws if liv_contacts is missing or is not a RecyclerView.
        target.livContacts = Utils.findRequiredViewAsType(source, R.id.liv_contacts, "field 'livContacts'", RecyclerView.class);
        Context context = source.getContext();
        target.primaryColor = ContextCompat.getColor(context, R.color.color_primary);
        target.textColorInActive = ContextCompat.getColor(context, R.color.text_color_content_light);
    }

    @Override
    public void unbind() {
        ContactsFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.livContacts = null;
    }
}
