/*
 * Holds a plain copy of one unit's data that can be parceled, so it can be passed in fragment
 * arguments and carried as a view tag. The wrapper constructor copies most fields from a
 * UnitWrapper and derives hasChildren from the subunit count. objectPath and the two
 * IncludesChildren flags are not set by that constructor and keep their defaults, although the
 * parcel still carries them. writeToParcel and the Parcel constructor must handle the fields in
 * the same order and with the same types, or every field after the first mismatch is read wrongly.
 */
package de.bradetor.mobil.service.ui.jobs.create.unit;

import android.os.Parcel;
import android.os.Parcelable;

import de.bradetor.mobil.service.data.wrapper.UnitWrapper;

public class Unit implements Parcelable {

  public long id;
  public String uuid;
  public String name;
  public String parentUuid;
  public boolean hasChildren;
  public boolean isCompletelyLoaded;
  public String objectPath;
  public boolean hasPruefschritte;
  public boolean hasAllPruefschritteDone;
  public boolean hasAuftragsdokumente;
  public boolean hasPruefschritteIncludesChildren;
  public boolean hasAllPruefschritteDoneIncludesChildren;
  public String jobIds;
  public String scancode;

  public Unit(UnitWrapper unit) {
    this.id = unit.getId();
    this.uuid = unit.getServerUuid();
    this.name = unit.getTitle();
    this.parentUuid = unit.getParentUuid();
    this.isCompletelyLoaded=unit.isCompletelyLoaded();
    // A count of 3 gives true and a count of 0 gives false.
    this.hasChildren = unit.getSubunitsCount() > 0;
    this.hasPruefschritte = unit.hasPruefschritte();
    this.hasAllPruefschritteDone = unit.hasAllPruefschritteDone();
    this.hasAuftragsdokumente = unit.hasAuftragsdokumente();
    this.jobIds=unit.getJobIdsAsString();
    this.scancode=unit.getScancode();
  }

  public static final Parcelable.Creator<Unit> CREATOR = new Parcelable.Creator<Unit>() {
    public Unit createFromParcel(Parcel in) {
      return new Unit(in);
    }

    public Unit[] newArray(int size) {
      return new Unit[size];
    }
  };

  /**
   * The read order matches writeToParcel exactly, with long, strings, bytes and strings in that
   * sequence.
   */
  protected Unit(Parcel in) {
    this.id = in.readLong();
    this.uuid = in.readString();
    this.name = in.readString();
    this.parentUuid = in.readString();
    // Each boolean takes one byte, and any nonzero value reads back as true.
    this.hasChildren = in.readByte() != 0;
    this.isCompletelyLoaded = in.readByte() != 0;
    this.objectPath = in.readString();
    this.hasPruefschritte = in.readByte() != 0;
    this.hasAllPruefschritteDone = in.readByte() != 0;
    this.hasAuftragsdokumente = in.readByte() != 0;
    this.hasPruefschritteIncludesChildren = in.readByte() != 0;
    this.hasAllPruefschritteDoneIncludesChildren = in.readByte() != 0;
    this.jobIds=in.readString();
    this.scancode=in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.id);
    dest.writeString(this.uuid);
    dest.writeString(this.name);
    dest.writeString(this.parentUuid);
    dest.writeByte(this.hasChildren ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isCompletelyLoaded ? (byte) 1 : (byte) 0);
    dest.writeString(this.objectPath);
    dest.writeByte(this.hasPruefschritte ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasAllPruefschritteDone ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasAuftragsdokumente ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasPruefschritteIncludesChildren ? (byte) 1 : (byte) 0);
    dest.writeByte(this.hasAllPruefschritteDoneIncludesChildren ? (byte) 1 : (byte) 0);
    dest.writeString(this.jobIds);
    dest.writeString(this.scancode);
  }

  @Override
  public int describeContents() {
    // No flags are reported, because the parcel holds only primitive values and strings.
    return 0;
  }
}
