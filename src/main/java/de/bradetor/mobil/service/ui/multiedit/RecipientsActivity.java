/*
 * Hosts the recipient selection as a full-screen activity. The checked job ids and the current
 * recipients are read from the intent extras and passed to a RecipientsListFragment. The floating
 * button saves the attachment choices and returns the chosen recipients as the result under the
 * same extra key. Going back with the up arrow closes the activity without setting a result.
 */
package de.bradetor.mobil.service.ui.multiedit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.github.clans.fab.FloatingActionButton;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity;
import de.bradetor.mobil.service.util.Email;

import java.util.ArrayList;
import java.util.List;

public class RecipientsActivity extends BaseActivity {
  RecipientsListFragment fragment;

  @BindView(R.id.fab)
  FloatingActionButton fab;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recipients);
    long[] checkedJobIds = null;
    List<Email> recipients = new ArrayList<>();
    // When there is no intent, the ids stay null and recipients stays an empty list. If the extra
    // is missing, getParcelableArrayListExtra returns null, which then replaces that empty list.
    if (getIntent() != null) {
      checkedJobIds = getIntent().getLongArrayExtra(
          "RecipientsSlideInFragment.checkedJobIds");
      recipients = getIntent().getParcelableArrayListExtra("RecipientsSlideInFragment.recipients");
    }
    addFragment(checkedJobIds, recipients);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The listener relies on fragment having been set by addFragment just before.
    fab.setOnClickListener(v -> {
      // Attachment settings are saved before the recipients are read and the activity finishes.
      fragment.saveAttachmentSettings();
      final Intent data = new Intent();
      data.putParcelableArrayListExtra("RecipientsSlideInFragment.recipients",
                                       (ArrayList<Email>) fragment.getEmailRecipients());
      setResult(Activity.RESULT_OK, data);
      finish();
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Finishing here leaves no result set, so the caller receives RESULT_CANCELED.
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void addFragment(long[] checkedJobIdas, List<Email> recipients) {
    fragment = RecipientsListFragment.Companion.newInstance(checkedJobIdas, recipients);
    final FragmentManager fm = getSupportFragmentManager();
    final FragmentTransaction transaction = fm.beginTransaction();
    transaction.replace(R.id.fragment_container, fragment, getTag(fragment));
    transaction.commit();
  }
}
