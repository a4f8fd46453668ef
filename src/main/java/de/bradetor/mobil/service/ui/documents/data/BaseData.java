/*
 * Defines the row kinds, numbered 0 to 3, that list entries report.
 */
package de.bradetor.mobil.service.ui.documents.data;

public abstract class BaseData {
    public static final int HEADER = 0;
    public static final int DOCUMENT = 1;
    public static final int DIVIDER = 2;
    public static final int SPACE = 3;

    public abstract int getViewType();
}
