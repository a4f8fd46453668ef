package de.bradetor.mobil.service.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.bradetor.mobil.service.util.SpeechToTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment base: inflates getLayoutID() and binds its ButterKnife fields, hands speech results to
 * onSpeechRecognized, and keeps the state of the ViewLogic parts added with addViewLogic across
 * recreation. CONTROLLER is the type getController() returns for the hosting activity.
 */
public abstract class BaseFragment<CONTROLLER extends AppCompatActivity> extends Fragment implements SpeechToTextUtil.SpeechResultCallback {

    private Unbinder unbinder;
    private final List<ViewLogic> viewLogics = new ArrayList<>();
    private Bundle savedViewLogicStates;

    @LayoutRes
    protected abstract int getLayoutID();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedViewLogicStates = savedInstanceState;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        Bundle states = new Bundle();
        for (ViewLogic logic : viewLogics) {
            try {
                states.putParcelable(logic.getKey(), logic.getState());
            } catch (RuntimeException notYetResumed) {
                if (savedViewLogicStates != null) {
                    states.putParcelable(logic.getKey(), savedViewLogicStates.getParcelable(logic.getKey()));
                }
            }
        }
        savedViewLogicStates = states;
        viewLogics.clear();
        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    public CONTROLLER getController() {
        return (CONTROLLER) getActivity();
    }

    /**
     * Ties the logic to the view's lifecycle, so it binds its views while resumed; a state saved
     * before recreation is given back to it.
     */
    @SuppressWarnings("unchecked")
    protected void addViewLogic(ViewLogic logic) {
        viewLogics.add(logic);
        if (savedViewLogicStates != null) {
            Parcelable state = savedViewLogicStates.getParcelable(logic.getKey());
            if (state != null) {
                logic.setState(state);
            }
        }
        getViewLifecycleOwner().getLifecycle().addObserver(logic);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getView() == null && savedViewLogicStates != null) {
            outState.putAll(savedViewLogicStates);
        }
        for (ViewLogic logic : viewLogics) {
            try {
                outState.putParcelable(logic.getKey(), logic.getState());
            } catch (RuntimeException notYetResumed) {
                // The logic has no state before its first resume; nothing to keep.
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (!SpeechToTextUtil.onActivityResult(requestCode, resultCode, data, this)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSpeechRecognized(int originId, String text) {
    }
}
