/*
 * Shows either the positions or the test steps of one job, hosting a single list fragment.
 * onCreate reads the job ID and the list type from the intent, puts the matching fragment into
 * fragment_container and titles the action bar to match. The Up button acts like Back.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.network.dto.PositionRESTModel.WartungsTypEnum;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment;
import de.bradetor.mobil.service.ui.positions.PositionsListFragment;
import de.bradetor.mobil.service.ui.positions.TestStepsListFragment;

public class FinishJobPositionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_job_pos);

        // Defaults: job ID -1 and the position list when the intent or its extras are missing.
        long jobID = -1;
        WartungsTypEnum eType = PositionRESTModel.WartungsTypEnum.POSITION;
        Intent intent = getIntent();
        if(intent != null) {
            jobID = getIntent().getLongExtra("_id", -1);
            String type = getIntent().getStringExtra("keyPositionsType");
            // The type string is turned into the enum by fromValue; without the extra the list
            // stays POSITION.
            if(type != null)
                eType = PositionRESTModel.WartungsTypEnum.fromValue(type);
        }

        addFragment(jobID, eType);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Any type other than POSITION gets the test-steps title, matching the fragment choice in
        // addFragment.
        getSupportActionBar().setTitle(getString(eType == WartungsTypEnum.POSITION ? R.string.positions : R.string.test_steps));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void addFragment(long jobID, WartungsTypEnum type) {

        BaseDetailFragment fragment;
        // Only POSITION selects the positions list; every other type, PRUEFSCHRITT included, shows
        // the test-steps list.
        if(type == WartungsTypEnum.POSITION)
            fragment = PositionsListFragment.newInstance(jobID, true);
        else
            fragment = TestStepsListFragment.newInstance(jobID, true);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace, not add, keeps at most one list fragment in the container, even when onCreate
        // runs again after the activity is recreated.
        ft.replace(R.id.fragment_container, fragment, getTag(fragment));
        ft.commit();
    }
}
