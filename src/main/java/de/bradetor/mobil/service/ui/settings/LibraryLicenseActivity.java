/*
 * Builds the screen in code: a scroll view holding a vertical list, into which one inflated
 * licence item is added per entry of the title array. Titles and licences are paired by index from
 * two string arrays, and the title array sets the number of items.
 */
package de.bradetor.mobil.service.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.databinding.LicenseItemBinding;
import de.bradetor.mobil.service.ui.base.BaseActivity;

/**
 * The libraries the app is built with and their licences, one entry each.
 */
public class LibraryLicenseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The list gets a WRAP_CONTENT height so it grows with its items and the ScrollView can
        // scroll it.
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
        // Up navigation is enabled only when an action bar is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        String[] titles = getResources().getStringArray(R.array.ui_library_titles);
        String[] licenses = getResources().getStringArray(R.array.ui_library_licenses);
        for (int i = 0; i < titles.length; i++) {
            // attachToRoot is true, so each item is added to the list as it is inflated and no
            // addView call is needed.
            LicenseItemBinding item = LicenseItemBinding.inflate(LayoutInflater.from(this), list, true);
            item.txtTitle.setText(titles[i]);
            // With five titles and four licences, the fifth item shows its title with an empty
            // licence text instead of going out of bounds.
            item.txtLicense.setText(i < licenses.length ? licenses[i] : "");
            item.txtLicenseExtra.setText("");
        }
    }
}
