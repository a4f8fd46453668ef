/*
 * An immutable pair of a person's name and role that can travel in an Intent or Bundle; CREATOR
 * rebuilds it from the parcel that writeToParcel fills.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person who may sign for a job: the name and what the person is to the job (customer, tenant,
 * contact person...).
 */
public class PersonData implements Parcelable {
    private final String name;
    private final String type;

    public PersonData(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Reads in the order writeToParcel writes, name and then type; changing one order without the
     * other swaps the two values.
     */
    protected PersonData(Parcel in) {
        name = in.readString();
        type = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcel uses this to rebuild single instances and arrays of them.
     */
    public static final Creator<PersonData> CREATOR = new Creator<PersonData>() {
        @Override
        public PersonData createFromParcel(Parcel in) {
            return new PersonData(in);
        }

        @Override
        public PersonData[] newArray(int size) {
            return new PersonData[size];
        }
    };
}
