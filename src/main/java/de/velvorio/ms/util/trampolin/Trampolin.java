package de.velvorio.ms.util.trampolin;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import de.velvorio.ms.util.trampolin.util.AppUpdateWatchdog;

import java.util.Arrays;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

/**
 * Static holder of the app-wide Toothpick scope and application id, set up once by jump.
 */
public class Trampolin {

  private static String applicationId;

  private static AppUpdateWatchdog.OnNewVersionListener onNewVersionListener;
  private static AppUpdateWatchdog.OnFirstRunListener   onFirstRunListener;

  private static Scope   appScope;
  private static boolean jumped = false;

  public enum ViewModelScope {FRAGMENT, ACTIVITY}

  /**
   * <h1>Start the trampoline!</h1>
   * <p>
   * This will create the app scope for Toothpick. It has to be called, before any Trampolin
   * Component or protected method is called. Normally, this is done in your first Activity, that
   * extends the {@link TrampolinActivity}, but it can be triggered manually by calling this method
   * too.</p>
   *
   * @param context this will be used to gain access to the {@link    Application} instance and its
   * resources.
   */
  public static void jump(Context context) {
    jump(context, new Module[0]);
  }

  /**
   * Same method as {@link #jump(Context)}. But here, additional app-scope Modules have to be
   * provided. This way the app scope can be filled manually without, that Trampolin provides any
   * modules.
   *
   * @param context to get the applicationId, base scope and check for first run & new app version
   * @param modules app-scope Modules that should be made available with the app scope
   */
  public static void jump(Context context, Module... modules) {
    // Repeat calls return at once, so modules passed to a later jump are never installed; add them
    // through getAppScope().installModules instead.
    if (jumped) {
      return;
    }

    applicationId = context.getPackageName();
    Application application = (Application) context.getApplicationContext();

    setupBaseScope(application, modules);
    checkAppUpdate(context.getApplicationContext());

    // Set only after setup finishes, so if setup throws, jumped stays false and the next call runs
    // setup again.
    jumped = true;
  }

  private static void setupBaseScope(final Application app, Module[] modules) {
    // add base dependencies from Trampolin
    modules = Arrays.copyOf(modules, modules.length + 1);
    modules[modules.length - 1] = new Module() {
      {
        bind(Application.class).toInstance(app);
        bind(Resources.class).toInstance(app.getResources());
      }
    };

    // The scope is opened with the Application instance as its name; child scopes link to it as
    // their parent.
    appScope = Toothpick.openScope(app);
    appScope.installModules(modules);
  }

  /**
   * This is an accessor for the app scope. On calling {@link #jump(Context)} or {@link #jump(
   * Context, Module...)} the base module of the trampolin library are added to this scope. It is
   * used by any scopes of Trampolin to link themselves as parent scopes. If you add own Modules to
   * the app scope for Toothpick like this:
   *
   * <pre><code> final Scope appScope = Trampolin.getAppScope(); appScope.installModules(new Module
   * []{...my modules...});</code></pre>
   * <p>
   * then all dependencies, that are provided by these modules will be available in all child scopes
   * of {@link TrampolinActivity}s, which are normally the scopes of {@link TrampolinFragment}s.
   *
   * @return the current app scope of TrampolinInjector
   */
  public static Scope getAppScope() {
    ensureTrampolinHasJumped();
    return appScope;
  }

  public static String getApplicationId() {
    ensureTrampolinHasJumped();
    return applicationId;
  }


  private static void checkAppUpdate(Context applicationContext) {
    // for app update detection
    if (onNewVersionListener == null && applicationContext instanceof AppUpdateWatchdog.OnNewVersionListener) {
      onNewVersionListener = (AppUpdateWatchdog.OnNewVersionListener) applicationContext;
    }
    if (onFirstRunListener == null && applicationContext instanceof AppUpdateWatchdog.OnFirstRunListener) {
      onFirstRunListener = (AppUpdateWatchdog.OnFirstRunListener) applicationContext;
    }

    // Either listener may still be null here. The check runs inside jump, so listeners set after
    // jump are not used for it.
    AppUpdateWatchdog.runAppUpdateCheck(applicationContext, onNewVersionListener, onFirstRunListener);
  }

  /**
   * If you want interact on new app version detection, you can use this method to register a
   * listener. Works only, if you call this before {@link #jump(Context)} or
   * instead of calling {@link #jump(Context)} explicitly.
   */
  public static void setOnNewVersionListener(AppUpdateWatchdog.OnNewVersionListener onNewVersionListener) {
    Trampolin.onNewVersionListener = onNewVersionListener;
  }

  /**
   * If you want interact on first run of the app, you can use this method to register a listener.
   * Works only, if you call this before {@link #jump(Context)} or instead of calling {@link
   * #jump(Context)} explicitly.
   */
  public static void setOnFirstRunListener(AppUpdateWatchdog.OnFirstRunListener onFirstRunListener) {
    Trampolin.onFirstRunListener = onFirstRunListener;
  }

  /**
   * Accessors fail fast with a descriptive exception instead of returning unset nulls.
   */
  private static void ensureTrampolinHasJumped(){
    if(! jumped){
      throw new TrampolinNotJumpedException();
    }
  }

  public static class TrampolinNotJumpedException extends RuntimeException{
    public TrampolinNotJumpedException() {
      super("You tried to use a method, which requires Trampolin.jump(Context) to be called first. "
          + "Trampolin usually takes care of this, when instantiating the first " +
          " activity, but you can call the jump method on your own as well.");
    }
  }

}
