/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime and
 * databinding-adapters), because no registry this build may use serves it (only databinding-common,
 * which is on the classpath). Written from what the generated binding classes of the app call.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /**
     * The listener and attrChange both hear each change of the checked state.
     */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
                                    InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                attrChange.onChange();
            });
        }
    }
}
