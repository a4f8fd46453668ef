/*
 * Runs the document scan model on drawn photos, without its screen. Each test draws a photo with
 * OpenCV and opens a SchnipselModel on it in a Toothpick scope that binds the application and an
 * in-memory repository. It then calls analyzeDocument, transformDocument and saveImage in that
 * order, waiting after each for the state it ends in: IDLE, ANALYZED, TRANSFORMED and SAVED,
 * except that a failed transform leaves the model at ANALYZED with an error. The tests read the
 * stored rows back from the repository and load the saved file with OpenCV to check its size and
 * brightness.
 */
package de.velvorio.ms.util.schnipsel.view.dokumenterkennung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import de.velvorio.ms.util.schnipsel.database.Document;
import de.velvorio.ms.util.schnipsel.database.DocumentDao;
import de.velvorio.ms.util.schnipsel.database.DocumentParent;
import de.velvorio.ms.util.schnipsel.database.DocumentRepository;
import de.velvorio.ms.util.schnipsel.enums.SchnipselError;
import de.velvorio.ms.util.schnipsel.enums.SchnipselState;
import de.velvorio.ms.util.schnipsel.events.schnipsel.InsertImageIntoDBEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

/**
 * The document scan of a job: a photo of a sheet lying slightly turned on a dark table is searched,
 * straightened and stored as a document of the job, through SchnipselModel as the fragment drives
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchnipselScanTest {

    /**
     * The sheet's corners in the photo, clockwise from the top left; the edges lean a little, so
     * the sheet lies turned, and analysis must return each corner in this order within 12 pixels.
     */
    private static final Point[] SHEET = {
            new Point(430, 180), new Point(1150, 240), new Point(1110, 1080), new Point(380, 1010)};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field so the tests can read its dao's rows after saving.
     */
    private final JobDocumentRepository documents = new JobDocumentRepository(app);
    /**
     * Keyed by this test instance and closed after each test, so bindings don't carry over from
     * one test to the next.
     */
    private final Scope scope = Toothpick.openScope(this);

    @Before
    public void loadOpenCv() {
        // OpenCV's native code has to be loaded before any Mat is created, and the assertion stops
        // the test if loading fails.
        assertTrue(OpenCVLoader.initDebug());
    }

    @After
    public void closeScope() {
        Toothpick.closeScope(this);
    }

    @Test
    public void photoOfSheetIsFoundStraightenedAndSavedAsDocumentOfJob() throws Exception {
        SchnipselModel<String> model = openModel(photo(SHEET));

        model.analyzeDocument();
        awaitState(model, SchnipselState.ANALYZED);
        assertEquals(SchnipselError.NONE, model.schnipselError.get());
        Point[] found = model.imageData.get().points;
        // Each found corner has to match its SHEET counterpart on both axes, which also checks the
        // order of the corners.
        for (int i = 0; i < 4; i++) {
            assertEquals(SHEET[i].x, found[i].x, 12);
            assertEquals(SHEET[i].y, found[i].y, 12);
        }

        model.transformDocument();
        awaitState(model, SchnipselState.TRANSFORMED);
        // The parent decides the folder, and the description is checked on the stored row.
        model.saveImage(new InsertImageIntoDBEvent("Typenschild", "Scan vor Ort", job("4711")));
        awaitState(model, SchnipselState.SAVED);

        assertEquals(1, documents.dao.rows.size());
        JobDocument document = documents.dao.rows.get(0);
        assertEquals("Scan vor Ort", document.description);
        File file = document.getPhotoFile();
        // The path the test expects: the app's files dir, then the parent's type dir and entity
        // dir, then the document's uuid with .jpg.
        assertEquals(new File(app.getFilesDir(), "dokumente/4711/" + document.uuid + ".jpg"), file);

        // Only the sheet is left, upright, at the size of its longer edges.
        Mat saved = Imgcodecs.imread(file.getAbsolutePath());
        // Each side is the longer of two opposite edges: top about 722.5 (720 across, 60 down),
        // bottom about 733.3 (730, 70), so width is about 733; left about 831.5 (50, 830), right
        // about 841.0 (40, 840), so height is about 841.
        double width = Math.max(distance(SHEET[0], SHEET[1]), distance(SHEET[3], SHEET[2]));
        double height = Math.max(distance(SHEET[0], SHEET[3]), distance(SHEET[1], SHEET[2]));
        assertEquals(width, saved.cols(), width * 0.03);
        assertEquals(height, saved.rows(), height * 0.03);
        // A mean above 200 in the first channel shows the image is mostly the bright sheet at 235,
        // with little of the table at 40.
        assertTrue(Core.mean(saved).val[0] > 200);
    }

    @Test
    public void photoWithoutDocumentIsAnalyzedAsNotFound() throws Exception {
        SchnipselModel<String> model = openModel(photo());

        model.analyzeDocument();
        awaitState(model, SchnipselState.ANALYZED);

        // A uniformly dark photo holds no sheet, so analysis ends with DOCUMENT_NOT_FOUND and no
        // corner points.
        assertEquals(SchnipselError.DOCUMENT_NOT_FOUND, model.schnipselError.get());
        assertNull(model.imageData.get().points);
    }

    @Test
    public void photoWithoutDocumentIsSavedAsItIsAfterItsTransformFailed() throws Exception {
        SchnipselModel<String> model = openModel(photo());
        model.analyzeDocument();
        awaitState(model, SchnipselState.ANALYZED);

        // Without corners the transform fails; the photo is then stored unchanged.
        model.transformDocument();
        // A failed transform brings the model back to ANALYZED, not to TRANSFORMED.
        awaitState(model, SchnipselState.ANALYZED);
        assertEquals(SchnipselError.INVALID_TRANSFORM, model.schnipselError.get());
        model.saveImage(new InsertImageIntoDBEvent("Typenschild", "Scan vor Ort", job("4711")));
        awaitState(model, SchnipselState.SAVED);

        Mat saved = Imgcodecs.imread(documents.dao.rows.get(0).getPhotoFile().getAbsolutePath());
        // 1600 by 1200 is the size the photo was drawn at, so it was stored without cropping or
        // scaling.
        assertEquals(1600, saved.cols());
        assertEquals(1200, saved.rows());
    }

    private SchnipselModel<String> openModel(File photo) throws InterruptedException {
        // Binds this test's application and repository, so the model takes both from the scope.
        scope.installModules(new Module() {{
            bind(Application.class).toInstance(app);
            bind(DocumentRepository.class).toInstance(documents);
        }});
        SchnipselModel<String> model = new SchnipselModel<>(scope, photo.getAbsolutePath(), -1L, "");
        // Every test waits for IDLE before it calls any step of the model.
        awaitState(model, SchnipselState.IDLE);
        return model;
    }

    private File photo(Point... sheet) {
        // 1200 rows by 1600 columns of dark grey 40 in three 8-bit channels; fillPoly paints the
        // sheet's polygon at 235 so that it stands out.
        Mat photo = new Mat(1200, 1600, CvType.CV_8UC3, new Scalar(40, 40, 40));
        if (sheet.length > 0) {
            Imgproc.fillPoly(photo, Collections.singletonList(new MatOfPoint(sheet)), new Scalar(235, 235, 235));
        }
        // Every photo is written to the same cache file, so a later call overwrites an earlier
        // one.
        File file = new File(app.getCacheDir(), "photo.jpg");
        assertTrue(Imgcodecs.imwrite(file.getAbsolutePath(), photo));
        return file;
    }

    private static void awaitState(SchnipselModel<?> model, SchnipselState state) throws InterruptedException {
        // Up to 500 rounds with 20 ms of sleep, about ten seconds in all; each round runs main
        // looper work and then checks the state, and the sleep gives work on other threads time to
        // finish.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (model.currentState.get() == state) return;
            Thread.sleep(20);
        }
        // The message names the state and error that were reached, which shows the step where the
        // model stopped.
        fail("state " + model.currentState.get() + ", error " + model.schnipselError.get() + ", expected " + state);
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * A parent that stores in internal storage, under type dir dokumente and the given job id as
     * entity dir.
     */
    private static DocumentParent job(String jobId) {
        return new DocumentParent() {
            @Override
            public boolean useExternalStorage() {
                return false;
            }

            @Override
            public String getTypeDir() {
                return "dokumente";
            }

            @Override
            public String getEntityDir() {
                return jobId;
            }
        };
    }

    /**
     * Its key is a random UUID made when the document is created; name and description are filled
     * in by the repository.
     */
    static class JobDocument extends Document<String> {
        final String uuid = UUID.randomUUID().toString();
        String name;
        String description;

        @Override
        public String getPrimaryKey() {
            return uuid;
        }
    }

    /**
     * createNewModel gives a fresh JobDocument, and applyDescription copies the name and
     * description of the save event onto it.
     */
    static class JobDocumentRepository extends DocumentRepository<JobDocument, String> {
        final JobDocumentDao dao;

        JobDocumentRepository(Application application) {
            this(application, new JobDocumentDao());
        }

        private JobDocumentRepository(Application application, JobDocumentDao dao) {
            super(application, dao, "jobDocuments", "uuid");
            this.dao = dao;
        }

        @Override
        protected JobDocument createNewModel() {
            return new JobDocument();
        }

        @Override
        protected void applyDescription(JobDocument document, String name, String description) {
            document.name = name;
            document.description = description;
        }
    }

    /**
     * Keeps the rows in memory; the scan only inserts.
     */
    static class JobDocumentDao implements DocumentDao<JobDocument> {
        final List<JobDocument> rows = new ArrayList<>();

        @Override
        public Long insertDocumentBlocking(JobDocument document) {
            rows.add(document);
            // Returns the new list size as the row id, so ids count up from 1.
            return (long) rows.size();
        }

        @Override
        public int updateDocumentBlocking(JobDocument document) {
            // Reports one updated row only when the list already contains the document, and
            // changes nothing itself.
            return rows.contains(document) ? 1 : 0;
        }

        @Override
        public void deleteDocumentBlocking(JobDocument document) {
            rows.remove(document);
        }

        @Override
        public JobDocument getBlocking(SupportSQLiteQuery query) {
            // Reading by query isn't supported and throws, so these tests work only as long as the
            // model doesn't query the dao.
            throw new UnsupportedOperationException();
        }

        @Override
        public List<JobDocument> getListBlocking(SupportSQLiteQuery query) {
            throw new UnsupportedOperationException();
        }

        @Override
        public LiveData<JobDocument> get(SupportSQLiteQuery query) {
            throw new UnsupportedOperationException();
        }

        @Override
        public LiveData<List<JobDocument>> getList(SupportSQLiteQuery query) {
            throw new UnsupportedOperationException();
        }
    }
}
