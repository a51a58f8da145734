/*
 * Stand-in for androidx.databinding.DataBindingComponent of the AndroidX data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. The app's binding
 * classes take it as a parameter type.
 */
package androidx.databinding;

/**
 * Would carry the app's instance binding adapters; the app has none, and passes null.
 */
public interface DataBindingComponent {
}
