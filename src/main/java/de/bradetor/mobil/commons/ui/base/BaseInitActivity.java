/*
 * Base for the init screens that turns navigation events from the view model into screen changes.
 * The view model's initFork posts one sticky event for the next unmet setup step. Each navigation
 * handler here removes that event from the default EventBus, starts the matching activity and
 * finishes the current one, so only the next step stays on screen. Sticky delivery means an event
 * posted before this activity subscribes still arrives once it registers. Removing the event stops
 * it from being replayed to the next screen that registers.
 */
package de.bradetor.mobil.commons.ui.base;

import android.content.Intent;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.trampolin.TrampolinActivity;
import de.velvorio.ms.util.trampolin.args.IntentBuilder;
import de.velvorio.ms.util.trampolin.lifecycle.LifecycleEventBus;
import de.bradetor.mobil.commons.ui.contacts.ContactsActivity;
import de.bradetor.mobil.commons.ui.contacts.GoToContactsEvent;
import de.bradetor.mobil.commons.ui.eula.EulaActivity;
import de.bradetor.mobil.commons.ui.notification.GoToNotificationInfoEvent;
import de.bradetor.mobil.commons.ui.notification.NotificationInfoActivity;
import de.bradetor.mobil.commons.ui.permission.GoToPermissionsEvent;
import de.bradetor.mobil.commons.ui.permission.PermissionActivity;
import de.bradetor.mobil.commons.ui.qr.InitQrActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseInitActivity<BINDING extends ViewDataBinding, VM extends BaseInitViewModel> extends TrampolinActivity<BINDING, VM> {

    @Override
    public LifecycleEventBus.LifecycleState registerEventBusOn() {
        // Sticky events posted before the subscription is made at this lifecycle state are handed
        // over as soon as it is made.
        return LifecycleEventBus.LifecycleState.OnStart;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void startEulaActivity(GoToEulaEvent goToEulaEvent) {
        EventBus.getDefault().removeStickyEvent(goToEulaEvent);
        startActivity(EulaActivity.newIntent());
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void startPermissionsActivity(GoToPermissionsEvent goToPermissionsEvent) {
        EventBus.getDefault().removeStickyEvent(goToPermissionsEvent);
        // PROCEED_WITH_INITFORK tells the next screen to call initFork again once its permissions
        // are granted, instead of just closing. ContactsViewModel reads it through the same key.
        startActivity(new IntentBuilder(PermissionActivity.class)
                .with("PROCEED_WITH_INITFORK", true)
                .build());
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void startContactsActivity(GoToContactsEvent goToContactsEvent) {
        EventBus.getDefault().removeStickyEvent(goToContactsEvent);
        startActivity(new IntentBuilder(ContactsActivity.class)
                .with("PROCEED_WITH_INITFORK", true)
                .build());
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void startNotificationPermissionsActivity(GoToNotificationInfoEvent goToNotificationInfoEvent) {
        EventBus.getDefault().removeStickyEvent(goToNotificationInfoEvent);
        startActivity(new IntentBuilder(NotificationInfoActivity.class).build());
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void startInitQrActivity(GoToInitQrEvent goToInitQrEvent) {
        EventBus.getDefault().removeStickyEvent(goToInitQrEvent);
        startActivity(InitQrActivity.newIntent());
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void startInitSyncActivity(GoToInitSyncEvent goToInitSyncEvent) {
        EventBus.getDefault().removeStickyEvent(goToInitSyncEvent);
        // The sync target is not fixed here; the intent comes from config.getInitSyncIntent() when
        // the view model builds the event.
        startActivity(goToInitSyncEvent.intent);
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void startMainActivity(AppInitializedEvent initFinishEvent) {
        EventBus.getDefault().removeStickyEvent(initFinishEvent);
        // startActivities puts the first intent at the bottom of the back stack and shows the last
        // one.
        startActivities(initFinishEvent.intent.toArray(new Intent[0]));
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showToast(ShowToastEvent showToastEvent) {
        // Unlike the navigation handlers, this one does not finish the activity, so the current
        // screen stays open under the toast.
        EventBus.getDefault().removeStickyEvent(showToastEvent);
        Toast.makeText(this, showToastEvent.getMessage(), Toast.LENGTH_LONG).show();
    }

}
