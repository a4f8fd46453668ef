/*
 * Screen for choosing a job's partner, either by search or by manual entry. It creates four logic
 * objects, links the search logic to the toggle and search-type logic once the view exists, and
 * registers all four with addViewLogic. A partner chosen in the manual or the search logic goes
 * through setPartner to the parent CreateJobFragment, and speech results are routed by the id of
 * the button that started recognition.
 */
package de.bradetor.mobil.service.ui.jobs.create.partner;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.sync.PlainPartner;
import de.bradetor.mobil.service.ui.base.BaseFragment;
import de.bradetor.mobil.service.ui.jobs.create.CreateJobFragment;
import de.bradetor.mobil.service.util.Settings;
import de.bradetor.mobil.service.util.SpeechToTextUtil;

import kotlin.Unit;

public class EnterPartnerFragment extends BaseFragment {

    private ManuelleEingabeLogic manuelleEingabe = new ManuelleEingabeLogic(this, this::setPartner);
    private EingabeToggleLogic eingabeToggle = new EingabeToggleLogic(this);
    private SuchTypLogic suchTyp = new SuchTypLogic(new Settings(), this);
    private SucheLogic suche = new SucheLogic(this, this::setPartner);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        suche.setEingabeToggle(eingabeToggle);
        suche.setSuchTyp(suchTyp);

        addViewLogic(suchTyp);
        addViewLogic(eingabeToggle);
        addViewLogic(manuelleEingabe);
        addViewLogic(suche);
    }

    public Unit setPartner(PlainPartner partner) {
        ((CreateJobFragment) getParentFragment()).setPartner(partner);
        // Returning Unit lets this::setPartner serve as the callback for the logic objects.
        return Unit.INSTANCE;
    }

    @OnClick({R.id.ib_suche, R.id.ib_speech_partner})
    void onRecognizeSpeechClicked(View view) {
        SpeechToTextUtil.startSpeechIntent(this, view);
    }

    @Override
    public void onSpeechRecognized(int sourceViewID, String message) {
        // Speech for ib_speech_partner fills the partner name, speech for ib_suche becomes the
        // search text, and any other id is ignored.
        switch (sourceViewID) {
            case R.id.ib_speech_partner:
                manuelleEingabe.setPartnerName(message);
                break;

            case R.id.ib_suche:
                suche.setSuchText(message);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.enter_partner_fragment;
    }
}
