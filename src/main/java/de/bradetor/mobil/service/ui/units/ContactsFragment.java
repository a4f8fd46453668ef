/*
 * Shows the contact entries of the current unit in a RecyclerView and acts on taps on them. Each
 * updateUI clears the adapter and restarts loader 0. Its SingleUnitWithContactsProvider builds the
 * items for the current unit id and edit mode, and onLoadFinished appends them to the list. While
 * the fragment is resumed, a content observer on the communication-channel URI triggers the same
 * reload. Outside edit mode a tap on an entry opens a dialer, mail app or browser; in edit mode it
 * opens an editor dialog. Adding a channel also opens the editor, and both paths show the
 * activity's bad-unit dialog instead when a server id is missing.
 */
package de.bradetor.mobil.service.ui.units;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.custom.UnitContactDividerItemDecoration;
import de.bradetor.mobil.service.ui.units.base.RefreshableStructActivity;
import de.bradetor.mobil.service.ui.units.base.UnitBoundFragment;
import de.bradetor.mobil.service.ui.units.edit.UnitEditManager;
import de.bradetor.mobil.service.ui.units.edit.contacts.ComChannelItem;
import de.bradetor.mobil.service.ui.units.edit.contacts.EditComChannelFragment;

public class ContactsFragment extends UnitBoundFragment
        implements LoaderManager.LoaderCallbacks<SingleUnitWithContactsProvider.SingleUnitWithContacts>,
        UnitContactAdapter.ItemClickCallbacks {
    /* Members */
    //member views
    @BindView(R.id.liv_contacts)
    public RecyclerView livContacts;

    //member utils
    private UnitContactAdapter adapter;
    /**
     * Filled from color resources by the view binding when ButterKnife.bind runs.
     */
    @BindColor(R.color.color_primary)
    int primaryColor;
    @BindColor(R.color.text_color_content_light)
    int textColorInActive;
    /**
     * A new observer is created in onResume and unregistered in onPause, so it is only active
     * while the fragment is resumed.
     */
    private ContentObserver contactChangeObserver;

    /* LoaderFactory methods */

    @NonNull
    @Override
    public Loader<SingleUnitWithContactsProvider.SingleUnitWithContacts> onCreateLoader(int id, @Nullable Bundle args) {
        // Edit mode is read at the moment the loader is created, so a restart picks up the
        // activity's current mode.
        return new SingleUnitWithContactsProvider(getContext(), getCurrentUnitId(), isInEditMode());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<SingleUnitWithContactsProvider.SingleUnitWithContacts> loader, SingleUnitWithContactsProvider.SingleUnitWithContacts data) {
        // Items are appended, not replaced; updateUI clears the adapter before restarting, which
        // keeps one reload from doubling the list.
        for (ContactsItem item : data.data) {
            adapter.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<SingleUnitWithContactsProvider.SingleUnitWithContacts> loader) {
        // The loader's data is gone at this point, so the list is emptied to match.
        adapter.clear();
    }

    @Override
    @CallSuper
    @NonNull
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.unit_contacts_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // The adapter's edit mode is fixed when the view is created, and this fragment receives
        // its add and edit callbacks.
        adapter = new UnitContactAdapter(this, isInEditMode());
        livContacts.setLayoutManager(new LinearLayoutManager(getContext()));
        livContacts.addItemDecoration(new UnitContactDividerItemDecoration());
        livContacts.setAdapter(adapter);

        return rootView;
    }

    private boolean isInEditMode() {
        // Returns false when the host is not a RefreshableStructActivity, including when the
        // fragment is detached and getActivity() is null.
        return getActivity() instanceof RefreshableStructActivity
                && ((RefreshableStructActivity) getActivity()).isInEditMode();

    }

    @Override
    protected void updateUI(final long unitId) {
        // Clearing first pairs with the appending in onLoadFinished. The loader reads the unit id
        // through getCurrentUnitId, not from this parameter.
        adapter.clear();
        // restartLoader drops any running loader with id 0 and builds a fresh one through
        // onCreateLoader.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    /* Lifecycle Methods */

    @Override
    public void onResume() {
        super.onResume();
        // The observer's onChange runs on a main-looper handler, so the reload happens on the UI
        // thread.
        contactChangeObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                notifyContactChanged();
            }
        };

        // With notifyForDescendants set to false, only changes reported for exactly this URI wake
        // the observer, not changes reported for URIs below it.
        getContext().getContentResolver()
                .registerContentObserver(DataContract.URI.COM_CHAN.toUri(),
                        false,
                        contactChangeObserver);
    }

    @Override
    public void onPause() {
        // This unregisters the observer instance created by the most recent onResume.
        getContext().getContentResolver().unregisterContentObserver(contactChangeObserver);
        super.onPause();
    }

    /* Own methods */

    /**
     * lädt die Kontakte neu, falls sich Kommunikationskanäle geändert haben
     */
    public void notifyContactChanged() {
        // Reloads through updateUI, which clears the list and restarts the loader.
        updateUI(getCurrentUnitId());
    }

    private void useComChannel(final ComChannelItem comChannel) {
        Intent sendIntent = null;
        // Types other than these four leave sendIntent null, so the tap does nothing.
        switch (comChannel.getType()) {
            case MOBILE:
            case PHONE:
                sendIntent = new Intent(Intent.ACTION_DIAL);
                // For example, data "0301234" becomes "tel:0301234"; ACTION_DIAL opens the dialer
                // with the number filled in and does not place the call.
                sendIntent.setData(Uri.parse("tel:" + comChannel.getData()));
                break;
            case EMAIL:
                sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setData(Uri.parse("mailto:" + comChannel.getData()));
                break;
            case WEBSITE:
                String webData = comChannel.getData();
                if (!webData.startsWith("https://") && !webData.startsWith("http://"))
                    webData = "http://" + webData;
                sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse(webData));

                break;
        }

        if (sendIntent != null) {
            try {
                // If no installed app can handle the intent, the ActivityNotFoundException is
                // caught and the tap has no effect.
                startActivity(sendIntent);

            } catch (ActivityNotFoundException e) {
                // no app installed to handle the intent
            }
        }
    }

    private void editComChannel(final ComChannelItem comChannel) {
        // A stored channel (id above 0) that has no server id gets the bad-unit dialog. Ids of 0
        // or below, and stored ids that have a server id, open the editor.
        if (comChannel.getId() > 0 && TextUtils.isEmpty(comChannel.getServerId())) {
            ((RefreshableStructActivity) getActivity()).displayBadUnitDialog();
        } else {
            // The editor is shown through the child fragment manager, so it belongs to this
            // fragment.
            EditComChannelFragment fragment = EditComChannelFragment.getInstance(comChannel);
            fragment.show(getChildFragmentManager(), "EditComChannelFragment.tag");
        }
    }

    private void addComChannel(SingleUnitWithContactsProvider.AddComChannelItem comChannel) {
        // Without a server id on the contact, no new channel can be added and the bad-unit dialog
        // is shown.
        if (!comChannel.hasServerId) {
            ((RefreshableStructActivity) getActivity()).displayBadUnitDialog();

        } else {
            // A new ComChannelItem is built from only the contact type and contact id, so the
            // editor starts on an empty channel.
            EditComChannelFragment fragment = EditComChannelFragment.getInstance(new ComChannelItem(comChannel.contactType, comChannel.contactId));
            fragment.show(getChildFragmentManager(), "EditComChannelFragment.tag");
        }

    }

    /* Public Methods */

    public boolean hasBeenEdited(ComChannelItem item) {
        // A negative id counts as edited on its own. Any other id counts as edited only when
        // UnitEditManager holds an update for it.
        return (item.getId() < 0) || UnitEditManager.getInstance().hasUpdate(item);
    }

    @Override
    public void onAddComClicked(SingleUnitWithContactsProvider.AddComChannelItem item) {
        addComChannel(item);
    }

    @Override
    public void onEditComClicked(ComChannelItem item) {
        // Edit mode is checked again at tap time, while the adapter's copy was fixed when the view
        // was created.
        if (isInEditMode()) {
            editComChannel(item);
        } else {
            useComChannel(item);
        }
    }
}
