/*
 * Stores a job with one position through the content provider, prints its receipt, and reads what
 * reached BxlService.PRINTED, the list of texts the printer library was handed. That list is a
 * static field, so it is cleared before printing to drop whatever earlier prints left in it. The
 * test checks the joined receipt for the job's data, and the separate list entries for the wrapped
 * line.
 */
package de.bradetor.mobil.service.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;

import com.bixolon.android.library.BxlService;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.editor.PositionEditor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The receipt of a stored job reaches the printer, with its number and its positions; a
 * position name longer than a receipt line goes on in the next line without losing a character.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintUtilTest {

    @Test
    public void receiptOfAStoredJobReachesThePrinter() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put("jobId", "SA-0815");
        values.put("jobNumber", "0815");
        values.put("addrName", "Hausverwaltung Kessler");
        values.put("note", "Heizung entlüftet");
        values.put("state", DataContract.Job.State.ACTIVE.toId());
        long jobId = ContentUris.parseId(app.getContentResolver().insert(DataContract.URI.JOBS.toUri(), values));
        // The name has 32 characters, more than one receipt line holds.
        PositionEditor.create(app, jobId).setName("Umwaelzpumpe Wilo Stratos 25/1-6").setAmount(1).commit();

        BxlService.PRINTED.clear();
        // print has to report success before the printed text is checked.
        assertTrue(new PrintUtil().print(app, jobId));

        List<String> printed = new ArrayList<>(BxlService.PRINTED);
        String receipt = String.join("", printed);
        // The number follows a line break, so it begins a line of its own.
        assertTrue(receipt, receipt.contains("\n0815"));
        assertTrue(receipt, receipt.contains("Hausverwaltung Kessler"));
        assertTrue(receipt, receipt.contains("Heizung entlüftet"));
        // The break comes after 20 characters: "Umwaelzpumpe Wilo St" begins a line, and the
        // remaining 12, "ratos 25/1-6", arrive as an entry of their own, so 20 plus 12 give back
        // all 32 characters.
        assertTrue(receipt, receipt.contains("\nUmwaelzpumpe Wilo St"));
        assertTrue(receipt, printed.contains("\nratos 25/1-6"));
    }
}
