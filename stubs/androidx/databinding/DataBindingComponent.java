/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which no
 * registry here serves. Only the members the project calls.
 */
package androidx.databinding;

/**
 * The component handed to every binding. The app declares no instance binding adapters, so it has
 * no members; bindings pass it through to the bindings of their included layouts.
 */
public interface DataBindingComponent {
}
