/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime), which no
 * registry here serves. Only the members the project calls.
 */
package androidx.databinding;

/**
 * Keeps the list-changed callbacks of an {@link ObservableList} and calls the callback method that
 * matches the kind of change.
 */
public class ListChangeRegistry extends
        CallbackRegistry<ObservableList.OnListChangedCallback, ObservableList, ListChangeRegistry.ListChanges> {
    private static final int ALL = 0;
    private static final int CHANGED = 1;
    private static final int INSERTED = 2;
    private static final int REMOVED = 4;

    private static final CallbackRegistry.NotifierCallback<ObservableList.OnListChangedCallback, ObservableList,
            ListChanges> NOTIFIER_CALLBACK = new CallbackRegistry.NotifierCallback<ObservableList.OnListChangedCallback,
            ObservableList, ListChanges>() {
        @SuppressWarnings("unchecked")
        @Override
        public void onNotifyCallback(ObservableList.OnListChangedCallback callback, ObservableList sender,
                int notificationType, ListChanges changes) {
            switch (notificationType) {
                case CHANGED:
                    callback.onItemRangeChanged(sender, changes.start, changes.count);
                    break;
                case INSERTED:
                    callback.onItemRangeInserted(sender, changes.start, changes.count);
                    break;
                case REMOVED:
                    callback.onItemRangeRemoved(sender, changes.start, changes.count);
                    break;
                default:
                    callback.onChanged(sender);
                    break;
            }
        }
    };

    public ListChangeRegistry() {
        super(NOTIFIER_CALLBACK);
    }

    public void notifyChanged(ObservableList list) {
        notifyCallbacks(list, ALL, null);
    }

    public void notifyChanged(ObservableList list, int start, int count) {
        notifyCallbacks(list, CHANGED, new ListChanges(start, count));
    }

    public void notifyInserted(ObservableList list, int start, int count) {
        notifyCallbacks(list, INSERTED, new ListChanges(start, count));
    }

    public void notifyRemoved(ObservableList list, int start, int count) {
        notifyCallbacks(list, REMOVED, new ListChanges(start, count));
    }

    /** The range a change covers. */
    static class ListChanges {
        final int start;
        final int count;

        ListChanges(int start, int count) {
            this.start = start;
            this.count = count;
        }
    }
}
