package de.velvorio.ms.util.trampolin.lifecycle;

import androidx.lifecycle.LifecycleOwner;

/**
 * An object inside a view model that needs the lifecycle owner of the view the model is attached
 * to. TrampolinViewModel hands every owner it is attached to on to its registered dependencies.
 */
public interface LifecycleDependency {
    void setLifecycleOwner(LifecycleOwner lifecycleOwner);
}
