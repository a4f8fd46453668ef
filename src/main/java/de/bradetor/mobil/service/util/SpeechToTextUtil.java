/*
 * Starts the system speech recognizer from an activity or a fragment and passes the first
 * recognized phrase to a callback, together with the id of the view that started it. Callers must
 * forward their onActivityResult to this class's onActivityResult. The originating view id is kept
 * in a static field, so only one request can be identified at a time, and a later start overwrites
 * it. replaceText and appendText write the result into a TextView; appendText joins with a
 * TextSeparator, and for an EditText both can move the cursor to the end and request focus.
 */
package de.bradetor.mobil.service.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import de.bradetor.mobil.service.R;

import java.util.ArrayList;
import java.util.Locale;

public class SpeechToTextUtil {

    /**
     * This request code is used both when starting the recognizer and when matching its result.
     */
    private static final int SPEECH_REQUEST_ID = 0xFFFF;

    /**
     * Shared by all callers; it holds the id of the view from the most recent start.
     */
    private static int originSpeechRequestId;

    public static void startSpeechIntent(Fragment fragment, View v) {
        startSpeechIntent(new ActivityOrFragment(fragment), v);
    }

    public static void startSpeechIntent(AppCompatActivity activity, View v) {
        startSpeechIntent(new ActivityOrFragment(activity), v);
    }

    private static void startSpeechIntent(ActivityOrFragment activityOrFragment, View v) {
        originSpeechRequestId = v.getId();
        Intent speechToText = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechToText.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Asks for recognition in the device's default locale, given as a language tag.
        speechToText.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        speechToText.putExtra(RecognizerIntent.EXTRA_PROMPT, activityOrFragment.getContext().getString(R.string.speech_prompt));
        try {
            activityOrFragment.startActivityForResult(speechToText, SPEECH_REQUEST_ID);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activityOrFragment.getContext(), R.string.speech_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, SpeechResultCallback callback) {
        // Returns true only when the result was consumed; a cancelled recognition, another request
        // code or a null callback returns false, so the caller handles the result itself.
        if (requestCode == SPEECH_REQUEST_ID && resultCode == Activity.RESULT_OK && data != null && callback != null) {
            callback.onSpeechRecognized(originSpeechRequestId, getSpeechInput(data));
            return true;
        }
        return false;
    }

    private static String getSpeechInput(Intent data) {
        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Only the first entry of the recognizer's result list is used, which is its
        // highest-confidence match.
        return result.get(0);
    }

    public static void replaceText(TextView textView, String text) {
        replaceText(textView, text, true);
    }

    /**
     * Cursor placement and focus apply only to EditText instances, and only when setSelectionEnd
     * is true.
     */
    public static void replaceText(TextView textView, String text, boolean setSelectionEnd) {
        if(textView != null) {
            textView.setText(text);
            if (textView instanceof EditText && setSelectionEnd) {
                ((EditText) textView).setSelection(textView.getText().length());
                if (!textView.isFocused()) {
                    textView.requestFocus();
                }
            }
        }
    }

    public static void appendText(TextView textView, String text, TextSeparator separator) {
        appendText(textView, text, separator, true);
    }

    public static void appendText(TextView textView, String text, TextSeparator separator, boolean setSelectionEnd) {
        if(textView != null) {
            String oldText = textView.getText().toString();
            // A trailing separator is removed first so it is not doubled; for example, "Hallo "
            // with WHITESPACE and text "Welt" becomes "Hallo", then "Hallo Welt".
            if (!TextUtils.isEmpty(oldText) && oldText.endsWith(separator.getSeparator())) {
                oldText = replaceLast(oldText, separator.getSeparator(), "");
            }
            String newText;
            // An empty field takes the text without a leading separator.
            if (TextUtils.isEmpty(oldText)) {
                newText = text;
            } else {
                newText = String.format("%s%s%s", oldText, separator.getSeparator(), text);
            }
            textView.setText(newText);
            if (textView instanceof EditText && setSelectionEnd) {
                ((EditText) textView).setSelection(textView.getText().length());
                if (!textView.isFocused()) {
                    textView.requestFocus();
                }
            }
        }
    }

    private static String replaceLast(String text, String needle, String replacement) {
        // The greedy (.*) makes the match end at the last occurrence of needle, and (?s) lets it
        // cross line breaks; for example, "Hallo Welt " with " " gives "Hallo Welt".
        return text.replaceFirst("(?s)(.*)" + needle, "$1" + replacement);
    }

    /**
     * With NONE the text is appended directly, and the trailing-separator removal leaves the old
     * text unchanged.
     */
    public enum TextSeparator {
        NONE(""),
        WHITESPACE(" "),
        NEW_LINE("\n");

        private final String separator;

        TextSeparator(String separator) {
            this.separator = separator;
        }

        public String getSeparator() {
            return this.separator;
        }
    }

    public interface SpeechResultCallback {
        void onSpeechRecognized(int originId, String text);
    }

    /**
     * Exactly one of the two fields is non-null, which decides where context and results come
     * from.
     */
    private static class ActivityOrFragment {
        private final AppCompatActivity activity;
        private final Fragment fragment;

        private ActivityOrFragment(AppCompatActivity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        private ActivityOrFragment(Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public Context getContext() {
            return activity == null ? fragment.getContext() : activity;
        }

        public void startActivityForResult(Intent intent, int requestCode) {
            if(activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                // When started through a fragment, the result arrives in that fragment's
                // onActivityResult, not the activity's.
                fragment.startActivityForResult(intent, requestCode);
            }
        }

    }
}
