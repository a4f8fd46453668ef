/*
 * Presents recipient selection as a sliding panel inside MultiEditActivity. newInstance packs the
 * checked job ids and the recipients into the arguments. The view callback places a
 * RecipientsListFragment built from those arguments. The floating button saves the attachment
 * settings, passes the chosen addresses to the controlling activity and closes the panel. This is
 * the panel form of RecipientsActivity and uses the same argument keys.
 */
package de.bradetor.mobil.service.ui.multiedit;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.SlideInFragment;
import de.bradetor.mobil.service.util.Email;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter makes getController() return the MultiEditActivity that receives
 * onEmailAddressesChosen.
 */
public class RecipientsSlideInFragment extends SlideInFragment<MultiEditActivity> {

  public static RecipientsSlideInFragment newInstance(long[] checkedJobIds,
                                         List<Email> recipients) {
    final RecipientsSlideInFragment fragment = new RecipientsSlideInFragment();
    final Bundle args = new Bundle();
    args.putLongArray("RecipientsSlideInFragment.checkedJobIds", checkedJobIds);
    // The recipients list has to be an ArrayList at runtime, or this cast throws.
    args.putParcelableArrayList("RecipientsSlideInFragment.recipients", (ArrayList<Email>) recipients);
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.fab)
  FloatingActionButton fab;
  @BindView(R.id.fragment_container)
  FrameLayout fragmentContainer;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The list fragment is built again each time the view is created, and replace swaps out any
    // earlier one under the same tag.
    final RecipientsListFragment recipientsListFragment =
        RecipientsListFragment.Companion.newInstance(getArguments().getLongArray("RecipientsSlideInFragment.checkedJobIds"),
                                      getArguments().getParcelableArrayList(
                                          "RecipientsSlideInFragment.recipients"));
    final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.fragment_container, recipientsListFragment,
                        "RecipientsListFragment");
    transaction.commit();
    // The listener holds on to the list fragment created in this call. It saves, then reports the
    // recipients, then dismisses, so the activity gets the addresses before the panel goes away.
    fab.setOnClickListener(v -> {
      recipientsListFragment.saveAttachmentSettings();
      getController().onEmailAddressesChosen(recipientsListFragment.getEmailRecipients());
      dismiss();
    });
  }

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_recipients_slide_in;
  }

  @OnClick(R.id.iv_close)
  public void close() {
    dismiss();
  }
}
