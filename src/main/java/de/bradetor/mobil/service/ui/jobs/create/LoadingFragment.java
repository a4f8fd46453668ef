package de.bradetor.mobil.service.ui.jobs.create;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.base.BaseFragment;

/**
 * Base class for all those loading fragments which are only an activity indicator and show the activity while loading in background.
 */
public abstract class LoadingFragment<T> extends BaseFragment implements LoaderManager.LoaderCallbacks<T> {

  @BindView(R.id.loading_caption)
  TextView loadingCaption;

  /**
   * Guards handler between onSaveInstanceState, which clears it, and onLoadFinished, which posts
   * to it.
   */
  private final Object handlerLock = new Object();
  private Handler handler;
  private boolean needsToReload;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (savedInstanceState != null) {
      // True means the last delivered result failed, so the loader is restarted rather than
      // reused.
      needsToReload = savedInstanceState.getBoolean("needsToReload", false);
    } else {
      needsToReload = false;
    }

    handler = new Handler(Looper.getMainLooper());

    loadingCaption.setText(getLoadingCaption());

    LoaderManager loaderManager = LoaderManager.getInstance(this);

    // restartLoader discards the old loader and its cached result. initLoader reuses an existing
    // one and delivers its last data again.
    if (needsToReload) {
      loaderManager.restartLoader(0, null, this);
    } else {
      loaderManager.initLoader(0, null, this);
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    synchronized (handlerLock) {
      if (handler == null) {
        handler = new Handler(Looper.getMainLooper());
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    synchronized (handlerLock) {
      if (handler != null) {
        // Drops pending onDataLoaded posts once state is saved. handler stays null until the
        // fragment starts again, so any result arriving meanwhile is ignored.
        handler.removeCallbacksAndMessages(null);
        handler = null;
      }
    }

    outState.putBoolean("needsToReload", needsToReload);

    super.onSaveInstanceState(outState);
  }

  @Override
  public Loader<T> onCreateLoader(int id, Bundle args) {
    return getLoader();
  }

  @Override
  public void onLoadFinished(Loader<T> loader, T data) {
    synchronized (handlerLock) {
      if (handler != null) {
        // The result is handled later on the main looper. A false return marks the data for a
        // reload on the next view creation.
        handler.post(() -> needsToReload = !onDataLoaded(data));
      }
    }
  }

  /**
   * Asynchronously called after data has been loaded.
   *
   * @return True, if loading of data was successful. False otherwise.
   */
  protected abstract boolean onDataLoaded(T data);

  @Override
  public void onLoaderReset(Loader<T> loader) {
  }

  protected abstract String getLoadingCaption();

  protected abstract Loader<T> getLoader();

  @Override
  protected int getLayoutID() {
    return R.layout.fragment_loading;
  }

}
