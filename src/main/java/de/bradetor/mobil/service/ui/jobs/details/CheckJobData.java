/*
 * Carries the result of checking a job before it is finished, across a Parcel, in one of three
 * shapes picked by the constructor: too big with its size, missing data with messages and maps, or
 * fine. The missing-data shape holds the messages, whether the notes are empty, and id-to-name
 * maps of unedited checklists and unchecked test steps. Those long-keyed maps are stored as
 * int-keyed SparseArrays so Parcel.writeSparseArray can write them, and the getters widen them
 * back into new LongSparseArrays.
 */
package de.bradetor.mobil.service.ui.jobs.details;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.collection.LongSparseArray;

public class CheckJobData implements Parcelable {
    public static final Parcelable.Creator<CheckJobData> CREATOR = new Parcelable.Creator<CheckJobData>() {
        @Override
        public CheckJobData createFromParcel(Parcel source) {return new CheckJobData(source);}

        @Override
        public CheckJobData[] newArray(int size) {return new CheckJobData[size];}
    };
    private CheckJobResult checkJobResult;
    /**
     * Only set by the too-big constructor; it stays 0 for the other two shapes.
     */
    private long size;

    // fields for Missing Data
    private String[] missingData;
    private boolean notesEmpty;
    private SparseArray<Object> unedtitedChecklists;
    private SparseArray<Object> uncheckedTestSteps;

    /**
     * Only the size is kept; the missing-data fields stay null or false.
     */
    CheckJobData(long size) {
        this.size = size;
        this.checkJobResult = CheckJobResult.JOB_TOO_BIG;
    }

    CheckJobData(String[] missingData, boolean notesEmpty,
                 LongSparseArray<String> unedtitedChecklists,
                 LongSparseArray<String> uncheckedTestSteps) {
        this.missingData = missingData;
        this.notesEmpty = notesEmpty;
        SparseArray<Object> unedtitedChecklistsInt = new SparseArray<>();
        for (int i = 0; i < unedtitedChecklists.size(); i++) {
            // Each key is narrowed to int, so ids must fit in int range: for example 4294967297
            // would come back as 1.
            unedtitedChecklistsInt.put((int) unedtitedChecklists.keyAt(i), unedtitedChecklists.valueAt(i));
        }
        this.unedtitedChecklists = unedtitedChecklistsInt;
        SparseArray<Object> uncheckedTestStepsInt = new SparseArray<>();
        for (int i = 0; i < uncheckedTestSteps.size(); i++) {
            uncheckedTestStepsInt.put((int) uncheckedTestSteps.keyAt(i), uncheckedTestSteps.valueAt(i));
        }
        this.uncheckedTestSteps = uncheckedTestStepsInt;
        this.checkJobResult = CheckJobResult.MISSING_DATA;
    }

    CheckJobData() {
        this.checkJobResult = CheckJobResult.FINE;
    }

    public CheckJobResult getCheckJobResult() {
        return checkJobResult;
    }

    public long getSize() {
        return size;
    }

    public String[] getMissingData() {
        return missingData;
    }

    public boolean isNotesEmpty() {
        return notesEmpty;
    }

    public LongSparseArray<String> getUnedtitedChecklists() {
        // Builds a new copy on each call, so changing the returned array leaves this object
        // unchanged.
        LongSparseArray<String> array = new LongSparseArray<>();

        for (int i = 0; i < this.unedtitedChecklists.size(); i++) {
            // Values are cast back to String, which holds because the constructor only stores
            // Strings.
            array.put((long) this.unedtitedChecklists.keyAt(i), (String) this.unedtitedChecklists.valueAt(i));
        }
        return array;
    }

    public LongSparseArray<String> getUncheckedTestSteps() {
        LongSparseArray<String> array = new LongSparseArray<>();

        for (int i = 0; i < this.uncheckedTestSteps.size(); i++) {
            array.put((long) this.uncheckedTestSteps.keyAt(i), (String) this.uncheckedTestSteps.valueAt(i));
        }
        return array;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes must keep the order the Parcel constructor reads them in; -1 marks a null
        // result.
        dest.writeInt(this.checkJobResult == null ? -1 : this.checkJobResult.ordinal());
        dest.writeLong(this.size);
        dest.writeStringArray(this.missingData);
        dest.writeByte(this.notesEmpty ? (byte) 1 : (byte) 0);
        dest.writeSparseArray(this.unedtitedChecklists);
        dest.writeSparseArray(this.uncheckedTestSteps);
    }

    protected CheckJobData(Parcel in) {
        int tmpCheckJobResult = in.readInt();
        // The ordinal maps back through values(), so reordering the enum constants would change
        // the meaning of parceled data.
        this.checkJobResult = tmpCheckJobResult == -1 ? null : CheckJobResult.values()[tmpCheckJobResult];
        this.size = in.readLong();
        this.missingData = in.createStringArray();
        this.notesEmpty = in.readByte() != 0;
        this.unedtitedChecklists = in.readSparseArray(Object.class.getClassLoader());
        this.uncheckedTestSteps = in.readSparseArray(Object.class.getClassLoader());
    }

    /**
     * One value per constructor, telling the reader which fields are filled.
     */
    public enum CheckJobResult {
        JOB_TOO_BIG, // size
        MISSING_DATA, // missing data
        FINE
    }
}
