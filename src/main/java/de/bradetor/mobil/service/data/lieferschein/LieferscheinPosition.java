/*
 * Holds one position entry as a mutable bean with name, descp, price, priceUnit, measure data,
 * catalogId, targetAmount, serverId, fingerprint and lagerortId. writeIntoDatabase copies most of
 * these fields into a LieferscheinPositionEditor and commits it, and Parcelable support lets the
 * object travel through a Parcel, which Lieferschein uses for its positions list. Identity rests
 * on serverId alone, because equals and hashCode ignore every other field.
 */
package de.bradetor.mobil.service.data.lieferschein;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import de.bradetor.mobil.service.data.editor.LieferscheinPositionEditor;

public class LieferscheinPosition implements Parcelable{

    private String  name;
    private String  descp;
    private float   price;
    private float   priceUnit;
    private String  measureTitle;
    private long    measureId;
    private String  catalogId;
    private float   targetAmount;
    private String  serverId;
    /**
     * Int value passed as-is to the editor's setFingerPrint; it plays no part in equals or
     * hashCode.
     */
    private int     fingerprint;
    private String  lagerortId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(float priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getMeasureTitle() {
        return measureTitle;
    }

    public void setMeasureTitle(String measureTitle) {
        this.measureTitle = measureTitle;
    }

    public long getMeasureId() {
        return measureId;
    }

    public void setMeasureId(long measureId) {
        this.measureId = measureId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public float getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(float targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public int getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(int fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getLagerortId() {
        return lagerortId;
    }

    public void setLagerortId(String lagerortId) {
        this.lagerortId = lagerortId;
    }

    /**
     * Creates an editor for the given pdsJobServerId, sets fields on it in one chain and returns
     * true only when commit() returns a value above 0. measureTitle is not passed to the editor,
     * and setFromOnlineSearch is always true here.
     */
    public boolean writeIntoDatabase(Context context, long pdsJobServerId) {
        LieferscheinPositionEditor editor = LieferscheinPositionEditor.create(context, pdsJobServerId);

        // priceUnit is cast to long, which drops the fractional part toward zero, so 2.9f becomes
        // 2 and -1.5f becomes -1.
        return editor.setServerId(serverId)
                .setFingerPrint(fingerprint)
                .setName(name)
                .setDescp(descp)
                .setPrice(price)
                .setPriceUnit((long) priceUnit)
                .setMeasureId(measureId)
                .setCatalogServerId(catalogId)
                .setAmount(targetAmount)
                .setFromOnlineSearch(true).setLagerortId(lagerortId).commit() > 0;
    }

    public LieferscheinPosition(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven fields, measureTitle included, in an order the Parcel constructor reads
     * back one for one; a change to one side must be made on the other too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.descp);
        dest.writeFloat(this.price);
        dest.writeFloat(this.priceUnit);
        dest.writeString(this.measureTitle);
        dest.writeLong(this.measureId);
        dest.writeString(this.catalogId);
        dest.writeFloat(this.targetAmount);
        dest.writeString(this.serverId);
        dest.writeInt(this.fingerprint);
        dest.writeString(this.lagerortId);
    }

    protected LieferscheinPosition(Parcel in) {
        this.name = in.readString();
        this.descp = in.readString();
        this.price = in.readFloat();
        this.priceUnit = in.readFloat();
        this.measureTitle = in.readString();
        this.measureId = in.readLong();
        this.catalogId = in.readString();
        this.targetAmount = in.readFloat();
        this.serverId = in.readString();
        this.fingerprint = in.readInt();
        this.lagerortId = in.readString();
    }

    /**
     * Lets the platform, and Lieferschein's createTypedArrayList call, rebuild positions from a
     * Parcel.
     */
    public static final Creator<LieferscheinPosition> CREATOR = new Creator<LieferscheinPosition>() {
        @Override
        public LieferscheinPosition createFromParcel(Parcel source) {
            return new LieferscheinPosition(source);
        }

        @Override
        public LieferscheinPosition[] newArray(int size) {
            return new LieferscheinPosition[size];
        }
    };

    /**
     * Compares only serverId, so two positions with the same serverId but different price or
     * amount are equal, and two positions whose serverId is null are also equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LieferscheinPosition that = (LieferscheinPosition) o;

        return serverId != null ? serverId.equals(that.serverId) : that.serverId == null;

    }

    /**
     * Hashes only serverId, matching equals; a null serverId hashes to 0.
     */
    @Override
    public int hashCode() {
        return serverId != null ? serverId.hashCode() : 0;
    }

    /**
     * Returns this same instance unchanged; no copy is made and no field is checked.
     */
    public LieferscheinPosition build() {
        return this;
    }
}
