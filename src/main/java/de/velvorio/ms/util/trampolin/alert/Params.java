/*
 * Holds the display settings of one alert dialog and writes them to and reads them from a Parcel,
 * so they can travel as fragment arguments and be rebuilt by TrampolinAlertDialog. The private
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package de.velvorio.ms.util.trampolin.alert;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

class Params implements Parcelable {

    CharSequence title;
    CharSequence message;
    /**
     * 0 means no custom layout; TrampolinAlertDialog skips inflation then.
     */
    int customView = 0;
    String customViewModelClassName;

    CharSequence positiveButtonText;
    CharSequence negativeButtonText;
    CharSequence neutralButtonText;

    CharSequence[] itemsTextArray;

    // Every Dialog allows tap on outside to be closed, unless explicitly forbidden
    boolean canceledOnTouchOutside = true;

    /**
     * -1 means no explicit theme is passed to AlertDialog.Builder.
     */
    int themeId = -1;

    Params() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        TextUtils.writeToParcel(title, dest, flags);
        TextUtils.writeToParcel(message, dest, flags);
        dest.writeInt(customView);
        dest.writeString(customViewModelClassName);
        // Negative is written before positive, and the reader follows this same order, so both
        // must change together.
        TextUtils.writeToParcel(negativeButtonText, dest, flags);
        TextUtils.writeToParcel(positiveButtonText, dest, flags);
        TextUtils.writeToParcel(neutralButtonText, dest, flags);
        dest.writeByte((byte) (canceledOnTouchOutside ? 1 : 0));
        dest.writeInt(themeId);

        // The count precedes the items; a null array is written as count 0 with no entries.
        dest.writeInt(itemsTextArray != null ? itemsTextArray.length : 0);
        if (itemsTextArray != null) {
            for (CharSequence itemText : itemsTextArray) {
                TextUtils.writeToParcel(itemText, dest, flags);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private Params(Parcel in) {
        this.title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.customView = in.readInt();
        this.customViewModelClassName = in.readString();
        this.negativeButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.positiveButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.neutralButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.canceledOnTouchOutside = in.readByte() != 0;
        this.themeId = in.readInt();

        int itemsTextArrayLength = in.readInt();

        // A count of 0 leaves itemsTextArray null, so an empty array comes back as null and no
        // item list is shown.
        if (itemsTextArrayLength > 0) {
            itemsTextArray = new CharSequence[itemsTextArrayLength];
            for (int i = 0; i < itemsTextArrayLength; i++) {
                itemsTextArray[i] = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            }
        }
    }

    public static final Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel source) {
            return new Params(source);
        }

        @Override
        public Params[] newArray(int size) {
            return new Params[size];
        }
    };
}
