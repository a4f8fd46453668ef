/*
 * Hosts a SignatureFragment that captures customer and technician signatures, with a tab bar to
 * switch between the two, and returns the result to the calling activity. onCreate attaches the
 * fragment with the intent's extras and registers itself as the fragment's callback. The tabs and
 * the done button forward to the fragment. When the fragment reports that it has closed, the names
 * and signature file paths go back as the activity result and the activity finishes.
 */
package de.bradetor.mobil.service.ui.jobs.finish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.tabs.TabLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity;

import java.io.File;

public class SignatureActivity extends BaseActivity implements SignatureFragment.SignatureCallback {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private SignatureFragment signatureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        getSupportActionBar().setTitle(getString(R.string.signatures));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent() != null) {
            final Bundle extras = getIntent().getExtras();
            final FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            // The callback is set on whichever instance is returned, including one that already
            // existed, so results reach this activity instance.
            signatureFragment = (SignatureFragment) findOrCreateInstance(SignatureFragment.class);
            signatureFragment.setCallback(this);
            // Arguments are set only when none exist, so a fragment that already has arguments
            // keeps its original extras.
            if (signatureFragment.getArguments() == null) {
                signatureFragment.setArguments(extras);
            }
            t.replace(R.id.fragment_container, signatureFragment, "SignatureFragment");
            t.commit();
        }

        // The tab layout is an optional view, so tabs and the listener are added only when it is
        // present.
        if (tabLayout != null) {
            tabLayout.addTab(tabLayout.newTab()
                    .setText("Kunde"));
            tabLayout.addTab(tabLayout.newTab()
                    .setText("Auftragnehmer"));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Position 0 is the customer tab because it was added first; any other
                    // position selects the technician view.
                    if (tab.getPosition() == 0) {
                        signatureFragment.showCustomer();
                    } else {
                        signatureFragment.showTechnician();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    @Override
    public void onSignatureFragmentClosed(final File customerSignFile, final File technicianSignFile, final String customer, final String mechanic) {
        final Intent i = new Intent();
        i.putExtra("nameCustomer", customer);
        i.putExtra("nameTechnician", mechanic);
        if (customerSignFile != null) {
            i.putExtra("fileCustomer", customerSignFile.getAbsolutePath());
        }
        if (technicianSignFile != null) {
            i.putExtra("fileTechnician", technicianSignFile.getAbsolutePath());
        }
        // Return signer names and signature file paths to the caller
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Marked optional because the done button may be absent from the layout; the null check covers
     * a fragment that was never created because the activity had no intent.
     */
    @OnClick(R.id.fab_done)
    @Optional
    public void saveAndClose() {
        if (signatureFragment != null) {
            signatureFragment.saveAndClose();
        }
    }

}
