/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime and
 * databinding-adapters), because no registry this build may use serves it (only databinding-common,
 * which is on the classpath). Written from what the generated binding classes of the app call.
 */
package androidx.databinding;

/**
 * Holds instance binding adapters; the app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
