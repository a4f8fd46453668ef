/*
 * Wraps the crash reporting library behind the CrashManager interface, with one on/off switch
 * shared app-wide through the singleton. Collection starts disabled. While disabled, breadcrumbs
 * and handled exceptions go to the Android log instead of the crash reporter. updateCrashInfo
 * attaches the crash server URL and a transformed user ID as custom keys, and it runs each time
 * collection is toggled. Library calls sit in try blocks whose exceptions are ignored.
 */
package de.bradetor.mobil.commons.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PDSCrashManager implements CrashManager {
    protected final InitConfig initConfig;
    /**
     * Decides whether leaveBreadcrumb and saveManagedException send data to the library or to the
     * log.
     */
    private boolean enabled;

    @Inject
    public PDSCrashManager(InitConfig initConfig) {
        this.initConfig = initConfig;

        // Crashlytics is disabled by default
        setEnabled(false);
    }

    public void setEnabled(boolean enabled) {
        // The field is set before the library is called, so isEnabled reflects the request even if
        // the library call throws and the exception is ignored.
        this.enabled = enabled;
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
            updateCrashInfo();
        } catch (Exception e) {
            //Do nothing here
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected void updateCrashInfo() {
        try {
            // With no config, both values are empty and end up reported as "n/a".
            String serverUrl = initConfig == null ? "" : initConfig.getCrashServerUrl();
            String userId = initConfig == null ? "" : initConfig.getCrashUserId();

            FirebaseCrashlytics.getInstance().setCustomKey("Server-URL", TextUtils.isEmpty(serverUrl) ? "n/a" : serverUrl);
            // The user ID is passed through Sha1.sha1Hash instead of being sent as it is; an empty
            // ID is sent as "n/a".
            FirebaseCrashlytics.getInstance().setCustomKey("Benutzer", TextUtils.isEmpty(userId) ? "n/a" : Sha1.sha1Hash(userId));
        } catch (IllegalStateException e) {
            //Do nothing here
        }
    }


    @Override
    public void leaveBreadcrumb(String breadcrumb) {
        if (enabled) {
            try {
                FirebaseCrashlytics.getInstance().log(breadcrumb);
            } catch (IllegalStateException e) {
                //Do nothing here
            }
        } else {
            Log.d("PDSCrashManager", breadcrumb);
        }
    }

    @Override
    public void saveManagedException(Throwable exception) {
        if (enabled) {
            try {
                // When enabled, a null exception is skipped. The disabled path hands it to Log.e
                // unchanged.
                if (exception != null) {
                    FirebaseCrashlytics.getInstance().recordException(exception);
                }
            } catch (IllegalStateException e) {
                //Do nothing here
            }
        } else {
            Log.e("PDSCrashManager", "Managed Exception occured", exception);
        }
    }
}
