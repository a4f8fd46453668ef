/*
 * Connects a SettingsActivity's views to the activity. It looks up five required views inside the
 * given source view, stores one button in the activity, and installs listeners that forward four
 * clicks and one checkbox toggle to the activity's handler methods. It keeps each view it finds in
 * a field so that unbind can detach exactly those listeners. unbind may run only once: it drops
 * the activity reference, clears the button field, removes every listener, and then lets the base
 * binding release its own bindings.
 */
package de.bradetor.mobil.service.ui.settings;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SettingsActivity target;
    private View viewShowUnsyncedDocuments;
    private View viewContacts;
    private View viewSyncContacts;
    private View viewShowPending;
    private View viewShowUnsyncedBuchungen;

    /**
     * Uses the window's decor view as the search root, so every bound id must be present somewhere
     * in the activity's window.
     */
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base binding runs first, so its fields are bound before this class adds its own.
     */
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method for that error message.
        View view = Utils.findRequiredView(source, R.id.btn_show_unsynced_documents, "field 'btnShowUnsyncedDocuments' and method 'onShowUnsyncedDocumentsClick'");
        target.btnShowUnsyncedDocuments = view;
        viewShowUnsyncedDocuments = view;
        // ButterKnife's debouncing listener ignores further taps until the current click has been
        // handled, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowUnsyncedDocumentsClick();
            }
        });
        // The checkbox is bound only for its listener, and the activity receives the new checked
        // state p1.
        view = Utils.findRequiredView(source, R.id.cbo_contacts, "method 'onShouldSyncContactsCheckedChange'");
        viewContacts = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onShouldSyncContactsCheckedChange(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sync_contacts, "method 'onContactSyncClick'");
        viewSyncContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactSyncClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_show_pending, "method 'onShowPendingClick'");
        viewShowPending = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowPendingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_show_unsynced_buchungen, "method 'onShowUnsyncedBuchungenClick'");
        viewShowUnsyncedBuchungen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowUnsyncedBuchungenClick();
            }
        });
    }

    /**
     * Nulling target first means a second call finds null and throws instead of touching views
     * that were already cleared.
     */
    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnShowUnsyncedDocuments = null;

        viewShowUnsyncedDocuments.setOnClickListener(null);
        viewShowUnsyncedDocuments = null;
        ((CompoundButton) viewContacts).setOnCheckedChangeListener(null);
        viewContacts = null;
        viewSyncContacts.setOnClickListener(null);
        viewSyncContacts = null;
        viewShowPending.setOnClickListener(null);
        viewShowPending = null;
        viewShowUnsyncedBuchungen.setOnClickListener(null);
        viewShowUnsyncedBuchungen = null;

        // The base binding is released last, after this class has removed its own listeners.
        super.unbind();
    }
}
