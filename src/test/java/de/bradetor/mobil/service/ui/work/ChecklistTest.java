package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.checklists.ChecklistContentFragment;
import de.bradetor.mobil.service.ui.checklists.ChecklistsFragment;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * The checklist the back office gave a job is answered row by row on the job's checklist
 * screen (a check box, a number, a choice); the answers are stored and go into the job's report.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {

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
    public void answersAreStoredAndSent() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobSteps.openJob(main, "Wohnbau Förde eG", "1001");
        JobSteps.startWork(detail);

        Tap.tap(detail.bottomNavigationView.findViewById(R.id.detail_nav_checklists));
        ChecklistsFragment checklists = JobSteps.waitFor("the checklist screen",
                () -> (ChecklistsFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        ViewPager pager = checklists.getView().findViewById(R.id.pager);

        Tap.tap(answer(checklists, pager, 0, "Abgaswerte geprüft").findViewById(R.id.radio_yes));
        EditText pressure = answer(checklists, pager, 1, "Anlagendruck (bar)").findViewById(R.id.etx_numeric);
        // the user taps the field and types on the decimal number pad the field asks the keyboard for
        Tap.tap(pressure);
        EditorInfo keyboard = new EditorInfo();
        InputConnection typing = pressure.onCreateInputConnection(keyboard);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, keyboard.inputType);
        typing.commitText("1.8", 1);
        typing.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        Spinner state = answer(checklists, pager, 2, "Zustand Brenner").findViewById(R.id.spin_dropdown);
        state.setSelection(2);
        // the choice ("verschmutzt", the second one) is stored once the spinner is laid out
        String report = JobSteps.waitFor("the choice in the report", () -> {
            Tap.layOut(state);
            String request = JobSteps.report(detail);
            return request.contains("selektierterComboboxIndex: 1") ? request : null;
        });
        assertTrue(report, report.contains("checkboxAntwort: true"));
        assertTrue(report, report.contains("nummernEingabe: 1.8"));
    }

    /** turns to the checklist's page and returns the answer row the page shows for its question */
    private static View answer(ChecklistsFragment checklists, ViewPager pager, int page, String question) throws InterruptedException {
        JobSteps.waitFor("page " + page, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > page);
        while (pager.getCurrentItem() < page) {
            Tap.tap(checklists.getView().findViewById(R.id.txt_next));
        }
        // the pager scrolls to the page while the screen draws its frames
        JobScreens.drawFrames(pager, "page " + page + " on the screen", () -> pager.getScrollX() == page * pager.getWidth());
        Fragment content = JobSteps.waitFor("the question " + question, () -> {
            for (Fragment f : checklists.getChildFragmentManager().getFragments()) {
                if (f instanceof ChecklistContentFragment && f.getView() != null
                        && JobSteps.texts(f.getView()).contains(question)) {
                    return f;
                }
            }
            return null;
        });
        return JobSteps.row(content.getView().findViewById(R.id.answer_container), "");
    }
}
