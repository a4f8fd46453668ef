/*
 * Holds one editable communication channel of a contact (phone, mobile, email, fax or web entry)
 * for the edit screens, and lets it travel between components as a Parcelable. An item starts
 * either blank in state NEW, for a channel being added, or from a stored wrapper in state
 * UNCHANGED; editing code moves it on from there. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. Enums cross the parcel as ordinals, with -1 standing
 * for null.
 */
package de.bradetor.mobil.service.ui.units.edit.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.ComChannelWrapper;
import de.bradetor.mobil.service.ui.units.ContactsItem;

public class ComChannelItem implements ContactsItem, Parcelable {
    /**
     * -1 marks an item not yet stored; only the wrapper constructor and setId replace it.
     */
    private long id = -1L;
    private long contactId;
    /**
     * Defaults for a blank item: empty texts, the commercial category and the phone type.
     */
    private String data = "";
    private String note = "";
    private DataContract.ComChannel.Category category = DataContract.ComChannel.Category.COMMERCIAL;
    private DataContract.ComChannel.Type type = DataContract.ComChannel.Type.PHONE;
    private ContactType contactType;
    private State state;
    /**
     * The edit dialog uses a non-null serverId to record the item as an edit of an existing server
     * entry instead of queueing it as new.
     */
    private String serverId;
    private String queueId;

    /**
     * Creates a blank channel for the given contact; id stays -1 and serverId and queueId stay
     * null, and state NEW makes the dialog title read as adding.
     */
    public ComChannelItem(ContactType type, long contactId) {
        this.contactType = type;
        this.contactId = contactId;
        this.state = State.NEW;
    }

    /**
     * Copies the stored values from the wrapper, except queueId, which stays null. State UNCHANGED
     * lets the dialog's first OK switch it to MODIFIED.
     */
    public ComChannelItem(ComChannelWrapper wrapper, ContactType type, long contactId) {
        this.id = wrapper.getId();
        this.data = wrapper.getData();
        this.note = wrapper.getNote();
        this.category = wrapper.getCategory();
        this.type = wrapper.getType();
        this.contactType = type;
        this.contactId = contactId;
        this.serverId = wrapper.getServerId();
        this.state = State.UNCHANGED;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public DataContract.ComChannel.Category getCategory() {
        return category;
    }

    public void setCategory(DataContract.ComChannel.Category category) {
        this.category = category;
    }

    /**
     * Requires a non-null category; a category restored from a -1 ordinal is null and makes this
     * throw NullPointerException.
     */
    public String getCategoryString() {
        return category.getTitle();
    }

    public DataContract.ComChannel.Type getType() {
        return type;
    }

    public void setType(DataContract.ComChannel.Type type) {
        this.type = type;
    }

    public int getTypeImageResource() {
        return type.getImageResourceId();
    }

    public ContactType getContactType() {
        return contactType;
    }

    public void setContactType(ContactType contactType) {
        this.contactType = contactType;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.contactId);
        dest.writeString(this.data);
        dest.writeString(this.note);
        // Stores the position within the enum, so reordering the enum constants changes what an
        // existing parcel decodes to.
        dest.writeInt(this.category == null ? -1 : this.category.ordinal());
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.contactType == null ? -1 : this.contactType.ordinal());
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeString(this.serverId);
        dest.writeString(this.queueId);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a change on one side
     * must be mirrored on the other.
     */
    protected ComChannelItem(Parcel in) {
        this.id = in.readLong();
        this.contactId = in.readLong();
        this.data = in.readString();
        this.note = in.readString();
        int tmpCategory = in.readInt();
        // -1 restores null; any other value indexes values(), so it must come from the same
        // constant order.
        this.category = tmpCategory == -1 ? null : DataContract.ComChannel.Category.values()[tmpCategory];
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : DataContract.ComChannel.Type.values()[tmpType];
        int tmpContactType = in.readInt();
        this.contactType = tmpContactType == -1 ? null : ContactType.values()[tmpContactType];
        int tmpState = in.readInt();
        this.state = tmpState == -1 ? null : State.values()[tmpState];
        this.serverId = in.readString();
        this.queueId = in.readString();
    }

    /**
     * Lets Android rebuild items from a Parcel, for example when the dialog reads its item back
     * out of the argument Bundle.
     */
    public static final Parcelable.Creator<ComChannelItem> CREATOR = new Parcelable.Creator<ComChannelItem>() {
        @Override
        public ComChannelItem createFromParcel(Parcel source) {
            return new ComChannelItem(source);
        }

        @Override
        public ComChannelItem[] newArray(int size) {
            return new ComChannelItem[size];
        }
    };
}
