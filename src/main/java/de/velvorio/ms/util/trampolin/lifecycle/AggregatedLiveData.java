/*
 * Combines several LiveData sources into one MutableLiveData that a subclass fills in
 * onDataChanged, reading each input by its position through getSourceValue. Every source gets an
 * AggregatedObserver that remembers the last version it saw and counts as fired once that version
 * moves off the start value. onDataChanged runs only while every source has fired. Sources are
 * observed with observeForever only while this LiveData has active observers: onActive plugs them
 * in and unplugs happen in onInactive. onActive also runs the check once, so a subclass can
 * recompute on activation.
 */
package de.velvorio.ms.util.trampolin.lifecycle;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataHelper;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("RestrictedApi")
public abstract class AggregatedLiveData<T> extends MutableLiveData<T> {
  /**
   * A LinkedHashMap keeps insertion order, which is what gives each source its index.
   */
  private Map<LiveData, AggregatedObserver> sources =
      Collections.synchronizedMap(new LinkedHashMap<>());

  protected AggregatedLiveData() {}

  /**
   * Returns the index of the given source.
   */
  public int addSource(@NonNull LiveData source) {
    AggregatedObserver observer = new AggregatedObserver(source);
    // When the source is already present, the put swaps in a new observer. Putting the old one
    // back keeps its version, and re-putting a key does not move it in a LinkedHashMap. With
    // sources A and B, adding A again returns 0.
    AggregatedObserver existing = sources.put(source, observer);
    if (existing != null) {
      sources.put(source, existing);
      return indexOf(source);
    }
    // When there are no active observers, plugging waits for onActive.
    if (hasActiveObservers()) {
      observer.plug();
    }
    // A new key is appended last, so its index is size - 1.
    return sources.size() - 1;
  }

  private int indexOf(LiveData source) {
    int i = 0;
    for (LiveData key : sources.keySet()) {
      if (key.equals(source)) {
        return i;
      }
      i++;
    }
    return -1;
  }

  public void removeSource(@NonNull LiveData toRemove) {
    // Removing a source shifts the index of every later one down: with A, B and C, removing A
    // makes B index 0.
    AggregatedObserver aggregatedSource = sources.remove(toRemove);
    if (aggregatedSource != null) {
      aggregatedSource.unplug();
    }
  }

  @Override
  protected void onActive() {
    for (AggregatedObserver observer : sources.values()) {
      observer.plug();
    }
    onSourceChanged();
  }

  @Override
  protected void onInactive() {
    for (AggregatedObserver observer : sources.values()) {
      observer.unplug();
    }
  }

  @SuppressWarnings("unchecked")
  protected <S> S getSourceValue(int index) {
    int i = 0;
    for (AggregatedObserver source : sources.values()) {
      if (i == index) {
        // The cast is unchecked, so S must match the source's value type or the caller fails with
        // a ClassCastException.
        return (S) source.source.getValue();
      }
      i++;
    }
    // With two sources, index 3 throws "3 must be between 0 and 1".
    throw new IndexOutOfBoundsException(index + " must be between 0 and " + (sources.size() - 1));
  }

  private void onSourceChanged() {
    if (!areAllSourcesPresent()) {
      return;
    }
    onDataChanged();
  }

  private boolean areAllSourcesPresent() {
    // Stops at the first source that has not fired; with no sources the result is true.
    boolean onEveryElement = true;
    for (AggregatedObserver sourceSet : sources.values()) {
      onEveryElement &= sourceSet.hasFired();
      if (!onEveryElement) {
        break;
      }
    }
    return onEveryElement;
  }

  protected abstract void onDataChanged();

  private class AggregatedObserver implements Observer {
    private final LiveData source;
    int version;

    private AggregatedObserver(LiveData source) {
      this.source = source;
      version = LiveDataHelper.START_VERSION();
    }

    @Override
    public void onChanged(@Nullable Object o) {
      // A source that already holds a value delivers it to a newly added observer. The version
      // check skips a value this observer has already seen, for example after an unplug and
      // replug.
      if (version != LiveDataHelper.getVersion(source)) {
        version = LiveDataHelper.getVersion(source);
        onSourceChanged();
      }
    }

    boolean hasFired() {
      return (version != LiveDataHelper.START_VERSION());
    }

    void plug() {
      source.observeForever(this);
    }

    void unplug() {
      source.removeObserver(this);
    }
  }

}
