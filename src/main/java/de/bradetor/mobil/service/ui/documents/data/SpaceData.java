/*
 * A row that reports the spacing view type.
 */
package de.bradetor.mobil.service.ui.documents.data;

public class SpaceData extends BaseData {

    @Override
    public int getViewType() {
        return SPACE;
    }
}
