/*
 * Parcelable value that holds four public strings so it can be passed between Android components.
 * The Parcel constructor reads the fields in the same order writeToParcel writes them (data, cat,
 * type, note), so the two must be changed together. Equality and the hash code cover data, cat and
 * type but not note.
 */
package de.bradetor.mobil.service.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Email implements Parcelable {
    public String data;
    public String cat;
    public String type;
    public String note;

    public Email() {
    }

    public Email(String data) {
        this.data = data;
    }

    protected Email(Parcel in) {
        data = in.readString();
        cat = in.readString();
        type = in.readString();
        note = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Email email = (Email) o;
        // note is left out, so two instances that differ only in note are equal.
        return Objects.equals(cat, email.cat) &&
                Objects.equals(data, email.data) &&
                Objects.equals(type, email.type);
    }

    @Override
    public int hashCode() {
        // Returns -1 whenever any of the three compared fields is null. Equal objects have the
        // same nulls, so they still get equal hashes.
        if (data != null && cat != null && type != null) {
            int result = data.hashCode();
            result = 31 * result + cat.hashCode();
            result = 31 * result + type.hashCode();
            return result;
        }
        return -1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeString(cat);
        dest.writeString(type);
        dest.writeString(note);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract needs this creator to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<Email> CREATOR = new Parcelable.Creator<Email>() {
        @Override
        public Email createFromParcel(Parcel in) {
            return new Email(in);
        }

        @Override
        public Email[] newArray(int size) {
            return new Email[size];
        }
    };
}
