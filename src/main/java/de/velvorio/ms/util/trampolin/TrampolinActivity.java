package de.velvorio.ms.util.trampolin;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.trampolin.core.TrampolinActivityCore;
import de.velvorio.ms.util.trampolin.core.TrampolinActivityOrFragment;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionListener;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import toothpick.Scope;
import toothpick.Toothpick;

/**
 * <h1>All in one Activity</h1>
 * <p>
 * Extend this for a screen. It inflates the layout given by {@link #getContentViewId()} with data
 * binding, creates the {@link TrampolinViewModel} of {@link #getClassOfViewModel()} and binds it as
 * the variable {@code model}. The view model's Bundled* constructor parameters are taken from the
 * intent extras, as written by {@link de.velvorio.ms.util.trampolin.args.IntentBuilder}.</p>
 * <p>
 * Each activity has its own Toothpick scope, a child of the app scope, which its
 * {@link TrampolinFragment}s share.</p>
 */
public abstract class TrampolinActivity<BINDING extends ViewDataBinding, VM extends TrampolinViewModel>
    extends AppCompatActivity implements TrampolinActivityOrFragment<VM> {

  private TrampolinActivityCore<VM> core;
  private Scope scope;

  protected BINDING binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The app scope must exist before this activity's scope is opened below it.
    Trampolin.jump(this);
    scope = Toothpick.openScopes(Trampolin.getAppScope().getName(), this);
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, getContentViewId());
    core = new TrampolinActivityCore<>(this, getClassOfViewModel(),
                                       getIntent().getExtras(), getSupportFragmentManager());
    core.onCreateOrOnCreateView(savedInstanceState, binding);
  }

  @Override
  protected void onStart() {
    super.onStart();
    core.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    core.onResume();
  }

  @Override
  protected void onPause() {
    core.onPause();
    super.onPause();
  }

  @Override
  protected void onStop() {
    core.onStop();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    core.onDestroyOrOnDestroyView();
    super.onDestroy();
    Toothpick.closeScope(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    core.onSaveInstanceState(outState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (core.onCreateOptionsMenu(menu, getMenuInflater())) {
      return true;
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    if (core.onPrepareOptionsMenu(menu)) {
      return true;
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (core.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Back presses go to the registered back action listeners first; the default handling runs only
   * when none of them consumes the press.
   */
  @Override
  public void onBackPressed() {
    if (!core.handleBackPress()) {
      super.onBackPressed();
    }
  }

  public void addCustomOnBackPressActionListener(CustomBackActionListener listener) {
    core.addCustomOnBackPressActionListener(listener);
  }

  public void removeCustomOnBackPressActionListener(CustomBackActionListener listener) {
    core.removeCustomOnBackPressActionListener(listener);
  }

  @Override
  public VM getViewModel() {
    return core.getViewModel();
  }

  @Override
  public Scope getScope() {
    return scope;
  }

  TrampolinActivityCore<VM> getCore() {
    return core;
  }

  protected abstract int getContentViewId();

  protected abstract Class<VM> getClassOfViewModel();
}
