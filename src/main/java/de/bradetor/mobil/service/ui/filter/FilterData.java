/*
 * Holds the four query cursors for the filter screen (priorities, departments, partners and units)
 * as one object. FilterProvider fills it, and later closes or rewinds the cursors through the
 * getters.
 */
package de.bradetor.mobil.service.ui.filter;

import android.database.Cursor;

public class FilterData {
    private Cursor priorityCursor;
    private Cursor departmentCursor;
    private Cursor partnerCursor;
    /**
     * Left null when FilterProvider has no unit UUID, so readers of this cursor must check for
     * null.
     */
    private Cursor unitCursor;

    public FilterData(Cursor priorityCursor, Cursor departmentCursor, Cursor partnerCursor, Cursor unitCursor) {
        this.priorityCursor = priorityCursor;
        this.departmentCursor = departmentCursor;
        this.partnerCursor = partnerCursor;
        this.unitCursor = unitCursor;
    }

    /**
     * Leaves every cursor null; FilterProvider starts from this and sets each cursor one at a time
     * inside loadOrClear.
     */
    public FilterData(){

    }

    public Cursor getPriorityCursor() {
        return priorityCursor;
    }

    public void setPriorityCursor(Cursor priorityCursor) {
        this.priorityCursor = priorityCursor;
    }

    public Cursor getDepartmentCursor() {
        return departmentCursor;
    }

    public void setDepartmentCursor(Cursor departmentCursor) {
        this.departmentCursor = departmentCursor;
    }

    public Cursor getPartnerCursor() {
        return partnerCursor;
    }

    public void setPartnerCursor(Cursor partnerCursor) {
        this.partnerCursor = partnerCursor;
    }

    public Cursor getUnitCursor() {
        return unitCursor;
    }

    public void setUnitCursor(Cursor unitCursor) {
        this.unitCursor = unitCursor;
    }
}
