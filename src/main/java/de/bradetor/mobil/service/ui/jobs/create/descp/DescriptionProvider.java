/*
 * Loads the fault-type text snippets in the background for the description screen. loadData
 * watches the texts URI, queries every fault text and copies them into a String array. clearData
 * and isValid let the base provider replace missing results with an empty list.
 */
package de.bradetor.mobil.service.ui.jobs.create.descp;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.TextWrapper;
import de.bradetor.mobil.service.ui.base.BaseProvider;

public class DescriptionProvider extends BaseProvider<DescriptionProvider.DescriptionData> {

  public DescriptionProvider(Context context) {
    super(context);
  }

  @Override
  protected DescriptionData loadData(CancellationSignal cancellationSignal) {
    observeURI(DataContract.URI.TEXTS);

    // loadOrClear is given a fresh DescriptionData and a lambda that fills it; the result passes
    // isValid only once texts has been assigned.
    return loadOrClear(new DescriptionData(), descriptionData -> {
      // Passing the cancellation signal lets the query stop when the load is cancelled.
      Cursor data = TextWrapper.prepareQuery(getContext(), DataContract.Text.Type.FAULT).toCursor(cancellationSignal);
      try {
        TextWrapper wrapper = new TextWrapper(data);
        int i = 0;
        // The array is sized from the cursor's row count, so each row fills exactly one slot.
        String[] texts = new String[data.getCount()];

        while (data.moveToNext()) {
          texts[i] = wrapper.getText();
          ++i;
        }
        descriptionData.texts = texts;
      } finally {
        // Closing the cursor in finally releases it even if reading a row throws.
        data.close();
      }
    });
  }

  @Override
  public void resetData(DescriptionData descriptionData) {
  }

  @Override
  public void clearData(DescriptionData descriptionData) {
    // An empty array, unlike null, satisfies isValid, so a cleared result still counts as usable
    // data.
    descriptionData.texts = new String[0];
  }

  @Override
  protected boolean isValid(DescriptionData descriptionData) {
    // A new DescriptionData starts with null texts, so it stays invalid until a load or clear
    // assigns the array.
    return descriptionData.texts != null;
  }

  public static class DescriptionData {

    private String[] texts;

    public String[] getTexts() {
      return texts;
    }
  }
}
