/*
 * Hosts the documents screen. It sets the layout and an up-enabled action bar with an empty title,
 * and shows the "location" and "id" intent extras as two subtitle lines. It then places a
 * DocumentsFragment into the fragment container and passes it the intent extras as arguments when
 * it has none yet.
 */
package de.bradetor.mobil.service.ui.documents;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseActivity;

public class DocumentsActivity extends BaseActivity {

  @BindView(R.id.tv_subtitle_line_1)
  TextView subtitleOne;
  @BindView(R.id.tv_subtitle_line_2)
  TextView subtitleTwo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_documents);

    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("");

    setSubtitle();

    DocumentsFragment jobDetailsFragment = (DocumentsFragment) findOrCreateInstance(DocumentsFragment.class);
    // An instance that already has arguments keeps them. Only one without arguments receives the
    // intent extras.
    if (jobDetailsFragment.getArguments() == null && getIntent().getExtras() != null) {
      jobDetailsFragment.setArguments(getIntent().getExtras());
    }
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, jobDetailsFragment, "DocumentsFragment").commit();
  }

  private void setSubtitle() {
    String location = getIntent().getStringExtra("location");
    // An absent or empty location leaves the first line as the layout set it, while an absent or
    // empty id hides the second line completely.
    if (location != null && !location.isEmpty()) {
      subtitleOne.setText(location);
    }

    String id = getIntent().getStringExtra("id");
    if (id != null && !id.isEmpty()) {
      subtitleTwo.setText(id);
    } else {
      subtitleTwo.setVisibility(View.GONE);
    }
  }
}
