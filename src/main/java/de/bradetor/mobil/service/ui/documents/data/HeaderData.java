package de.bradetor.mobil.service.ui.documents.data;

/**
 * List item for a section header; it carries the header's title.
 */
public class HeaderData extends BaseData {
    private final String title;

    public HeaderData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return HEADER;
    }
}
