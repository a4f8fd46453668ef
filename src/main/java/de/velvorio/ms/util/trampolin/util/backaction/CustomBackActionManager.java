package de.velvorio.ms.util.trampolin.util.backaction;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Hands a back press to the registered listeners, the newest first, until one consumes it.
 */
public class CustomBackActionManager {

    private final List<CustomBackActionListener> listeners = new LinkedList<>();

    public void addCustomOnBackPressActionListener(CustomBackActionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(0, listener);
        }
    }

    public void removeCustomOnBackPressActionListener(CustomBackActionListener listener) {
        listeners.remove(listener);
    }

    /**
     * @return true if a listener consumed the back press
     */
    public boolean handleBackPress() {
        // A copy, so listeners may unregister themselves while handling the press.
        for (CustomBackActionListener listener : new ArrayList<>(listeners)) {
            if (listener.onCustomBackAction()) {
                return true;
            }
        }
        return false;
    }
}
