/*
 * Wraps catalog article rows, mainly from the full-text search, and turns SQLite's offsets()
 * output into bold spans over the matched parts of the name and description. prepareSearchQuery
 * selects the offsets column, but the single-element, scan and catalogId queries do not, so on
 * their cursors OFFSETS is -1 and the highlighted getters return plain text. Highlighting starts
 * in getHighlightedName or getHighlightedDescp. Each fills a builder and passes it, with an FTS
 * column number, to setupOffsets, which maps UTF-8 byte offsets to char positions through
 * toCharIndex.
 */
package de.bradetor.mobil.service.data.wrapper;

import android.content.Context;
import android.database.Cursor;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import java.nio.charset.Charset;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;

public class CatalogWrapper extends Wrapper {
    private int NAME;
    private int DESCP;
    private int PRICE;
    private int MEASURE_ID;
    private int PRICE_UNIT;
    private int SERVER_ID;
    private int OFFSETS;
    private int MEASURE_SHORT_TITLE;
    private int FROM_ONLINE_SEARCH;
    private int LAGERORT_ID;


    public CatalogWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    protected void updateIndices() {
        NAME = cursor.getColumnIndex("name");
        DESCP = cursor.getColumnIndex("descp");
        PRICE = cursor.getColumnIndex("price");
        MEASURE_ID = cursor.getColumnIndex("measureId");
        PRICE_UNIT = cursor.getColumnIndex("priceUnit");
        SERVER_ID = cursor.getColumnIndex("catalogId");
        // The column is looked up by the literal expression text, which matches how
        // prepareSearchQuery names it in the select list.
        OFFSETS = cursor.getColumnIndex("offsets(catalog_index)");
        MEASURE_SHORT_TITLE = cursor.getColumnIndex("measureShortTitle");
        FROM_ONLINE_SEARCH = cursor.getColumnIndex("online");
        LAGERORT_ID = cursor.getColumnIndex("lagerortId");
    }


    /**
     * The search text is encoded into the URI, and results are sorted by article name.
     */
    public static QueryBuilder prepareSearchQuery(Context ctx, String searchText) {
        return new QueryBuilder(ctx)
                .select("_id", "name", "descp", "price", "measureId", "measureShortTitle", "priceUnit", "catalogId",
                        "offsets(catalog_index)")
                .from(DataContract.URI.CATALOG_SEARCH.toUri(searchText))
                .orderBy("external.catalog.name");
    }


    /**
     * One shared style is applied through CharacterStyle.wrap, because a single CharacterStyle
     * instance may cover only one region of a Spanned.
     */
    private static final CharacterStyle BOLD = new CharacterStyle() {

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setFakeBoldText(true);
        }
    };

    /**
     * field is the FTS column number to highlight, 1 for the name and 2 for the description as the
     * callers pass it; an empty builder or a cursor without the offsets column leaves the text
     * unstyled.
     */
    private void setupOffsets(int field, SpannableStringBuilder sb) {
        if (sb.length() == 0)
            return;

        if (OFFSETS < 0)
            return;

        String offsets;
        // An IllegalStateException from reading the column is treated as having no highlight.
        try {
            offsets = cursor.getString(OFFSETS);
        } catch (IllegalStateException e) {
            return;
        }
        if (!"".equals(offsets)) {
            // offsets() yields groups of four numbers: column, term, start, length
            String[] offset = offsets.split(" ");
            // offsets() counts in UTF-8 bytes while spans use char indices, so the text is encoded
            // once and every match is converted against it.
            byte[] utf8 = sb.toString().getBytes(Charset.forName("UTF-8"));
            // Steps through groups of four tokens, so the token count is expected to be a multiple
            // of four; groups for other columns are skipped.
            for (int i = 0; i < offset.length; i += 4) {
                int col = Integer.parseInt(offset[i]);
                if (col == field) {
                    int byteStart = Integer.parseInt(offset[i + 2]);
                    int byteEnd = byteStart + Integer.parseInt(offset[i + 3]);
                    // Example: in "Größe" (7 bytes, with ö and ß two bytes each), a match at byte
                    // 6 with length 1 gives start 4 and end 5, which is the final "e".
                    int start = toCharIndex(utf8, byteStart);
                    int length = toCharIndex(utf8, byteEnd) - start;
                    int end = start + length;
                    // end is clamped to the text length, and a start past end or past the text
                    // resets to 0, so setSpan always receives a range inside the builder.
                    if (end > sb.length())
                        end = sb.length();
                    if (start > end || start > sb.length())
                        start = 0;
                    sb.setSpan(CharacterStyle.wrap(BOLD), start, end, -16777216);
                }
            }
        }
    }

    /**
     * Decodes the first byteOffset bytes and counts the resulting chars; an offset past the array
     * is clamped to its length.
     */
    private static int toCharIndex(byte[] utf8, int byteOffset) {
        if (byteOffset > utf8.length)
            byteOffset = utf8.length;
        return new String(utf8, 0, byteOffset, Charset.forName("UTF-8")).length();
    }

    public String getName() {
        return getString(NAME, "");
    }

    public String getDescp() {
        return getString(DESCP, "");
    }

    public float getPrice() {
        return getFloat(PRICE, 0);
    }

    public long getMeasureId() {
        return getLong(MEASURE_ID, 0);
    }

    public String getMeasureShortTitle() {
        return getString(MEASURE_SHORT_TITLE, "");
    }

    /**
     * Defaults to 1 rather than 0, unlike the other numeric getters.
     */
    public long getPriceUnit() {
        return getLong(PRICE_UNIT, 1);
    }

    public String getServerId() {
        return getString(SERVER_ID, "");
    }

    public String getOffsets() {
        return getString(OFFSETS, "");
    }

    public boolean isFromOnlineSearch() {
        return getInt(FROM_ONLINE_SEARCH, 0) == 1;
    }

    /**
     * The default here is null, unlike the empty-string defaults of the other text getters.
     */
    public String getLagerortId() {
        return getString(LAGERORT_ID, null);
    }



    public Spannable getHighlightedName() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        // Without a selected name column the result stays empty and setupOffsets is never reached.
        if (NAME >= 0) {
            sb.append(getName() != null ? getName() : "");
            setupOffsets(1, sb);
        }

        return sb;
    }

    public Spannable getHighlightedDescp() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (DESCP >= 0) {
            sb.append(getDescp() != null ? getDescp() : "");
            setupOffsets(2, sb);
        }

        return sb;
    }

    /**
     * Selects no offsets column, so highlighting on this cursor yields the plain name and
     * description.
     */
    public static QueryBuilder prepareSingleElementQuery(Context ctx, long _id) {
        return new QueryBuilder(ctx)
                .select("_id", "name", "descp", "price", "measureId", "priceUnit", "catalogId")
                .from(DataContract.URI.CATALOG_ITEM.toUri(_id));
    }

    /**
     * Only _id is selected, so the other getters of a wrapper on this cursor have no column to
     * read.
     */
    public static QueryBuilder prepareScanElementQuery(Context ctx, String barcodeContent) {
        return new QueryBuilder(ctx)
                .select("_id")
                .from(DataContract.URI.CATALOG_SCAN.toUri(barcodeContent));
    }

    /**
     * Selects the same columns as the id overload, but finds the article by the catalogId string
     * passed as sId.
     */
    public static QueryBuilder prepareSingleElementQuery(Context ctx, String sId) {
        return new QueryBuilder(ctx)
                .select("_id", "name", "descp", "price", "measureId", "priceUnit", "catalogId")
                .from(DataContract.URI.CATALOG_BY_SID.toUri(sId));
    }

}
