/*
 * Shows a service order's positions or its test steps in a sliding panel. newInstance stores the
 * order id, the read-only flag and the position type as arguments. Once the view exists, the type
 * picks the title and which list fragment is placed in the container. Tapping the close icon
 * dismisses the panel. getArguments() is read without a null check, so the fragment has to be
 * created through newInstance.
 */
package de.bradetor.mobil.service.ui.multiedit;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.ui.base.SlideInFragment;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment;
import de.bradetor.mobil.service.ui.positions.PositionsListFragment;
import de.bradetor.mobil.service.ui.positions.TestStepsListFragment;

public class PositionsSlideInFragment extends SlideInFragment {
  public static final String KEY_POSITION_TYPE = "key_position_type";

  public static PositionsSlideInFragment newInstance(long serviceOrderID,
                                        boolean forceReadOnly, PositionRESTModel.WartungsTypEnum positionType) {
    final PositionsSlideInFragment fragment = new PositionsSlideInFragment();
    final Bundle args = new Bundle();
    args.putLong("_id", serviceOrderID);
    // The type is stored by its ordinal, so changing the order of the constants in WartungsTypEnum
    // would change how stored arguments are read back.
    args.putInt(KEY_POSITION_TYPE, positionType.ordinal());
    args.putBoolean("ForceReadOnly", forceReadOnly);
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.fragment_container)
  FrameLayout fragmentContainer;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Any type other than PRUEFSCHRITT falls through to the plain positions list.
    final boolean isTestSteps = getArguments().getInt(KEY_POSITION_TYPE) == PositionRESTModel.WartungsTypEnum.PRUEFSCHRITT.ordinal();
    tvTitle.setText(isTestSteps ? R.string.test_steps : R.string.positions);
    final BaseDetailFragment positionsFragment = isTestSteps ?
        TestStepsListFragment.newInstance(getArguments().getLong("_id"),
            getArguments().getBoolean("ForceReadOnly")) :
        PositionsListFragment.newInstance(getArguments().getLong("_id"),
            getArguments().getBoolean("ForceReadOnly"));
    final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    // replace swaps out whatever is in the container, so creating the view again does not stack a
    // second list fragment.
    transaction.replace(R.id.fragment_container, positionsFragment, "BaseDetailFragment");
    transaction.commit();
  }

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_positions_slide_in;
  }

  @OnClick(R.id.iv_close)
  public void close() {
    dismiss();
  }
}
