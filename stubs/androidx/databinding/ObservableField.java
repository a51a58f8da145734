/*
 * Stand-in for androidx.databinding.ObservableField of the AndroidX data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. Written from this app's
 * view models and binding classes: only what they call.
 */
package androidx.databinding;

/**
 * Holds one object and tells its callbacks when it is set to another object. A change inside the
 * object is told by {@link #notifyChange()}.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
