/*
 * Shows a loading step that runs PartnerStructureLoader for the partner passed to newInstance,
 * then hands the result to the enclosing CreateJobFragment. The partner travels through the
 * fragment arguments under the key "partner", which getLoader reads back. The fragment must be
 * nested in a CreateJobFragment, because onDataLoaded casts its parent to that type.
 */
package de.bradetor.mobil.service.ui.jobs.create.unit;

import android.os.Bundle;

import androidx.loader.content.Loader;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.sync.PlainPartner;
import de.bradetor.mobil.service.ui.jobs.create.CreateJobFragment;
import de.bradetor.mobil.service.ui.jobs.create.LoadingFragment;

public class PartnerLoadingFragment extends LoadingFragment<PartnerLoadingResult> {

    public static PartnerLoadingFragment newInstance(PlainPartner partner){
        PartnerLoadingFragment frag = new PartnerLoadingFragment();
        Bundle args = new Bundle(1);
        args.putParcelable("partner", partner);
        frag.setArguments(args);

        return frag;
    }

    @Override
    protected boolean onDataLoaded(PartnerLoadingResult data) {
        ((CreateJobFragment) getParentFragment()).setPartnerLoaded(data);

        // The parent receives the result whatever its code; the returned flag is true only when
        // the error code equals 0.
        return data.getErrorCode() == 0L;
    }

    @Override
    protected Loader<PartnerLoadingResult> getLoader() {
        return new PartnerStructureLoader(getContext(), getArguments().getParcelable("partner"));
    }

    @Override
    protected String getLoadingCaption() {
        return getString(R.string.load_structure);
    }
}
