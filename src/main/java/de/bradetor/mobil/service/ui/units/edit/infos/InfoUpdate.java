/*
 * Holds one pending value for one info field of one unit and carries it between Android components
 * as a Parcelable. A new instance starts with an empty value, and only the value and the field
 * type can change afterwards. The unit id is fixed once constructed.
 */
package de.bradetor.mobil.service.ui.units.edit.infos;

import android.os.Parcel;
import android.os.Parcelable;

import de.bradetor.mobil.service.ui.units.edit.InfoFieldType;

public class InfoUpdate implements Parcelable {

  public static final int NO_ID_ASSIGNED = -1;
  private final long unitId;

  private InfoFieldType type;

  private String value;

  public InfoUpdate(long unitId, InfoFieldType type) {

    this.unitId = unitId;
    this.type = type;
    this.value = "";
  }


  /**
   * Joins the unit id and the type's server id with an underscore, so unit 42 with server id 7
   * gives "42_7". The type must not be null here.
   */
  public String getCombinedId() {
    return unitId + "_" + type.getServerId();
  }

  public long getUnitId() {
    return unitId;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setTypeDefinition(InfoFieldType type) {
    this.type = type;
  }

  public InfoFieldType getTypeDefinition() {
    return type;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.value);
    dest.writeParcelable(this.type, 0);
    dest.writeLong(this.unitId);
  }

  /**
   * Reads the fields in the same order writeToParcel writes them: value, then type, then unit id.
   * Changing the order on only one side would put the wrong data into the wrong fields.
   */
  protected InfoUpdate(Parcel in) {
    this.value = in.readString();
    this.type = in.readParcelable(InfoFieldType.class.getClassLoader());
    this.unitId = in.readLong();
  }

  public static final Parcelable.Creator<InfoUpdate> CREATOR = new Parcelable.Creator<InfoUpdate>() {
    @Override
    public InfoUpdate createFromParcel(Parcel source) {
      return new InfoUpdate(source);
    }

    @Override
    public InfoUpdate[] newArray(int size) {
      return new InfoUpdate[size];
    }
  };
}
