/*
 * Opens the unit-change screen: newIntent packs a job id and a selected unit id into extras, and
 * onCreate reads them back and adds a ChangeUnitEditorFragment built from them.
 */
package de.bradetor.mobil.service.ui.units.change;

import android.content.Intent;
import android.os.Bundle;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity;

public class ChangeUnitEditorActivity extends BaseActivity
{

    public static Intent newIntent(long jobId, long selectedUnitId)
    {
        Intent i = newIntent(ChangeUnitEditorActivity.class);
        i.putExtra("jobId", jobId);
        i.putExtra("selectedUnitId", selectedUnitId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_unit);

        // Both ids fall back to -1 when the extra is missing.
        long jobId = getIntent().getLongExtra("jobId", -1);
        long selectedUnitId = getIntent().getLongExtra("selectedUnitId", -1);

        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, ChangeUnitEditorFragment.newInstance(jobId, selectedUnitId)).commit();
    }
}
