/*
 * Base view model that gets its Application and injected fields from a Toothpick scope and
 * implements data binding's Observable through a lazily created PropertyChangeRegistry. A view
 * calls attachToLifecycle each time it binds; the first call runs onFirstAttachToLifecycle, every
 * call runs onAttachedToLifecycle and then passes the owner to the registered lifecycle
 * dependencies. Subclasses get helpers for resources, EventBus events, background and main thread
 * work, alert dialogs shown through events, and computed observable fields.
 */
package de.velvorio.ms.util.trampolin.viewmodels;

import android.app.Application;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.trampolin.alert.AlertDialogStorage;
import de.velvorio.ms.util.trampolin.alert.InternalAlertDialogBuilder;
import de.velvorio.ms.util.trampolin.alert.ShowAlertDialogRequestedEvent;
import de.velvorio.ms.util.trampolin.alert.TrampolinAlertDialogBuilder;
import de.velvorio.ms.util.trampolin.lifecycle.LifecycleDependency;
import de.velvorio.ms.util.trampolin.util.WeakArrayList;

import org.greenrobot.eventbus.EventBus;

import toothpick.Scope;
import toothpick.Toothpick;

public class TrampolinViewModel extends AndroidViewModel implements Observable {

    /**
     * Receives the current LifecycleOwner on every attachToLifecycle; a dependency registered
     * later gets an owner only at the next attach.
     */
    private WeakArrayList<LifecycleDependency> lifecycleDepencies = new WeakArrayList<>();
    /**
     * Set on the first attach and never reset, so onFirstAttachToLifecycle runs at most once per
     * instance.
     */
    private boolean wasAttached = false;

    AlertDialogStorage alertDialogStorage;

    public TrampolinViewModel(Scope scope) {
        // The scope must provide an Application, which becomes the AndroidViewModel's application;
        // fields are then injected from the same scope.
        super(scope.getInstance(Application.class));

        Toothpick.inject(this, scope);
        alertDialogStorage = new AlertDialogStorage();
    }

    public final void attachToLifecycle(@NonNull LifecycleOwner lifecycleOwner) {
        if (!wasAttached) {
            onFirstAttachToLifecycle();
        }
        wasAttached = true;
        // The hook runs before dependencies get the new owner, so inside onAttachedToLifecycle
        // they may still hold the previous one.
        onAttachedToLifecycle(lifecycleOwner);

        updateLifecycleOwners(lifecycleOwner);
    }

    private void updateLifecycleOwners(LifecycleOwner lifecycleOwner) {
        for (LifecycleDependency dependency : lifecycleDepencies) {
            dependency.setLifecycleOwner(lifecycleOwner);
        }
    }

    protected TrampolinAlertDialogBuilder makeTrampolinDialog() {
        InternalAlertDialogBuilder builder = new InternalAlertDialogBuilder(getApplication());
        // Nothing is stored or posted when the builder is made; only when the dialog is shown is
        // it added to alertDialogStorage and its id sent with a ShowAlertDialogRequestedEvent for
        // a subscriber to display.
        builder.setOnShowCallback(() -> {
            int id = alertDialogStorage.add(builder);
            postEvent(new ShowAlertDialogRequestedEvent(id, builder));
        });
        return builder;
    }

    protected void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Sticky events stay with EventBus after posting, so a subscriber that registers later still
     * receives the latest one of that type.
     */
    protected void postStickyEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    protected Resources getResources() {
        return getApplication().getResources();
    }

    protected String getString(int stringRes) {
        return getResources().getString(stringRes);
    }

    protected String getString(int stringRes, Object... arguments) {
        return getResources().getString(stringRes, arguments);
    }

    protected String getQuantityString(int stringRes, int quanity) {
        return getResources().getQuantityString(stringRes, quanity);
    }

    protected String getQuantityString(int stringRes, int quantity, Object... formatArgs) {
        return getResources().getQuantityString(stringRes, quantity, formatArgs);
    }

    protected void async(Runnable runnable) {
        // Runs the runnable on an AsyncTask background thread with no result or callback; work
        // that touches views must be posted back with runOnUiThread.
        new BackgroundTask(runnable).execute();
    }

    protected void runOnUiThread(Runnable runnable) {
        // Always posts, even when already on the main thread, so the runnable runs later from the
        // message queue, not before this call returns.
        new Handler(getApplication().getMainLooper()).post(runnable);
    }

    protected void onFirstAttachToLifecycle() {
    }

    protected void onAttachedToLifecycle(@NonNull LifecycleOwner lifecycleOwner) {
    }

    // ---[ Save and Restore ]---

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    // ---[ Observable ]---

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // The registry is created on first subscription; until then the notify methods return
        // without doing anything.
        synchronized(this) {
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized(this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }

    private transient PropertyChangeRegistry callbacks;

    public void notifyChange() {
        synchronized(this) {
            if (callbacks == null) {
                return;
            }
        }
        // Field id 0 is data binding's id for all properties, the same value as BR._all.
        callbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, fieldId, null);
    }

    // ---[ Computed Properties ]---

    protected static <SOURCE, RESULT> ObservableField<RESULT> computed(
            final ObservableField<SOURCE> source,
            final Function<SOURCE, RESULT> compute) {
        // Example: computed(name, s -> s.length()) gives 3 while name holds "abc" and null while
        // name holds null, since the NullPointerException from compute is caught. The value is set
        // once now and again on every change of source.
        final ObservableField<RESULT> result = new ObservableField<>();
        source.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int fieldId) {
                result.set(computeNullsafe(source, compute));
            }
        });
        result.set(computeNullsafe(source, compute));
        return result;
    }

    private static <SOURCE, RESULT> RESULT computeNullsafe(
            ObservableField<SOURCE> source,
            Function<SOURCE, RESULT> compute) {
        SOURCE value = source.get();
        try {
            return compute.apply(value);
        } catch (NullPointerException exception) {
            return null;
        }
    }

    private static class BackgroundTask extends AsyncTask<Void, Void, Void> {
        private final Runnable task;

        private BackgroundTask(Runnable task) {
            this.task = task;
        }

        @Override
        protected Void doInBackground(Void... args) {
            task.run();
            return null;
        }
    }

    // ---[ Lifecycle Dependencies ]---

    /**
     * Lifecycle dependencies are a mechanism for objects inside the view model which are normally
     * not accessible to obtain information about its lifecycle and which need to know when
     * to change their state according to the lifecycle of the view they are part of.
     */
    public void registerLifecycleDependency(LifecycleDependency dependency) {
        // Registering the same dependency twice leaves one entry, so it is updated once per
        // attach.
        if (!lifecycleDepencies.contains(dependency)) {
            lifecycleDepencies.add(dependency);
        }
    }

    public void unregisterLifecycleDependency(LifecycleDependency dependency) {
        lifecycleDepencies.remove(dependency);
    }
}
