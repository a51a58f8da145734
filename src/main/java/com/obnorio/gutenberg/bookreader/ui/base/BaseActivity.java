/*
 * Base for data-bound activities. onCreate injects dependencies through Dagger Android before
 * super.onCreate, then inflates the layout with DataBindingUtil and binds the view model under the
 * subclass's binding variable. The view model is created through createViewModel once per activity
 * instance and reused after that.
 */
package com.obnorio.gutenberg.bookreader.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dagger.android.AndroidInjection;

public abstract class BaseActivity<T extends ViewDataBinding, V extends BaseViewModel>
        extends AppCompatActivity
{
    private T binding;
    private V viewModel;

    protected abstract int getLayoutId();

    protected abstract int getBindingVariable();

    public abstract V createViewModel();

    public void onFragmentAttached()
    {

    }

    public void injectDependencies()
    {
        AndroidInjection.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Injection comes before super.onCreate, so injected fields are ready for initBinding and
        // for any fragments restored during super.onCreate.
        injectDependencies();
        super.onCreate(savedInstanceState);
        initBinding();
    }

    private void initBinding()
    {
        binding = DataBindingUtil.setContentView(this, getLayoutId());

        // createViewModel runs only when no view model is held yet.
        this.viewModel = viewModel == null ? createViewModel() : viewModel;

        binding.setVariable(getBindingVariable(), viewModel);
        // Applies the view model to the views right away instead of on the next frame.
        binding.executePendingBindings();
    }

    public T getBinding()
    {
        return binding;
    }
}
