package de.velvorio.ms.util.trampolin.args;

import android.app.Activity;
import android.content.Intent;

import de.velvorio.ms.util.trampolin.Trampolin;

/**
 * Builds an explicit intent for an activity of this app, carrying the collected values as extras.
 * The opened TrampolinActivity hands the extras to MagicFactory, which fills the Bundled*
 * parameters of its view model from them.
 */
public class IntentBuilder extends BundleBuilder<IntentBuilder> {

	private final Class<? extends Activity> activityClass;

	public IntentBuilder(final Class<? extends Activity> activityClass) {
		this.activityClass = activityClass;
	}

	/**
	 * Needs no Context: the component is named by the application id that Trampolin.jump stored.
	 */
	public Intent build() {
		Intent intent = new Intent();
		intent.setClassName(Trampolin.getApplicationId(), activityClass.getName());
		intent.putExtras(getBundle());
		return intent;
	}
}
