/*
 * Shows a flat list of contact items in a RecyclerView, choosing one of three view types by the
 * runtime class of each item. Items are appended with add and dropped with clear. Only clear
 * notifies the adapter, so rows added afterwards appear only after a later notify call. Headers
 * use the header layout, while channel rows and the add row share the channel entry layout, which
 * onBindViewHolder fills differently per item class. Clicks go to the callbacks given at
 * construction; edit mode only decides whether edited channels get a marker.
 */
package de.bradetor.mobil.service.ui.units;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.databinding.UnitComChannelEntryBinding;
import de.bradetor.mobil.service.databinding.UnitContactHeaderBinding;
import de.bradetor.mobil.service.ui.units.edit.contacts.ComChannelItem;
import de.bradetor.mobil.service.ui.units.edit.contacts.ContactHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts of a unit: a header per partner/person followed by its communication channels and,
 * in edit mode, a row to add a channel.
 */
public class UnitContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two click methods receive the item of the tapped row. hasBeenEdited is asked for each
     * channel row bound in edit mode, and never outside it, because of the short-circuit in the
     * visibility check.
     */
    public interface ItemClickCallbacks {
        void onAddComClicked(SingleUnitWithContactsProvider.AddComChannelItem item);

        void onEditComClicked(ComChannelItem item);

        boolean hasBeenEdited(ComChannelItem item);
    }

    /**
     * View type ids. onCreateViewHolder only tells TYPE_HEADER apart; the other two types use the
     * same layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COM_CHANNEL = 1;
    private static final int TYPE_ADD = 2;

    private final ItemClickCallbacks callbacks;
    private final boolean isInEditMode;
    /**
     * Insertion order is display order, and an item added twice is shown twice.
     */
    private final List<ContactsItem> items = new ArrayList<>();

    public UnitContactAdapter(ItemClickCallbacks callbacks, boolean isInEditMode) {
        this.callbacks = callbacks;
        this.isInEditMode = isInEditMode;
    }

    /**
     * No change is signalled here, so the RecyclerView sees new items only after a later notify
     * call.
     */
    public void add(ContactsItem item) {
        items.add(item);
    }

    /**
     * Notifies so the RecyclerView drops the rows that no longer exist in items.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ContactsItem item = items.get(position);
        if (item instanceof ContactHeader) {
            return TYPE_HEADER;
        }
        // Any item that is neither a header nor a channel gets TYPE_ADD. It must then be an
        // AddComChannelItem, or the cast when binding throws ClassCastException.
        return item instanceof ComChannelItem ? TYPE_COM_CHANNEL : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            UnitContactHeaderBinding binding = UnitContactHeaderBinding.inflate(inflater, parent, false);
            // The binding is kept in the holder, so binding a row needs no repeated view lookups.
            return new Holder<>(binding.getRoot(), binding);
        }
        UnitComChannelEntryBinding binding = UnitComChannelEntryBinding.inflate(inflater, parent, false);
        return new Holder<>(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactsItem item = items.get(position);
        // Holder<?> because the binding type depends on the view type. The casts below rely on
        // getItemViewType and onCreateViewHolder having chosen the matching layout for the item.
        Object binding = ((Holder<?>) holder).binding;
        // A recycled holder keeps its previous listener, so it is cleared here; header rows get
        // none.
        holder.itemView.setOnClickListener(null);
        if (item instanceof ContactHeader) {
            ContactHeader header = (ContactHeader) item;
            UnitContactHeaderBinding b = (UnitContactHeaderBinding) binding;
            setText(b.txtTitle, header.title);
            setText(b.tvName, header.name);
            setText(b.txtRole, header.role);
            setText(b.txtNote, header.note);
            setText(b.txtStreet, header.street);
            setText(b.txtTown, header.town);
        } else if (item instanceof ComChannelItem) {
            ComChannelItem channel = (ComChannelItem) item;
            UnitComChannelEntryBinding b = (UnitComChannelEntryBinding) binding;
            b.iconCommunication.setImageResource(channel.getTypeImageResource());
            setText(b.txtCommunication, channel.getData());
            setText(b.txtCommunicationCategory, channel.getCategoryString());
            setText(b.txtCommunicationNote, channel.getNote());
            // Edited channels are marked until the edits are synced.
            b.edited.setVisibility(isInEditMode && callbacks.hasBeenEdited(channel) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> callbacks.onEditComClicked(channel));
        } else {
            SingleUnitWithContactsProvider.AddComChannelItem add = (SingleUnitWithContactsProvider.AddComChannelItem) item;
            UnitComChannelEntryBinding b = (UnitComChannelEntryBinding) binding;
            // The add row reuses the channel layout. Category and note are hidden by passing null,
            // and the edited marker is forced off, because a recycled holder may still show a
            // channel's values.
            b.iconCommunication.setImageResource(R.drawable.menu_ic_action_add);
            b.txtCommunication.setText(R.string.add);
            setText(b.txtCommunicationCategory, null);
            setText(b.txtCommunicationNote, null);
            b.edited.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> callbacks.onAddComClicked(add));
        }
    }

    /** Empty values leave no blank line. */
    private static void setText(TextView view, String text) {
        view.setText(text);
        // Both null and "" hide the view. The text is still set first, so a hidden view does not
        // keep stale text.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Carries the binding of its layout, typed by B, so the adapter can fill the views directly.
     */
    private static class Holder<B> extends RecyclerView.ViewHolder {
        final B binding;

        Holder(View itemView, B binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
