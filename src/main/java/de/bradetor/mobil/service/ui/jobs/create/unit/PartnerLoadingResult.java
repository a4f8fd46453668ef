/*
 * Carries the outcome of ensuring a partner and its unit structure. It holds either an error code
 * alone or the partner id, root unit id, whether the root unit exists, the root unit when it has
 * no subunits, and a preselected unit. The database-reading constructor runs on the loader thread.
 * The instance then crosses component boundaries as a Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package de.bradetor.mobil.service.ui.jobs.create.unit;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.sync.EnsurePartnerError;
import de.bradetor.mobil.service.sync.PlainPartner;

/**
 * Result of ensuring a partner and loading its unit structure.
 */
public class PartnerLoadingResult implements Parcelable {

    /**
     * -1: Partner found locally
     * 4: Partner was not found locally
     * Otherwise the error code of the {@link EnsurePartnerError}
     */
    private final long errorCode;
    /**
     * Set to -1 by the error constructor.
     */
    private final long partnerId;
    /**
     * The partner row's root unit id, or -1 when there is an error or the partner row is missing.
     */
    private final long rootId;
    private final boolean hasUnitsAtAll;
    /**
     * Non-null only when the root unit row exists and has zero subunits.
     */
    private final Unit singleRootUnit;
    /**
     * This is looked up separately from the partner row, so it can be set even when the partner
     * row was not found.
     */
    private final Unit preselectedUnit;

    public PartnerLoadingResult(EnsurePartnerError error) {
        errorCode = error.getErrorcode();

        // Not needed in error case
        partnerId = -1;
        rootId = -1;
        hasUnitsAtAll = false;
        singleRootUnit = null;
        preselectedUnit = null;
    }

    /**
     * Only a found partner row sets errorCode to -1; the root and single-unit fields derive from
     * that row.
     */
    public PartnerLoadingResult(Context context, long partnerId, PlainPartner partner) {
        this.partnerId = partnerId;

        Cursor c = null, unitCursor = null;
        try {
            c = PartnerWrapper.prepareQuery(context, partnerId).toCursor();
            if(c.moveToFirst()) {
                errorCode = -1L;

                rootId = new PartnerWrapper(c).getRootId();
                unitCursor = UnitWrapper.prepareSingleElementQuery(context, rootId).toCursor();
                // A root id with no matching unit row means the partner has no units.
                hasUnitsAtAll = unitCursor.getCount() > 0;

                if(hasUnitsAtAll) {
                    unitCursor.moveToFirst();
                    UnitWrapper root = new UnitWrapper(unitCursor);
                    if(root.getSubunitsCount() == 0) {
                        singleRootUnit = new Unit(root);
                    } else {
                        singleRootUnit = null;
                    }
                } else {
                    singleRootUnit = null;
                }
            } else {
                // If the partner row is absent after ensuring, the not-in-database code is
                // reported.
                errorCode = EnsurePartnerError.PARTNER_NOT_IN_DATBASE;
                rootId = -1L;
                hasUnitsAtAll = false;
                singleRootUnit = null;
            }
        } finally {
            // Null checks are needed because a query may throw before either cursor is assigned.
            if(c != null) c.close();
            if(unitCursor != null) unitCursor.close();
        }

        // The preselected unit is resolved by the UUID of the partner's selected unit. It stays
        // null when no local row has that UUID.
        if(partner.getSelectedUnit() != null) {
            Cursor selectedUnitCursor = UnitWrapper.prepareSingleElementByUuidQuery(context, partner.getSelectedUnit().getUuid()).toCursor();
            try {
                if(selectedUnitCursor.moveToFirst()) {
                    preselectedUnit = new Unit(new UnitWrapper(selectedUnitCursor));
                } else {
                    preselectedUnit = null;
                }
            } finally {
                selectedUnitCursor.close();
            }
        } else {
            preselectedUnit = null;
        }
    }

    public Unit getPreselectedUnit() {
        return preselectedUnit;
    }

    public boolean hasUnitsAtAll() {
        return hasUnitsAtAll;
    }

    /**
     * Example: a root with three subunits leaves singleRootUnit null and gives true, while a root
     * with zero subunits gives false.
     */
    public boolean hasMoreThanOneUnit() {
        return hasUnitsAtAll && singleRootUnit == null;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public Unit getSingleRootUnit() {
        return singleRootUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is errorCode, partnerId, rootId, flag byte, singleRootUnit, preselectedUnit; the
        // Parcel constructor reads in the same order.
        dest.writeLong(this.errorCode);
        dest.writeLong(this.partnerId);
        dest.writeLong(this.rootId);
        dest.writeByte(this.hasUnitsAtAll ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.singleRootUnit, flags);
        dest.writeParcelable(this.preselectedUnit, flags);
    }

    protected PartnerLoadingResult(Parcel in) {
        this.errorCode = in.readLong();
        this.partnerId = in.readLong();
        this.rootId = in.readLong();
        // The boolean is stored as a byte: 1 for true, 0 for false.
        this.hasUnitsAtAll = in.readByte() != 0;
        this.singleRootUnit = in.readParcelable(Unit.class.getClassLoader());
        this.preselectedUnit = in.readParcelable(Unit.class.getClassLoader());
    }

    public static final Parcelable.Creator<PartnerLoadingResult> CREATOR = new Parcelable.Creator<PartnerLoadingResult>() {
        @Override
        public PartnerLoadingResult createFromParcel(Parcel source) {
            return new PartnerLoadingResult(source);
        }

        @Override
        public PartnerLoadingResult[] newArray(int size) {
            return new PartnerLoadingResult[size];
        }
    };
}
