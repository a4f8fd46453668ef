/*
 * Shows the fault-description editor inside the job-creation screen. A loader fetches the fault
 * text snippets. These snippets feed a picker dialog that inserts one at the cursor. Every edit is
 * mirrored into a parent CreateJobFragment. The current text and snippets are saved in the
 * instance state, so they survive recreation. Speech input appends recognized text on a new line.
 */
package de.bradetor.mobil.service.ui.jobs.create.descp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.OnClick;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.ResourceWrapperAdapter;
import de.bradetor.mobil.service.data.wrapper.TextWrapper;
import de.bradetor.mobil.service.ui.base.BaseFragment;
import de.bradetor.mobil.service.ui.jobs.create.CreateJobFragment;
import de.bradetor.mobil.service.util.Device;
import de.bradetor.mobil.service.util.NewLineTokenizer;
import de.bradetor.mobil.service.util.SpeechToTextUtil;

public class EnterDescriptionFragment extends BaseFragment
    implements LoaderManager.LoaderCallbacks<DescriptionProvider.DescriptionData> {

  @BindView(R.id.mact_fault_desc)
  MultiAutoCompleteTextView faultDescp;
  /**
   * Snippet titles for the picker dialog; this array starts empty and is replaced whenever the
   * loader delivers data.
   */
  private String[] texts;
  private String description;

  @OnClick(R.id.ib_speech_description)
  void onRecognizeSpeechClicked(View view) {
    SpeechToTextUtil.startSpeechIntent(this, view);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // On a fresh start, both values begin empty; otherwise they are restored under the same keys
    // that onSaveInstanceState writes.
    if (savedInstanceState == null) {
      texts = new String[0];
      description = "";
    } else {
      texts = savedInstanceState.getStringArray("texts");
      description = savedInstanceState.getString("description");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putStringArray("texts", texts);
    outState.putString("description", description);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // The newline tokenizer makes autocompletion work on the current line rather than on the whole
    // text.
    faultDescp.setTokenizer(new NewLineTokenizer());
    faultDescp.setAdapter(new FaultDescpAdapter(getContext()));
    // The text is restored before the watcher is added, so restoring it does not fire a
    // description update.
    faultDescp.setText(description);

    LoaderManager loaderManager = LoaderManager.getInstance(this);

    // initLoader reuses an existing loader with ID 0 across view recreation instead of starting a
    // new query.
    loaderManager.initLoader(0, null, this);

    TextWatcher tw = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Keeping description current ensures onSaveInstanceState stores the latest text.
        description = s.toString();

        // The text is forwarded only when the parent is a CreateJobFragment; any other parent
        // receives nothing.
        Fragment parent = getParentFragment();
        if (parent instanceof CreateJobFragment) {
          ((CreateJobFragment) parent).setDescription(description);
        }
      }
    };


    faultDescp.addTextChangedListener(tw);

    return view;
  }

  @OnClick(R.id.img_tags)
  public void onAddFaultTextClick() {
    AlertDialog.Builder b = new AlertDialog.Builder(getContext());

    // The chosen snippet is spliced in at the cursor, with a space added only if the character
    // just before the cursor is not whitespace.
    b.setItems(texts, (dialog, which) -> {
      String input = faultDescp.getText().toString();
      int cursorPos = faultDescp.getSelectionStart();

      // For example, with input "abc", the cursor at 3 and snippet "X", the previous character 'c'
      // is not whitespace, so the separator is " " and the result is "abc X". With the cursor at
      // 0, no separator is added.
      String trenner = input.length() > 0 && cursorPos > 0 && !Character.isWhitespace(input.charAt(cursorPos - 1)) ? " " : "";

      input = input.substring(0, cursorPos) + trenner + texts[which] + input.substring(cursorPos);

      faultDescp.setText(input);
      // The cursor moves to just after the inserted snippet: in the example above, 3 + 1 + 1 = 5.
      faultDescp.setSelection(cursorPos + trenner.length() + texts[which].length());

      faultDescp.requestFocus();
    }).setTitle(R.string.choose_text_module)
        .setCancelable(true);
    AlertDialog d = b.create();
    d.setCanceledOnTouchOutside(true);

    // Both branches show the dialog; on a device that is neither a smartphone nor in portrait
    // mode, its width is then fixed to 500dp, converted to pixels.
    if (Device.isSmartphone() || Device.isInPortraitMode()) {
      d.show();
    } else {
      d.show();
      d.getWindow().setLayout(Device.convertDpToPixel(500.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public Loader<DescriptionProvider.DescriptionData> onCreateLoader(int id, Bundle args) {
    return new DescriptionProvider(getContext());
  }

  @Override
  public void onLoadFinished(Loader<DescriptionProvider.DescriptionData> loader, DescriptionProvider.DescriptionData data) {
    // The loaded snippets replace the current list, which is what the next dialog will display.
    texts = data.getTexts();
  }

  @Override
  public void onLoaderReset(Loader<DescriptionProvider.DescriptionData> loader) {
    // After a reset, the dialog shows no snippets until new data arrives.
    texts = new String[0];
  }

  @Override
  public void onSpeechRecognized(int speechButtonId, String recognizedText) {
    // Only results from this fragment's speech button are handled; each one is appended on a new
    // line.
    if (speechButtonId == R.id.ib_speech_description)
      SpeechToTextUtil.appendText(faultDescp, recognizedText, SpeechToTextUtil.TextSeparator.NEW_LINE);
  }

  @Override
  protected int getLayoutID() {
    return R.layout.enter_description_fragment;
  }


  /**
   * Autocomplete adapter that shows each TextWrapper's text in the txt_pos_name row of
   * position_act_entry.
   */
  class FaultDescpAdapter extends ResourceWrapperAdapter<TextWrapper> {

    public FaultDescpAdapter(Context context) {
      super(context, R.layout.position_act_entry);
    }

    @Override
    public void bindView(View view, Context context, TextWrapper text) {
      TextView tv = view.findViewById(R.id.txt_pos_name);
      tv.setText(text.getText());
    }

  }

}
