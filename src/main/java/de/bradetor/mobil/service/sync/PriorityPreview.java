/*
 * Parcelable snapshot of a priority's server ID, title and color, built either from a priority
 * wrapper or from the priority fields of a job.
 */
package de.bradetor.mobil.service.sync;

import android.os.Parcel;
import android.os.Parcelable;

import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.PriorityWrapper;

public class PriorityPreview implements Parcelable {


    private String serverId;
    private String title;
    private int color;



    public PriorityPreview(PriorityWrapper prio) {
        this.serverId = prio.getServerId();
        this.title = prio.getTitle();
        this.color = prio.getColor();

    }

    /**
     * A job gives no priority server ID here, so the preview gets an empty one.
     */
    public PriorityPreview(JobWrapper job) {
        this.serverId = "";
        this.title = job.getPriorityTitle();
        this.color = job.getPriorityColor();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor below; reading in another order would swap
        // the two strings.
        dest.writeString(this.serverId);
        dest.writeString(this.title);
        dest.writeInt(this.color);
    }

    public PriorityPreview(Parcel in) {
        this.serverId = in.readString();
        this.title = in.readString();
        this.color = in.readInt();
    }

    public String getServerId() {
        return serverId;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }

    /**
     * Raw Creator type, used by the platform to rebuild previews and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public PriorityPreview createFromParcel(Parcel in) {
            return new PriorityPreview(in);
        }

        public PriorityPreview[] newArray(int size) {
            return new PriorityPreview[size];
        }
    };
}
