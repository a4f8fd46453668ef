/*
 * Base for screen logic that observes a fragment's lifecycle and keeps a Parcelable state. On
 * ON_RESUME it binds ButterKnife views to the fragment's view, creates the initial state only if
 * none was set, and calls onResume with a first-time flag. It then runs the actions queued by
 * whenResumed. On ON_PAUSE it calls onPause and unbinds. The fragment's view must exist whenever
 * view or context is read, since view uses !!.
 */
package de.bradetor.mobil.service.ui.base

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.loader.app.LoaderManager
import butterknife.ButterKnife
import butterknife.Unbinder
import kotlin.UninitializedPropertyAccessException

abstract class ViewLogic<State: Parcelable>(private val fragment: Fragment): LifecycleEventObserver {
    protected val context: Context get() = view.context
    protected val view: View get() = fragment.view!!
    protected val loaderManager: LoaderManager get() = LoaderManager.getInstance(fragment)

    abstract fun getInitialState(): State

    private var unbinder: Unbinder? = null

    lateinit var state: State

    protected var isResumed = false
        private set

    private var hasEverBeenResumedBefore = false

    protected open fun onResume(isFirstTime: Boolean) {}
    protected open fun onPause() {}

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            setup()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            teardown()
        }
    }

    private fun setup() {
        unbinder = ButterKnife.bind(this, view)

        try {
            // Reading an unset lateinit throws, so a state assigned beforehand is kept and only a
            // missing one is replaced.
            state
        } catch (e: UninitializedPropertyAccessException) {
            state = getInitialState()
        }

        isResumed = true
        onResume(!hasEverBeenResumedBefore)
        hasEverBeenResumedBefore = true

        // Queued actions run once, in the order they were added, after the subclass onResume.
        for (action in pendingActions) {
            action()
        }
        pendingActions.clear()
    }

    private fun teardown() {
        isResumed = false
        onPause()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    private val pendingActions = ArrayList<() -> Unit>()
    fun whenResumed(action: () -> Unit) {
        if (isResumed) {
            action()
        } else {
            pendingActions.add(action)
        }
    }

    val key: String
        get() = javaClass.canonicalName

}
