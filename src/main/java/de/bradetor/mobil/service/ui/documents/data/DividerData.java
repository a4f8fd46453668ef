/*
 * A row that reports the divider view type.
 */
package de.bradetor.mobil.service.ui.documents.data;

public class DividerData extends BaseData {

    @Override
    public int getViewType() {
        return DIVIDER;
    }
}
