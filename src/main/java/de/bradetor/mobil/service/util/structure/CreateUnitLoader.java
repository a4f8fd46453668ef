/*
 * Creates a unit on the loader's background thread through the operator from OperatorProvider and
 * yields true only when the loader was not cancelled first and createUnit reports success. The
 * nested CreateUnitParams carries the parent UUID, name and unit type and can be written to and
 * rebuilt from a Parcel.
 */
package de.bradetor.mobil.service.util.structure;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.loader.content.AsyncTaskLoader;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.operators.ComServiceOperator;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;

public class CreateUnitLoader extends AsyncTaskLoader<Boolean> {
    private CreateUnitParams params;
    /**
     * Set by onCanceled and read only before the operator call, so a cancel that arrives while
     * createUnit is running does not stop it.
     */
    private boolean killed;

    public CreateUnitLoader(Context context, CreateUnitParams p) {
        super(context);
        this.params = p;
        killed = false;
    }

    @Override
    public void onCanceled(Boolean data) {
        super.onCanceled(data);
        killed = true;
    }

    @Override
    public Boolean loadInBackground() {
        ComServiceOperator operator = OperatorProvider.getOperator();

        // Short-circuits: once killed is set, createUnit is never called and the result is false.
        return !killed && operator.createUnit(params.parentUuid, params.name, params.type);
    }


    public static class CreateUnitParams implements Parcelable {
        public CreateUnitParams(String parentUuid, String name, DataContract.Unit.Type type) {
            this.parentUuid = parentUuid;
            this.name = name;
            this.type = type;
        }

        private CreateUnitParams(Parcel in) {
            // Be aware that the strings may be null
            String value = in.readString();
            // A null parentUuid or name written by writeToParcel comes back as an empty string, so
            // nulls do not survive a round trip.
            this.parentUuid = null != value ? value : "";
            value = in.readString();
            this.name = null != value ? value : "";
            // The read order (two strings, then the type id) must match the write order in
            // writeToParcel.
            this.type = DataContract.Unit.Type.fromId(in.readInt());
        }

        private final String parentUuid, name;
        private final DataContract.Unit.Type type;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(parentUuid);
            dest.writeString(name);
            dest.writeInt(type.toId());
        }

        public static final Parcelable.Creator CREATOR = new Creator() {
            @Override
            public CreateUnitParams createFromParcel(Parcel source) {
                return new CreateUnitParams(source);
            }

            @Override
            public CreateUnitParams[] newArray(int size) {
                return new CreateUnitParams[size];
            }
        };
    }
}
