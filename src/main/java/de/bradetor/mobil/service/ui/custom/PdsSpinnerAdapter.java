package de.bradetor.mobil.service.ui.custom;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.annotation.ArrayRes;

import de.bradetor.mobil.service.R;

/**
 * Spinner adapter over a string array resource, in the app's spinner row layouts.
 */
public class PdsSpinnerAdapter extends ArrayAdapter<CharSequence> {

    public PdsSpinnerAdapter(Context context, @ArrayRes int entries) {
        super(context, R.layout.simple_spinner_item, android.R.id.text1, context.getResources().getTextArray(entries));
        setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
    }
}
