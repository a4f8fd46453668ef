/*
 * Holds one info field type, copied from an InfoTypeWrapper row: its server id, title, value type
 * and combo values. It can be passed in a Parcel. The fields written in writeToParcel are read
 * back in the same order by the Parcel constructor, so the two must always change together.
 */
package de.bradetor.mobil.service.ui.units.edit;

import android.os.Parcel;
import android.os.Parcelable;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.InfoTypeWrapper;

import java.util.ArrayList;

public class InfoFieldType implements Parcelable {
    public static final Creator<InfoFieldType> CREATOR = new Creator<InfoFieldType>() {
        @Override
        public InfoFieldType createFromParcel(Parcel source) {
            return new InfoFieldType(source);
        }

        @Override
        public InfoFieldType[] newArray(int size) {
            return new InfoFieldType[size];
        }
    };
    private String serverId;
    private String title;
    private DataContract.Info.Type type;
    private ArrayList<String> comboValues;

    public InfoFieldType(InfoTypeWrapper infoTypeWrapper) {
        serverId = infoTypeWrapper.getServerId();
        title = infoTypeWrapper.getTitle();
        type = infoTypeWrapper.getType();
        comboValues = infoTypeWrapper.getComboValues();
    }

    public ArrayList<String> getComboValues() {
        return comboValues;
    }

    public String getServerId() {
        return serverId;
    }

    public String getTitle() {
        return title;
    }

    public DataContract.Info.Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serverId);
        dest.writeString(this.title);
        // The enum is stored as its ordinal, with -1 for a null type. Reading back indexes
        // values() by that number, so it depends on the enum keeping the same order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeStringList(this.comboValues);
    }

    protected InfoFieldType(Parcel in) {
        this.serverId = in.readString();
        this.title = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : DataContract.Info.Type.values()[tmpType];
        this.comboValues = in.createStringArrayList();
    }
}
