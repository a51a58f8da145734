/*
 * Stand-in for androidx.databinding.ObservableArrayList of the AndroidX data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. Written from this app's
 * view models (which add, add all and clear) and binding classes (which watch the lists).
 */
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList that tells its callbacks of what add, addAll and clear insert or remove.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private static final int INSERTED = 1;
    private static final int REMOVED = 2;

    /** Calls the callback method for the kind of change, with the range {start, count}. */
    private static final CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, int[]> CALL =
            new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, int[]>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onNotifyCallback(OnListChangedCallback callback, ObservableList list, int kind,
                        int[] range) {
                    if (kind == INSERTED) {
                        callback.onItemRangeInserted(list, range[0], range[1]);
                    } else {
                        callback.onItemRangeRemoved(list, range[0], range[1]);
                    }
                }
            };

    private final transient CallbackRegistry<OnListChangedCallback, ObservableList, int[]> callbacks =
            new CallbackRegistry<>(CALL);

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        callbacks.notifyCallbacks(this, INSERTED, new int[] {size() - 1, 1});
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> items) {
        int start = size();
        boolean grew = super.addAll(items);
        if (grew) {
            callbacks.notifyCallbacks(this, INSERTED, new int[] {start, size() - start});
        }
        return grew;
    }

    @Override
    public void clear() {
        int count = size();
        super.clear();
        if (count > 0) {
            callbacks.notifyCallbacks(this, REMOVED, new int[] {0, count});
        }
    }
}
