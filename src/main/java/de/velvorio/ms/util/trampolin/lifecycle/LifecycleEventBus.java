package de.velvorio.ms.util.trampolin.lifecycle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Registers subscribers on the default EventBus while their screen is in the given state: from
 * onStart to onStop, or from onResume to onPause.
 */
public class LifecycleEventBus {

  public enum LifecycleState {OnStart, OnResume}

  private final LifecycleState state;
  private final Object[] subscribers;

  public LifecycleEventBus(LifecycleState state, Object... subscribers) {
    this.state = state;
    this.subscribers = subscribers;
  }

  public void onStart() {
    if (state == LifecycleState.OnStart) {
      register();
    }
  }

  public void onResume() {
    if (state == LifecycleState.OnResume) {
      register();
    }
  }

  public void onPause() {
    if (state == LifecycleState.OnResume) {
      unregister();
    }
  }

  public void onStop() {
    if (state == LifecycleState.OnStart) {
      unregister();
    }
  }

  private void register() {
    EventBus eventBus = EventBus.getDefault();
    for (Object subscriber : subscribers) {
      if (!eventBus.isRegistered(subscriber)) {
        try {
          eventBus.register(subscriber);
        } catch (EventBusException e) {
          // The subscriber has no @Subscribe methods, so there is nothing to deliver to it.
        }
      }
    }
  }

  private void unregister() {
    EventBus eventBus = EventBus.getDefault();
    for (Object subscriber : subscribers) {
      if (eventBus.isRegistered(subscriber)) {
        eventBus.unregister(subscriber);
      }
    }
  }
}
