/*
 * Stand-in for androidx.databinding.ObservableInt of the AndroidX data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. Written from this app's
 * view models and binding classes: only what they call.
 */
package androidx.databinding;

/**
 * A int that tells its callbacks when it is set to another value.
 */
public class ObservableInt extends BaseObservable {
    private int value;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
