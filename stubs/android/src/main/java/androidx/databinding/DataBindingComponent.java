// Stand-in for the AndroidX Data Binding runtime, which no registry here serves.
// The generated bindings only hand it on; the app declares no instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
