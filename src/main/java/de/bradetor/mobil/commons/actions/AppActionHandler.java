package de.bradetor.mobil.commons.actions;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the AppAction another app started this app with and hands it to the screen that handles
 * it. The action waits until a handler for its class is registered; while none is, a navigation
 * registered for its domain (the part of the id before the colon) is run once to open that
 * screen.
 */
public class AppActionHandler {

    /**
     * Intent extra with the id of the action, e.g. "auftrag:VIEW". Its arguments are the other
     * extras, under their keys.
     */
    public static final String EXTRA_APP_ACTION = "de.bradetor.mobil.APP_ACTION";

    private static final AppActionHandler INSTANCE = new AppActionHandler();

    private final Map<Class<?>, ActionHandler<?>> handlers = new HashMap<>();
    private final Map<String, Function1<AppAction, Unit>> navigations = new HashMap<>();
    private AppAction pendingAction;
    private boolean navigated;

    public static AppActionHandler getInstance() {
        return INSTANCE;
    }

    public static boolean hasAppAction(Intent intent) {
        return intent != null && intent.getStringExtra(EXTRA_APP_ACTION) != null;
    }

    /**
     * Takes the action from the intent: the supported action with its id gets its arguments read
     * and is validated. Throws IllegalArgumentException for an unknown action or a missing
     * argument, IllegalStateException when the action can't run now; nothing is kept then.
     */
    public synchronized void receive(Intent intent, List<AppAction> supportedActions) {
        String id = intent.getStringExtra(EXTRA_APP_ACTION);
        AppAction action = null;
        if (supportedActions != null) {
            for (AppAction supported : supportedActions) {
                if (supported.getId().equals(id)) {
                    action = supported;
                    break;
                }
            }
        }
        if (action == null) {
            throw new IllegalArgumentException("Die Aktion \"" + id + "\" wird nicht unterstützt");
        }
        Bundle extras = intent.getExtras();
        for (Arg<?, ?> arg : action.getArgs()) {
            arg.readFrom(extras);
        }
        action.validate();
        pendingAction = action;
        navigated = false;
    }

    public synchronized boolean isStartedWithAction() {
        return pendingAction != null;
    }

    /**
     * Registers the handler for actions of the class its lambda takes, e.g.
     * {@code handle((ViewAuftrag action) -> ...)}. Only a lambda names its class this way.
     */
    public <T extends AppAction> void handle(ActionHandler<T> handler) {
        handle(actionClassOf(handler), handler);
    }

    /**
     * Registers the handler for actions of type, replacing an earlier one; a waiting action of
     * that type is handed over at once. The handler returns true when it is done with the action.
     */
    public synchronized <T extends AppAction> void handle(Class<T> type, ActionHandler<T> handler) {
        handlers.put(type, handler);
        dispatch();
    }

    /**
     * Registers how to open the screen that handles the actions of domain.
     */
    public synchronized void navigateFor(String domain, Function1<AppAction, Unit> navigation) {
        navigations.put(domain, navigation);
        dispatch();
    }

    @SuppressWarnings("unchecked")
    private void dispatch() {
        if (pendingAction == null) {
            return;
        }
        AppAction action = pendingAction;
        ActionHandler<AppAction> handler = (ActionHandler<AppAction>) handlers.get(action.getClass());
        if (handler != null) {
            if (handler.handle(action) && pendingAction == action) {
                pendingAction = null;
            }
            return;
        }
        Function1<AppAction, Unit> navigation = navigations.get(action.getId().split(":", 2)[0]);
        if (navigation != null && !navigated) {
            navigated = true;
            navigation.invoke(action);
        }
    }

    /**
     * The class of the lambda's parameter, from the method type a serializable lambda records.
     */
    @SuppressWarnings("unchecked")
    private static <T extends AppAction> Class<T> actionClassOf(ActionHandler<T> handler) {
        try {
            Method writeReplace = handler.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            SerializedLambda lambda = (SerializedLambda) writeReplace.invoke(handler);
            String type = lambda.getInstantiatedMethodType();
            String className = type.substring(type.indexOf("(L") + 2, type.indexOf(';')).replace('/', '.');
            return (Class<T>) Class.forName(className, false, handler.getClass().getClassLoader());
        } catch (ReflectiveOperationException | ClassCastException | IndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Use handle(Class, ActionHandler) for this handler", e);
        }
    }

    /**
     * Runs one action; true when the action is done with.
     */
    public interface ActionHandler<T extends AppAction> extends Serializable {
        boolean handle(T action);
    }
}
