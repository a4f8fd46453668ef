package de.bradetor.mobil.service.ui.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.wrapper.DocumentWrapper;
import de.bradetor.mobil.service.sync.SyncSuccess;
import de.bradetor.mobil.service.sync.util.AuftragabschlussUtil;
import de.bradetor.mobil.service.ui.custom.PaintView;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.jobs.notes.NoteFragment;
import de.bradetor.mobil.service.util.fileIpc.DMSPositionFileIPC;

/**
 * A job's photos: on the notes tab of the active job A-1001 a photo is taken from the
 * gallery, described and drawn on (ImageEditActivity), then opened from the photo grid in
 * ImageDetailActivity, where its remark is changed. The photo is stored with the job and goes,
 * drawn on and with its remark, into the finished-job report the app sends. A photo of position
 * PO-01 is drawn on in the same editor, as the position editor opens it: the strokes land in the
 * position's file.
 */
@RunWith(FreshProcessTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Robolectric's legacy canvas draws no strokes into a photo
public class JobImagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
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
    public void photoIsDescribedDrawnOnAndSent() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobScreens.openJob(main, "Wohnbau Förde eG");
        waitFor("the job's details", () -> detail.imgTimePlayPause.hasOnClickListeners());
        Tap.tap(detail.imgTimePlayPause);
        waitFor("the job to become active", () -> !detail.isReadOnly());
        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_notes));
        waitFor("the notes tab", () -> {
            Object f = detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return f instanceof NoteFragment && ((NoteFragment) f).isResumed() ? (NoteFragment) f : null;
        });

        // the gallery app hands back a blue photo
        File photo = new File(app.getCacheDir(), "zaehler.png");
        BufferedImage blue = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 320; x++)
                blue.setRGB(x, y, 0x0000FF);
        ImageIO.write(blue, "png", photo);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        JobScreens.tapAction(detail, R.id.from_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // it is described and drawn on
        StartPath.idle();
        AlertDialog describe = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) describe.findViewById(R.id.txt_descp)).setText("Zaehlerstand");
        Tap.tap(describe.getButton(DialogInterface.BUTTON_NEUTRAL));
        drawStroke(Robolectric.buildActivity(ImageEditActivity.class, StartPath.nextStartedActivity(app)).setup());

        // the photo grid shows it (the tab is opened anew: unlike Android, Robolectric does not pass a change of all
        // documents on to the observer of one job's documents); a tap opens it full size, where its remark is changed
        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_details));
        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_notes));
        View thumb = waitFor("the photo in the grid", () -> {
            StartPath.screenText(detail);
            Object f = detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            RecyclerView grid = f instanceof NoteFragment && ((NoteFragment) f).getView() != null
                    ? ((NoteFragment) f).getView().findViewById(R.id.rvImages) : null;
            return grid != null && grid.getChildCount() == 1 ? grid.getChildAt(0) : null;
        });
        Tap.tap(thumb);
        ActivityController<ImageDetailActivity> full = Robolectric.buildActivity(ImageDetailActivity.class,
                StartPath.nextStartedActivity(app)).setup();
        String shown = JobScreens.waitForText(full.get(), "Zaehlerstand");
        assertTrue(shown, shown.contains("1 / 1"));
        EditText remark = full.get().findViewById(R.id.etDescription);
        remark.setText("Zaehlerstand 4711");
        full.pause().stop().destroy();

        long jobId = detail.getJobId();
        try (Cursor c = DocumentWrapper.prepareQuery(app, jobId).toCursor()) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            DocumentWrapper stored = new DocumentWrapper(c);
            assertEquals("Zaehlerstand 4711", stored.getNote());
            assertTrue("no stroke in the photo", hasRedStroke(stored.getContentAsFile()));
        }
        String report = String.valueOf(((SyncSuccess) AuftragabschlussUtil.INSTANCE.getAbgeschlossenenAuftrag(detail, jobId)).<Object>result());
        assertTrue(report, report.contains("bemerkung: Zaehlerstand 4711"));
        assertTrue(report, report.contains("art: BILD"));
        assertFalse(report, report.contains("content: null"));

        // a photo of position PO-01, as the position editor takes it from the gallery, is drawn on in the same editor
        Pair<String, Long> added = new DMSPositionFileIPC(app, "PO-01").handleActivityResultForImage(app, jobId, 1001,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)), "PO-01");
        drawStroke(Robolectric.buildActivity(ImageEditActivity.class, new Intent(app, ImageEditActivity.class)
                .putExtra(ImageEditActivity.KEY_ENTRY_ID, added.getSecond()).putExtra(ImageEditActivity.KEY_IS_DMS_ENTRY, true)).setup());
        assertTrue("no stroke in the position's photo", hasRedStroke(new DMSPositionFileIPC(app, "PO-01").getFile(added.getFirst())));
    }

    @Test
    public void strokesStayWhenTheEditorIsRestoredAfterTheProcessDied() throws Exception {
        // a photo of position PO-01, as the position editor takes it from the gallery
        File photo = new File(app.getCacheDir(), "typenschild.png");
        BufferedImage blue = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 320; x++)
                blue.setRGB(x, y, 0x0000FF);
        ImageIO.write(blue, "png", photo);
        Pair<String, Long> added = new DMSPositionFileIPC(app, "PO-01").handleActivityResultForImage(app, 1L, 1001,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)), "PO-01");
        Intent edit = new Intent(app, ImageEditActivity.class)
                .putExtra(ImageEditActivity.KEY_ENTRY_ID, added.getSecond()).putExtra(ImageEditActivity.KEY_IS_DMS_ENTRY, true);

        // drawn on, the editor goes to the background and its process dies: the system keeps its state as a parcel
        ActivityController<ImageEditActivity> editing = Robolectric.buildActivity(ImageEditActivity.class, edit).setup();
        scribble(editing.get());
        Bundle state = new Bundle();
        editing.pause().stop().saveInstanceState(state).destroy();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        byte[] kept = parcel.marshall();
        parcel.recycle();

        // restored from it, the editor still holds the strokes, and done writes them into the photo
        parcel = Parcel.obtain();
        parcel.unmarshall(kept, 0, kept.length);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(ImageEditActivity.class.getClassLoader());
        parcel.recycle();
        ActivityController<ImageEditActivity> again = Robolectric.buildActivity(ImageEditActivity.class, edit).setup(restored);
        StartPath.screenText(again.get());
        Tap.tap(again.get().findViewById(R.id.fabDone));
        assertTrue(again.get().isFinishing());
        again.pause().stop().destroy();
        assertTrue("no stroke in the restored photo", hasRedStroke(new DMSPositionFileIPC(app, "PO-01").getFile(added.getFirst())));
    }

    /** a red scribble over a corner of the photo in the editor, then done */
    private static void drawStroke(ActivityController<ImageEditActivity> editing) {
        scribble(editing.get());
        Tap.tap(editing.get().findViewById(R.id.fabDone));
        assertTrue(editing.get().isFinishing());
        editing.pause().stop().destroy();
    }

    /** a red scribble over a corner of the photo */
    private static void scribble(ImageEditActivity editor) {
        PaintView paint = editor.findViewById(R.id.paint_view);
        StartPath.screenText(editor);
        long t = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 80; i++) {
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, i % 2 == 0 ? 20 : 300, 20 + 3 * i, 0));
        }
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 81, MotionEvent.ACTION_UP, 20, 260, 0));
    }

    /** whether the (blue) photo's file holds the red stroke */
    private static boolean hasRedStroke(File file) throws Exception {
        BufferedImage image = ImageIO.read(file);
        int maxRed = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                maxRed = Math.max(maxRed, new Color(image.getRGB(x, y)).getRed());
        return maxRed > 100;
    }

    private static <T> T waitFor(String what, Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.idle();
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
