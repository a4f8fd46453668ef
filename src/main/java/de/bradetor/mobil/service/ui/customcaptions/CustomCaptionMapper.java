/*
 * Turns captions into display text for a job and lays out a manager's extra rows as a table. It
 * has two parallel sets of methods, one for a full JobWrapper and one for a JobPreview. Each maps
 * every caption to the matching getter and uses the same formatting helpers. buildTable clears a
 * TableLayout, then adds a header row of titles and a row of values for each extra caption row.
 * Both row kinds go through formatCell for width, alignment and padding. The stored Context
 * supplies strings, colors and dimensions.
 */
package de.bradetor.mobil.service.ui.customcaptions;

import android.content.Context;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomCaptionMapper {
    /**
     * Used for every resource lookup: the status title, the order label, the cell colors and the
     * padding size.
     */
    private final Context context;

    public CustomCaptionMapper(Context context) {
        this.context = context;
    }

    // region JobWrapper
    public String getValue(JobWrapper job, CustomCaption caption) {
        // A null job or caption yields an empty string, so an empty grid slot can be passed in
        // without a check.
        if (job == null || caption == null)
            return "";

        switch (caption) {
            case Auftragsstatus:
                // The status text comes from the job's UI state, which resolves its own localized
                // title through the Context.
                return job.getUIState().getHumanReadableTitle(context);
            case Bezeichnung:
                return job.getAddressName();
            case Einsatzort:
                return job.getAddressCity();
            case EinsatzortAnschrift:
                return buildAddressString(job);
            case Vorgangsnummer:
                // For example, number 123 with level "02" gives the auftrag string followed by "
                // 123 - 02".
                return buildVorgangsnummerWithEbene(job);
            case Projektakte:
                return job.getProjectNumbers();
            case KSTKTR:
                return job.getProjectNumber();
            case PlandatumVon:
                // Date and time captions read the same begin or finish Date and differ only in the
                // format used.
                return format(TimeUtil.DATE_FMT, job.getBeginDate());
            case PlandatumBis:
                return format(TimeUtil.DATE_FMT, job.getFinishDate());
            case PlanzeitVon:
                return format(TimeUtil.TIME_FMT, job.getBeginDate());
            case PlanzeitBis:
                return format(TimeUtil.TIME_FMT, job.getFinishDate());
            case Kundenname:
                return job.getPartnerName();
            case BezeichnungObjekt:
                return job.getUnitTitle();
            case Vertragsleistung:
                // The boolean is shown as a fixed German yes/no literal, not a string resource.
                return job.isContractService() ? "Ja" : "Nein";
            case Stoerungsbeschreibung:
                return job.getTitle();
            case Bemerkung:
                return job.getServerNote();
            case Objektpfad:
                return job.getObjectPath();
            case KalkZeit:
                return job.getKalkZeit();
            default:
                return "";
        }
    }

    /**
     * The comma is added only when the street text is non-empty. For example, street "" with city
     * "Köln" gives "Köln", while "Hauptstr. 1" with "Köln" gives "Hauptstr. 1, Köln".
     */
    private String buildAddressString(JobWrapper job) {
        StringBuilder sb = new StringBuilder();
        sb.append(job.getAddressStreet());
        if (sb.length() > 0)
            sb.append(", ");
        sb.append(job.getAddressCity());
        return sb.toString();
    }

    private String buildVorgangsnummerWithEbene(JobWrapper job) {
        final StringBuilder sb = new StringBuilder(context.getResources().getString(R.string.auftrag) + " " + job.getNumber());
        // The level is appended only when it is present and non-empty; otherwise the result is the
        // label and number alone.
        if (job.getLevelNumber() != null && !job.getLevelNumber().isEmpty())
            sb.append(" - ").append(job.getLevelNumber());
        return sb.toString();
    }
    // endregion

    // region JobPreview
    public String getValueForPreview(JobPreview job, CustomCaption caption) {
        // This mirrors getValue for a preview. The differences are the fixed status text and that
        // the description and note come from getDescp and getNote.
        if (job == null || caption == null)
            return "";

        switch (caption) {
            case Auftragsstatus:
                // A preview's status is not read from the job; it is always the pool-job string.
                return context.getString(R.string.pooljob);
            case Bezeichnung:
                return job.getAddressName();
            case Einsatzort:
                return job.getAddressCity();
            case EinsatzortAnschrift:
                return buildAddressString(job);
            case Vorgangsnummer:
                return buildVorgangsnummerWithEbene(job);
            case Projektakte:
                return job.getProjectNumbers();
            case KSTKTR:
                return job.getProjectNumber();
            case PlandatumVon:
                return format(TimeUtil.DATE_FMT, job.getBegin());
            case PlandatumBis:
                return format(TimeUtil.DATE_FMT, job.getFinish());
            case PlanzeitVon:
                return format(TimeUtil.TIME_FMT, job.getBegin());
            case PlanzeitBis:
                return format(TimeUtil.TIME_FMT, job.getFinish());
            case Kundenname:
                return job.getPartnerName();
            case BezeichnungObjekt:
                return job.getUnitTitle();
            case Vertragsleistung:
                return job.isContractService() ? "Ja" : "Nein";
            case Stoerungsbeschreibung:
                return job.getDescp();
            case Bemerkung:
                return job.getNote();
            case Objektpfad:
                return job.getObjectPath();
            case KalkZeit:
                return job.getKalkZeit();
            default:
                return "";
        }
    }

    /**
     * Same comma rule as the JobWrapper version: no separator when the street is empty.
     */
    private String buildAddressString(JobPreview job) {
        StringBuilder sb = new StringBuilder();
        sb.append(job.getAddressStreet());
        if (sb.length() > 0)
            sb.append(", ");
        sb.append(job.getAddressCity());
        return sb.toString();
    }

    private String buildVorgangsnummerWithEbene(JobPreview job) {
        // Same layout as the JobWrapper version: the label, a space and the number, then " -
        // level" only when a level is set.
        final StringBuilder sb = new StringBuilder(context.getResources().getString(R.string.auftrag) + " " + job.getNumber());
        if (job.getLevelNumber() != null && !job.getLevelNumber().isEmpty())
            sb.append(" - ").append(job.getLevelNumber());
        return sb.toString();
    }
    // endregion

    // region Formatting
    private String format(SimpleDateFormat fmt, Date date) {
        // A Date at epoch time zero is treated as "not set" and shown as an empty string instead
        // of a formatted 1970 value.
        if (date.getTime() == 0L)
            return "";
        return fmt.format(date);
    }
    // endregion

    // region Building The Table
    public void buildTable(TableLayout table, CustomCaptionManager manager, JobWrapper job) {
        // Clearing first lets the same table be rebuilt without stacking rows from an earlier
        // call.
        table.removeAllViews();

        // Each extra row becomes two table rows, titles then values. When getExtraRowCount is zero
        // or negative, the table stays empty.
        for (int row = 0; row < manager.getExtraRowCount(); ++row) {
            TableRow captionRow = new TableRow(table.getContext());
            captionRow.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            // A header cell is added only for a present caption. If the left caption is missing,
            // the right one becomes the row's only cell.
            if (manager.getExtraCaption(row, 0) != null) {
                addHeaderCell(captionRow,
                        manager.getExtraCaption(row, 0) == null
                                ? "" : manager.getExtraCaption(row, 0).humanReadableTitle,
                        false);
            }

            // The right cell is marked as having a neighbour only when a left caption exists. That
            // makes it end-aligned; on its own it is start-aligned like a left cell.
            if (manager.getExtraCaption(row, 1) != null) {
                addHeaderCell(captionRow,
                        manager.getExtraCaption(row, 1) == null
                                ? "" : manager.getExtraCaption(row, 1).humanReadableTitle,
                        manager.getExtraCaption(row, 0) != null);
            }
            table.addView(captionRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));

            TableRow valueRow = new TableRow(table.getContext());
            valueRow.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            // Values use the same presence checks and neighbour flags as the headers, so each
            // value lines up under its title.
            if (manager.getExtraCaption(row, 0) != null)
                addValueCell(valueRow, getValue(job, manager.getExtraCaption(row, 0)), false);
            if (manager.getExtraCaption(row, 1) != null)
                addValueCell(valueRow, getValue(job, manager.getExtraCaption(row, 1)), manager.getExtraCaption(row, 0) != null);
            table.addView(valueRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void buildTable(TableLayout table, CustomCaptionManager manager, JobPreview job) {
        // This builds the same two-rows-per-extra-row layout as the JobWrapper overload, but it
        // reads values through getValueForPreview.
        table.removeAllViews();

        for (int row = 0; row < manager.getExtraRowCount(); ++row) {
            TableRow captionRow = new TableRow(table.getContext());
            captionRow.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            if (manager.getExtraCaption(row, 0) != null) {
                addHeaderCell(captionRow,
                        manager.getExtraCaption(row, 0) == null
                                ? "" : manager.getExtraCaption(row, 0).humanReadableTitle,
                        false);
            }

            if (manager.getExtraCaption(row, 1) != null) {
                addHeaderCell(captionRow,
                        manager.getExtraCaption(row, 1) == null
                                ? "" : manager.getExtraCaption(row, 1).humanReadableTitle,
                        manager.getExtraCaption(row, 0) != null);
            }
            table.addView(captionRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));

            TableRow valueRow = new TableRow(table.getContext());
            valueRow.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            if (manager.getExtraCaption(row, 0) != null)
                addValueCell(valueRow, getValueForPreview(job, manager.getExtraCaption(row, 0)), false);
            if (manager.getExtraCaption(row, 1) != null)
                addValueCell(valueRow, getValueForPreview(job, manager.getExtraCaption(row, 1)), manager.getExtraCaption(row, 0) != null);
            table.addView(valueRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }
    // endregion

    // region Adding Cells
    private void addValueCell(TableRow tableRow, String value, boolean hasAdjecentColumn) {
        // Value cells get the lighter text color and padding below. Header cells get the darker
        // color and no bottom padding.
        TextView cell = new TextView(tableRow.getContext());
        formatCell(cell, hasAdjecentColumn, false);
        cell.setText(value);
        cell.setTextColor(ContextCompat.getColor(context, R.color.text_color_content_light_opacity));
        tableRow.addView(cell);
    }

    private void addHeaderCell(TableRow tableRow, String value, boolean hasAdjecentColumn) {
        TextView cell = new TextView(tableRow.getContext());
        formatCell(cell, hasAdjecentColumn, true);
        cell.setText(value);
        cell.setTextColor(ContextCompat.getColor(context, R.color.text_color_content_dark));
        tableRow.addView(cell);
    }

    private void formatCell(TextView cell, boolean hasAdjecentColumn, boolean forHeader) {
        cell.setTextAppearance(context, android.R.style.TextAppearance_Small);

        // A width of 0 with weight 1 makes the row split its width equally between its cells. A
        // lone cell takes the full width.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        cell.setLayoutParams(layoutParams);

        final int padding = context.getResources().getDimensionPixelSize(R.dimen.content_padding);
        int paddingLeft = padding,
                paddingRight = padding;
        // The right cell of a pair aligns to the end and drops its right padding; any other cell
        // aligns to the start and drops its left padding. The outer table edges therefore get no
        // horizontal padding, while the gap between a pair gets padding on both sides.
        if (hasAdjecentColumn) {
            cell.setGravity(Gravity.END);
            paddingRight = 0;
        }
        else {
            cell.setGravity(Gravity.START);
            paddingLeft = 0;
        }

        // Headers have no bottom padding, so each title sits close above its value row.
        if (forHeader)
            cell.setPadding(paddingLeft, padding, paddingRight, 0);
        else
            cell.setPadding(paddingLeft, padding, paddingRight, padding);
    }
    // endregion
}
