/*
 * Holds the data of one Lieferschein as a mutable bean: string identifiers and texts, a long
 * belegDatum, an int positionenAnzahl and a list of LieferscheinPosition entries. Equality and
 * hashing cover every field, and the list is compared through List.equals, so its elements are
 * matched by LieferscheinPosition.equals. The object can travel through an Android Parcel:
 * writeToParcel writes the fields in one fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR lets the platform call that constructor.
 */
package de.bradetor.mobil.service.data.lieferschein;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Lieferschein implements Parcelable {

    private String   stoerungsId;
    private String   lieferscheinNummer;
    private String   lieferscheinId;
    private String   bezeichnung;
    private String   kostentraeger;
    /**
     * Stored as a raw long with no unit or format applied anywhere in this class; it takes part in
     * equals, hashCode and parceling like the other fields.
     */
    private long     belegDatum;
    private String   projektAkte;
    private String   partnerName;
    private String   serviceAuftragsNummer;
    private String   wartbareEineheitName;
    private String   externeNummer;
    /**
     * Set on its own through setPositionenAnzahl; nothing here derives it from positions.size(),
     * so the two can differ, and both are compared in equals.
     */
    private int      positionenAnzahl;
    /**
     * Stays null until setPositions is called; equals, hashCode and parceling each handle the null
     * case.
     */
    private List<LieferscheinPosition> positions;

    public String getStoerungsId() {
        return stoerungsId;
    }

    public void setStoerungsId(String stoerungsId) {
        this.stoerungsId = stoerungsId;
    }

    public String getLieferscheinNummer() {
        return lieferscheinNummer;
    }

    public void setLieferscheinNummer(String lieferscheinNummer) {
        this.lieferscheinNummer = lieferscheinNummer;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public String getKostentraeger() {
        return kostentraeger;
    }

    public void setKostentraeger(String kostentraeger) {
        this.kostentraeger = kostentraeger;
    }

    public long getBelegDatum() {
        return belegDatum;
    }

    public void setBelegDatum(long belegDatum) {
        this.belegDatum = belegDatum;
    }

    public String getProjektAkte() {
        return projektAkte;
    }

    public void setProjektAkte(String projektAkte) {
        this.projektAkte = projektAkte;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it also change this
     * object's equality and hash.
     */
    public List<LieferscheinPosition> getPositions() {
        return positions;
    }

    public String getLieferscheinId() {
        return lieferscheinId;
    }

    public void setLieferscheinId(String lieferscheinId) {
        this.lieferscheinId = lieferscheinId;
    }

    public String getServiceAuftragsNummer() {
        return serviceAuftragsNummer;
    }

    public void setServiceAuftragsNummer(String serviceAuftragsNummer) {
        this.serviceAuftragsNummer = serviceAuftragsNummer;
    }

    public String getWartbareEineheitName() {
        return wartbareEineheitName;
    }

    public void setWartbareEineheitName(String wartbareEineheitName) {
        this.wartbareEineheitName = wartbareEineheitName;
    }

    public String getExterneNummer() {
        return externeNummer;
    }

    public void setExterneNummer(String externeNummer) {
        this.externeNummer = externeNummer;
    }

    public int getPositionenAnzahl() {
        return positionenAnzahl;
    }

    public void setPositionenAnzahl(int positionenAnzahl) {
        this.positionenAnzahl = positionenAnzahl;
    }

    public void setPositions(List<LieferscheinPosition> positions) {
        this.positions = positions;
    }

    public Lieferschein() {}

    /**
     * Compares field by field, where each string field counts as equal when both sides are null or
     * String.equals holds. Because positions uses List.equals and LieferscheinPosition.equals
     * looks only at serverId, two Lieferschein whose positions differ just in price or amount
     * still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Lieferschein that = (Lieferschein) o;

        if (belegDatum != that.belegDatum) return false;
        if (positionenAnzahl != that.positionenAnzahl) return false;
        if (stoerungsId != null ? !stoerungsId.equals(that.stoerungsId) : that.stoerungsId != null)
            return false;
        if (lieferscheinNummer != null ? !lieferscheinNummer.equals(that.lieferscheinNummer) : that.lieferscheinNummer != null)
            return false;
        if (lieferscheinId != null ? !lieferscheinId.equals(that.lieferscheinId) : that.lieferscheinId != null)
            return false;
        if (bezeichnung != null ? !bezeichnung.equals(that.bezeichnung) : that.bezeichnung != null)
            return false;
        if (kostentraeger != null ? !kostentraeger.equals(that.kostentraeger) : that.kostentraeger != null)
            return false;
        if (projektAkte != null ? !projektAkte.equals(that.projektAkte) : that.projektAkte != null)
            return false;
        if (partnerName != null ? !partnerName.equals(that.partnerName) : that.partnerName != null)
            return false;
        if (serviceAuftragsNummer != null ? !serviceAuftragsNummer.equals(that.serviceAuftragsNummer) : that.serviceAuftragsNummer != null)
            return false;
        if (wartbareEineheitName != null ? !wartbareEineheitName.equals(that.wartbareEineheitName) : that.wartbareEineheitName != null)
            return false;
        if (externeNummer != null ? !externeNummer.equals(that.externeNummer) : that.externeNummer != null)
            return false;
        return positions != null ? positions.equals(that.positions) : that.positions == null;

    }

    /**
     * Combines the same fields as equals with the multiply-by-31 scheme, a null field adding 0, so
     * objects that are equal under equals get the same hash.
     */
    @Override
    public int hashCode() {
        int result = stoerungsId != null ? stoerungsId.hashCode() : 0;
        result = 31 * result + (lieferscheinNummer != null ? lieferscheinNummer.hashCode() : 0);
        result = 31 * result + (lieferscheinId != null ? lieferscheinId.hashCode() : 0);
        result = 31 * result + (bezeichnung != null ? bezeichnung.hashCode() : 0);
        result = 31 * result + (kostentraeger != null ? kostentraeger.hashCode() : 0);
        // Folds the 64-bit value into 32 bits by XOR of its high and low halves: for belegDatum =
        // 4294967297 the shift gives 1, the XOR gives 4294967296, and the int cast keeps the low
        // 32 bits, so this term adds 0.
        result = 31 * result + (int) (belegDatum ^ (belegDatum >>> 32));
        result = 31 * result + (projektAkte != null ? projektAkte.hashCode() : 0);
        result = 31 * result + (partnerName != null ? partnerName.hashCode() : 0);
        result = 31 * result + (serviceAuftragsNummer != null ? serviceAuftragsNummer.hashCode() : 0);
        result = 31 * result + (wartbareEineheitName != null ? wartbareEineheitName.hashCode() : 0);
        result = 31 * result + (externeNummer != null ? externeNummer.hashCode() : 0);
        result = 31 * result + positionenAnzahl;
        result = 31 * result + (positions != null ? positions.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor must read with the same types and
     * in exactly the same order; adding or moving a field on one side only shifts every later
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stoerungsId);
        dest.writeString(this.lieferscheinNummer);
        dest.writeString(this.lieferscheinId);
        dest.writeString(this.bezeichnung);
        dest.writeString(this.kostentraeger);
        dest.writeLong(this.belegDatum);
        dest.writeString(this.projektAkte);
        dest.writeString(this.partnerName);
        dest.writeString(this.serviceAuftragsNummer);
        dest.writeString(this.wartbareEineheitName);
        dest.writeString(this.externeNummer);
        dest.writeInt(this.positionenAnzahl);
        // Writes the list as a count followed by each element's own writeToParcel output; a null
        // list is written as a marker that reads back as null.
        dest.writeTypedList(this.positions);
    }

    protected Lieferschein(Parcel in) {
        this.stoerungsId = in.readString();
        this.lieferscheinNummer = in.readString();
        this.lieferscheinId = in.readString();
        this.bezeichnung = in.readString();
        this.kostentraeger = in.readString();
        this.belegDatum = in.readLong();
        this.projektAkte = in.readString();
        this.partnerName = in.readString();
        this.serviceAuftragsNummer = in.readString();
        this.wartbareEineheitName = in.readString();
        this.externeNummer = in.readString();
        this.positionenAnzahl = in.readInt();
        // Rebuilds the list through LieferscheinPosition.CREATOR, giving a new ArrayList of new
        // position objects rather than the sender's instances.
        this.positions = in.createTypedArrayList(LieferscheinPosition.CREATOR);
    }

    /**
     * Lets the platform recreate Lieferschein objects and arrays of them from a Parcel; Parcelable
     * looks this field up as a public static field named CREATOR.
     */
    public static final Creator<Lieferschein> CREATOR = new Creator<Lieferschein>() {
        @Override
        public Lieferschein createFromParcel(Parcel source) {
            return new Lieferschein(source);
        }

        @Override
        public Lieferschein[] newArray(int size) {
            return new Lieferschein[size];
        }
    };
}
