/*
 * Stand-in for androidx.databinding.ViewDataBinding of the AndroidX data-binding runtime
 * (androidx.databinding:databinding-runtime), which no registry here serves. Written from this app's
 * binding classes in com.obnorio.gutenberg.bookreader.databinding: only what they call.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

/**
 * Base of the app's binding classes. The constructor of a binding class gets its views from
 * {@link #mapBindings}; its executeBindings() registers the observables it reads in numbered slots,
 * and a change to one of them marks the binding dirty (onFieldChange) and posts a pass of
 * executeBindings() to the root view. {@link #executePendingBindings()} runs the pass at once.
 */
public abstract class ViewDataBinding extends BaseObservable {
    /** Tag of a view the binding class reads: "binding_" and its slot number. */
    private static final String SLOT_TAG = "binding_";
    /** Tag of the root of a binding layout: "layout/" + layout name + "_0". */
    private static final String LAYOUT_TAG = "layout/";

    private final View root;
    /** The observable, list or LiveData each slot watches, with the callback registered on it. */
    private final Watch[] watches;
    /** The binding whose layout includes this one; it runs this binding's passes. */
    private ViewDataBinding outer;
    private boolean passPosted;
    private boolean inPass;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // The app has no binding component: getDefaultComponent() is null, so nothing is kept.
        this.root = root;
        this.watches = new Watch[localFieldCount];
    }

    /** Sets the variable with the given id; false when the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Marks every expression dirty and asks for a pass. */
    public abstract void invalidateAll();

    /** True while some expression is dirty. */
    public abstract boolean hasPendingBindings();

    /** A watched observable changed; true when that made an expression dirty. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the dirty expressions into the views. */
    protected abstract void executeBindings();

    /** The outermost view of the layout. */
    public View getRoot() {
        return root;
    }

    /**
     * Called by each binding class on its root. Nothing here looks a binding up from its root view,
     * so there is nothing to record.
     */
    protected void setRootTag(View view) {
    }

    /** Makes the binding of an included layout run its passes as part of this one's. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.outer = this;
        }
    }

    /** Runs the dirty expressions now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (outer != null) {
            outer.executePendingBindings();
        } else {
            runPass();
        }
    }

    /** Runs an included binding's pass from inside the including binding's executeBindings(). */
    protected static void executeBindingsOn(ViewDataBinding included) {
        included.runPass();
    }

    private void runPass() {
        if (inPass) {
            // a view set during this pass changed an observable: the change gets its own pass
            requestRebind();
            return;
        }
        if (hasPendingBindings()) {
            inPass = true;
            try {
                executeBindings();
            } finally {
                inPass = false;
            }
        }
    }

    /** Posts one pass to the root view; it runs on the main thread once the root is attached. */
    protected void requestRebind() {
        if (outer != null) {
            outer.requestRebind();
            return;
        }
        synchronized (this) {
            if (passPosted) {
                return;
            }
            passPosted = true;
        }
        root.post(() -> {
            synchronized (this) {
                passPosted = false;
            }
            executePendingBindings();
        });
    }

    /** Watches {@code observable} in the slot (null stops watching); its changes call onFieldChange. */
    protected void updateRegistration(int localFieldId, Observable observable) {
        watch(localFieldId, observable);
    }

    /** Watches {@code list} in the slot (null stops watching); its changes call onFieldChange. */
    protected void updateRegistration(int localFieldId, ObservableList<?> list) {
        watch(localFieldId, list);
    }

    /**
     * Watches {@code liveData} in the slot (null stops watching). Nothing gives the bindings a
     * lifecycle owner, so it is observed for as long as the slot holds it.
     */
    protected void updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        watch(localFieldId, liveData);
    }

    private void watch(int slot, Object target) {
        Watch old = watches[slot];
        if (old != null && old.target == target) {
            return;
        }
        if (old != null) {
            old.stop.run();
        }
        watches[slot] = target == null ? null : new Watch(this, slot, target);
    }

    /**
     * The callback a slot registers on its target. It holds the binding weakly, so a view model's
     * observables do not keep the views of a closed screen; once the binding is gone it unregisters.
     */
    private static final class Watch implements Observer<Object> {
        final Object target;
        private final WeakReference<ViewDataBinding> owner;
        private final int slot;
        private final Runnable stop;
        private boolean registering;

        @SuppressWarnings("unchecked")
        Watch(ViewDataBinding binding, int slot, Object target) {
            this.target = target;
            this.owner = new WeakReference<>(binding);
            this.slot = slot;
            if (target instanceof Observable) {
                Observable observable = (Observable) target;
                Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        tell(propertyId);
                    }
                };
                observable.addOnPropertyChangedCallback(callback);
                stop = () -> observable.removeOnPropertyChangedCallback(callback);
            } else if (target instanceof ObservableList) {
                ObservableList<Object> list = (ObservableList<Object>) target;
                ObservableList.OnListChangedCallback<ObservableList<Object>> callback =
                        new ObservableList.OnListChangedCallback<ObservableList<Object>>() {
                    @Override
                    public void onChanged(ObservableList<Object> sender) {
                        tell(0);
                    }

                    @Override
                    public void onItemRangeChanged(ObservableList<Object> sender, int start, int count) {
                        tell(0);
                    }

                    @Override
                    public void onItemRangeInserted(ObservableList<Object> sender, int start, int count) {
                        tell(0);
                    }

                    @Override
                    public void onItemRangeMoved(ObservableList<Object> sender, int from, int to, int count) {
                        tell(0);
                    }

                    @Override
                    public void onItemRangeRemoved(ObservableList<Object> sender, int start, int count) {
                        tell(0);
                    }
                };
                list.addOnListChangedCallback(callback);
                stop = () -> list.removeOnListChangedCallback(callback);
            } else {
                LiveData<Object> liveData = (LiveData<Object>) target;
                stop = () -> liveData.removeObserver(this);
                // LiveData hands a value it holds to a new observer at once; the pass that registers
                // it reads that value itself.
                registering = true;
                liveData.observeForever(this);
                registering = false;
            }
        }

        @Override
        public void onChanged(Object value) {
            if (!registering) {
                tell(0);
            }
        }

        private void tell(int fieldId) {
            ViewDataBinding binding = owner.get();
            if (binding == null) {
                stop.run();
            } else if (binding.onFieldChange(slot, target, fieldId)) {
                binding.requestRebind();
            }
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    protected static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    /** Inflates the layout and returns its binding (the binding classes' static inflate methods). */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    /**
     * Collects the views a binding class reads, by slot: the root in slot 0, each view tagged
     * "binding_N" in slot N, views with an id in {@code viewsWithIds} in the slot it gives, and for
     * each include listed in {@code includes} the binding of the included layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int slotCount,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] slots = new Object[slotCount];
        slots[0] = root;
        collect(root, 0, slots, includes, viewsWithIds, bindingComponent);
        return slots;
    }

    /** Fills the slots from the children of {@code view}, whose own slot is {@code viewSlot} (or -1). */
    private static void collect(View view, int viewSlot, Object[] slots, IncludedLayouts includes,
            SparseIntArray viewsWithIds, DataBindingComponent bindingComponent) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        IncludedLayouts.Include[] included = includes == null || viewSlot < 0 ? null : includes.in[viewSlot];
        boolean[] bound = included == null ? null : new boolean[included.length];
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object tag = child.getTag();
            String text = tag instanceof String ? (String) tag : "";
            int include = included == null ? -1 : findInclude(text, included, bound);
            if (include >= 0) {
                bound[include] = true;
                IncludedLayouts.Include it = included[include];
                slots[it.slot] = DataBindingUtil.bindRoot(bindingComponent, child, it.layoutId);
                continue;
            }
            int slot = -1;
            if (text.startsWith(SLOT_TAG)) {
                slot = Integer.parseInt(text.substring(SLOT_TAG.length()));
            } else if (viewsWithIds != null && child.getId() != View.NO_ID) {
                slot = viewsWithIds.get(child.getId(), -1);
            }
            if (slot >= 0 && slots[slot] == null) {
                slots[slot] = child;
            }
            collect(child, slot, slots, includes, viewsWithIds, bindingComponent);
        }
    }

    /** The first include not yet bound whose layout the root tag "layout/<name>_0" names, or -1. */
    private static int findInclude(String tag, IncludedLayouts.Include[] included, boolean[] bound) {
        if (!tag.startsWith(LAYOUT_TAG) || !tag.endsWith("_0")) {
            return -1;
        }
        String name = tag.substring(LAYOUT_TAG.length(), tag.length() - 2);
        for (int i = 0; i < included.length; i++) {
            if (!bound[i] && included[i].name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The layouts included in a binding's layout, listed under the slot of the view holding them. */
    protected static class IncludedLayouts {
        final Include[][] in;

        public IncludedLayouts(int slotCount) {
            in = new Include[slotCount][];
        }

        /** The includes inside the view of slot {@code holder}: their layout names, slots and ids. */
        public void setIncludes(int holder, String[] layouts, int[] slots, int[] layoutIds) {
            Include[] list = new Include[layouts.length];
            for (int i = 0; i < list.length; i++) {
                list[i] = new Include(layouts[i], slots[i], layoutIds[i]);
            }
            in[holder] = list;
        }

        static final class Include {
            final String name;
            final int slot;
            final int layoutId;

            Include(String name, int slot, int layoutId) {
                this.name = name;
                this.slot = slot;
                this.layoutId = layoutId;
            }
        }
    }
}
