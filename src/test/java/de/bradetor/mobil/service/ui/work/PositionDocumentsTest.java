package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.positions.PositionsEditSlideInFragment;
import de.bradetor.mobil.service.ui.positions.documents.DocumentsActivity;

/**
 * A position's documents: in the editor of position PO-01 the technician adds a photo from
 * the gallery with a description; the position's row then offers its documents, and the documents
 * screen lists the photo among the documents on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionDocumentsTest {

    private BackOfficeServer server;

    @Before
    public void startServer() throws Exception {
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void photoOfAPositionIsListedInItsDocuments() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobSteps.openJob(main, "Wohnbau Förde eG", "1001");
        JobSteps.startWork(detail);

        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_positions));
        Fragment list = JobSteps.positionsList(detail);
        Tap.tap(JobSteps.row(list.getView().findViewById(R.id.recyclerview), "Wartungspauschale Gas").findViewById(R.id.pos_list_click));
        PositionsEditSlideInFragment editor = JobSteps.waitFor("the position editor",
                () -> (PositionsEditSlideInFragment) detail.getSupportFragmentManager().findFragmentByTag(PositionsEditSlideInFragment.TAG));
        Fragment edit = JobSteps.waitFor("the position's form", () -> JobSteps.step(editor, "EDIT"));

        // the gallery hands over a photo; the user describes it
        Tap.tap(edit.getView().findViewById(R.id.cv_from_gallery));
        Intent gallery = StartPath.nextStartedActivity(detail.getApplication());
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(detail.getCacheDir(), "zaehler.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AlertDialog describe = JobSteps.waitFor("the description dialog", () -> (AlertDialog) ShadowDialog.getLatestDialog());
        ((EditText) describe.findViewById(R.id.txt_descp)).setText("Zählerstand vorher");
        Tap.tap(describe.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) edit.getView().findViewById(R.id.txt_menge)).setText("1");
        JobScreens.tapAction(detail, R.id.save_pos);
        // the save notifies .../positions; Android hands that on to the list's observer of
        // .../positions/<job>, Robolectric's resolver only to observers of that URI or its parents
        detail.getContentResolver().notifyChange(DataContract.URI.POSITIONS.toUri(detail.getJobId()), null);
        StartPath.idle();

        // on a phone the editor stood in the list's place: the list shows anew
        Fragment listed = JobSteps.positionsList(detail);
        // the list shows its rows anew on the change notices (the save's and the one above): the user taps the
        // documents button that the list shows when the finger comes
        for (int attempt = 1; ; attempt++) {
            View document = JobSteps.waitFor("the row's documents button", () -> {
                try {
                    View button = JobSteps.row(listed.getView().findViewById(R.id.recyclerview), "Wartungspauschale Gas").findViewById(R.id.ib_document);
                    return button.getVisibility() == View.VISIBLE ? button : null;
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
            try {
                Tap.tap(document);
                break;
            } catch (AssertionError replaced) {
                if (attempt == 3 || document.isAttachedToWindow()) {
                    throw replaced;
                }
            }
        }
        Intent open = StartPath.nextStartedActivity(detail.getApplication());
        assertEquals(DocumentsActivity.class.getName(), open.getComponent().getClassName());
        Activity documents = Robolectric.buildActivity(DocumentsActivity.class, open).setup().get();
        String shown = JobSteps.waitFor("the photo in the list", () -> {
            String text = StartPath.screenText(documents);
            return text.contains("Zählerstand vorher") ? text : null;
        });
        assertTrue(shown, shown.contains(documents.getString(R.string.downloaded_documents)));
    }
}
