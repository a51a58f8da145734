/*
 * Base for data-bound fragments. onCreate injects with AndroidSupportInjection and then asks the
 * subclass for its view model, onCreateView inflates the layout into the binding, and
 * onViewCreated binds the view model under the subclass's variable. Subclasses must call super in
 * onCreate and onViewCreated, because the view model and binding are set there. It also tells a
 * BaseActivity host when it is attached, and offers helpers for toasts, the screen name and the
 * status bar height.
 */
package com.obnorio.gutenberg.bookreader.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

public abstract class BaseFragment<T extends ViewDataBinding, V extends BaseViewModel> extends Fragment
{
    private V viewModel;
    private T binding;

    protected abstract int getBindingVariable();

    protected abstract int getLayoutId();

    public abstract V createViewModel();

    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.onFragmentAttached();
        }
    }

    private void injectDependencies() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that createViewModel can use injected factories.
        injectDependencies();
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        setHasOptionsMenu(false);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected String getAppPackageName()
    {
        return getActivity().getPackageName();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding is set; executePendingBindings applies the view
        // model at once.
        binding.setVariable(getBindingVariable(), viewModel);
        binding.executePendingBindings();
    }

    protected String getScreenName() {
        // The simple class name, for example AuthorFragment, which subclasses pass to analytics.
        return this.getClass().getSimpleName();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when the dimension is missing, which leaves the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public T getBinding() {
        return binding;
    }

    protected void showToast(int toastId)
    {
        // getContext is null once the fragment is detached, so a toast requested after that is
        // dropped.
        if (getContext() != null)
        {
            Toast.makeText(getContext(), toastId, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToastText(String text)
    {
        if (getContext() != null)
        {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
