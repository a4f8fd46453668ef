package de.velvorio.ms.util.trampolin.lifecycle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * This is a wrapper class for {@link LiveData} which makes it possible of swapping the source
 * {@link LiveData} of this wrapper. With this wrapper you can use another {@link LiveData}
 * automatically in observers after changing. This is independent from your used lifecycle component.
 *
 * @param <T> data
 */
public class SwapableLiveData<T> {

  /**
   * The {@link MediatorLiveData} delegates the calls to the outside to the current {@link LiveData}.
   */
  private MediatorLiveData<T> mediatorLiveData;

  /**
   * The current source {@link LiveData}.
   */
  private LiveData<T> currentSource;


  /**
   * Creates a {@link SwapableLiveData} with no source {@link LiveData}.
   */
  public SwapableLiveData() {
    this.mediatorLiveData = new MediatorLiveData<>();
  }

  /**
   * Creates a {@link SwapableLiveData} with a current source {@link LiveData}.
   * @param source the current source
   */
  public SwapableLiveData(LiveData<T> source) {
    mediatorLiveData = new MediatorLiveData<>();
    this.currentSource = source;
    MediatorLiveData<T> mediatorLiveDataRef = mediatorLiveData;
    // Forwards every value from the source unchanged to the mediator.
    mediatorLiveData.addSource(source, t -> {
      mediatorLiveDataRef.setValue(t);
    });
  }

  /**
   * Use this to get the {@link LiveData} instance of this {@link SwapableLiveData}. You can use it in
   * observers than.
   * @return the {@link LiveData} instance in this wrapper
   */
  public LiveData<T> asLiveData() {
    return mediatorLiveData;
  }

  /**
   * Use this to swap the current observed {@link LiveData}.
   * @param source the {@link LiveData} to observe now
   */
  public void swapSource(LiveData<T> source) {
    // Detaching the old source first stops its later values from reaching observers. The mediator
    // keeps the last value until the new source emits.
    if (currentSource != null) {
      mediatorLiveData.removeSource(currentSource);
    }
    this.currentSource = source;
    MediatorLiveData<T> mediatorLiveDataRef = mediatorLiveData;
    // When the mediator is active and the new source already holds a value, that value is
    // forwarded at once.
    mediatorLiveData.addSource(source, t -> {
      mediatorLiveDataRef.setValue(t);
    });
  }

}
