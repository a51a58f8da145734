/*
 * Lists top authors in a paged grid. createViewModel, called from the base class's onCreate,
 * fetches the AuthorViewModel and sets up its paged list only once per view model instance.
 * onViewCreated then connects the RecyclerView, the grid span rules and the LiveData observers to
 * the injected AuthorAdapter. Tapping an author opens the detail screen with shared-element
 * transitions, and the adapter's retry callback restarts loading through the view model. The
 * injected factory and adapter must be in place before onCreate, because createViewModel and the
 * listener registration both use them.
 */
package com.obnorio.gutenberg.bookreader.ui.authors;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.browse.AuthorAdapter;
import com.obnorio.gutenberg.bookreader.j.a.status.Result;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.databinding.AuthorsListBinding;
import com.obnorio.gutenberg.bookreader.ui.base.BaseFragment;
import com.obnorio.gutenberg.bookreader.utils.AppUtils;
import com.obnorio.gutenberg.bookreader.utils.NavigationUtils;

public class AuthorFragment extends BaseFragment<AuthorsListBinding, AuthorViewModel>
        implements AuthorAdapter.AuthorClickListener, AuthorAdapter.RetryListener
{
    private AuthorsListBinding binding;

    ViewModelProvider.Factory viewModelFactory;

    AuthorAdapter adapter;

    private AuthorViewModel viewModel;

    @Override
    public int getBindingVariable()
    {
        // Index under which BaseFragment.onViewCreated hands the view model to the layout through
        // setVariable.
        return 1;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_author;
    }

    /**
     * Observes the switchMap LiveData from getInitialState, which follows whichever data source is
     * current, and is tied to the view lifecycle so observation stops when the view is destroyed.
     */
    private void observeInitialState()
    {
        // Only non-null results are stored; a null leaves the last value in initialState.
        viewModel.getInitialState().observe(getViewLifecycleOwner(), this::onInitialStateChanged);
    }

    private void onInitialStateChanged(Result result)
    {
        if (result != null)
        {
            viewModel.initialState = result;
        }
    }

    private void onNavigationClick(View view)
    {
        onNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, because that call assigns viewModel through
        // createViewModel; before it the field is still null.
        viewModel.setView(this);
        adapter.setAuthorClickListener(this);
        adapter.setRetryListener(this);
    }

    @Override
    public void onAuthorClick(View view, Author author)
    {
        AuthorFragmentDirections.ActionAuthorFragmentToAuthorDetailFragment action
                = AuthorFragmentDirections.actionToAuthorDetail(author);
        FragmentNavigator.Extras.Builder extras = new FragmentNavigator.Extras.Builder();

        // The view passed in is the tapped item, so the cover and name are found inside that item
        // and paired with the transition names the detail screen's shared-element animation uses.
        extras.addSharedElement(view.findViewById(R.id.author_cover), "author_detail_cover");
        extras.addSharedElement(view.findViewById(R.id.author_name), "author_detail_name");
        NavigationUtils.navigateWithExtras(view, action, extras.build());
        AnalyticsTracker.trackOpenAuthor(getScreenName(), author.getName());
    }

    @Override
    public void onRetry()
    {
        AnalyticsTracker.trackRetry(getScreenName());
        viewModel.retry();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding = getBinding();
        binding.recyclerView.setAdapter(adapter);

        // This uses the same width-based column count as createViewModel, so the page size chosen
        // there fills whole grid rows here.
        int columnCount = AppUtils.getColumnCount(getActivity(),
                getResources().getDimensionPixelOffset(R.dimen.author_item_width));
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            // Example: with 3 columns, an item of view type 1 returns 3 and takes a row alone,
            // while every other item returns 1 and three share a row.
            @Override
            public int getSpanSize(int position)
            {
                // items of view type 1 span the whole row
                return adapter.getItemViewType(position) == 1 ? columnCount : 1;
            }
        });
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Each new PagedList replaces the adapter's list, and each network state update drives the
        // adapter's footer state.
        viewModel.getAuthors().observe(getViewLifecycleOwner(), adapter::submitList);

        viewModel.getNetworkState().observe(getViewLifecycleOwner(), adapter::setFooterState);

        observeInitialState();
    }

    @Override
    public AuthorViewModel createViewModel()
    {
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(AuthorViewModel.class);

        // title doubles as an initialised marker. ViewModelProvider returns the same view model
        // after the fragment is recreated, so title is already set and initPagedList is skipped,
        // which keeps the existing paged list and data source.
        if (viewModel.title == null)
        {
            viewModel.title = "Top Authors";

            int columnCount = AppUtils.getColumnCount(getActivity(),
                    getActivity().getResources().getDimensionPixelOffset(R.dimen.author_item_width));

            viewModel.initPagedList(columnCount);
        }
        return viewModel;
    }

    public void onNavigateUp()
    {
        // Pops back through the toolbar's navigation controller, then records the back action
        // under this screen's name.
        NavigationUtils.navigateUp(binding.toolbar);
        AnalyticsTracker.trackGoBack(getScreenName());
    }
}
