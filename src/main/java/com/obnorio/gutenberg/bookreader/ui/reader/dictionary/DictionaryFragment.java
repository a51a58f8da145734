/*
 * Shows a full-screen dialog that looks up one selected word in a dictionary service and on
 * Wikipedia at the same time. onCreate injects dependencies, registers the fragment as the view
 * model's view and reads the word from the "selected_word" argument. onCreateView binds the
 * layout, applies the stored night mode, prepares the web view and result list, and starts both
 * lookups. The view model answers through DictionaryView: loadUrl shows a Wikipedia page, onClose
 * dismisses the dialog and onWebSearch hands the word to a web search activity.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.dictionary;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.databinding.DictionaryBinding;
import com.obnorio.gutenberg.bookreader.reader.adapter.DictionaryResultsAdapter;

import dagger.android.support.AndroidSupportInjection;

public class DictionaryFragment extends DialogFragment implements DictionaryView {
    DictionaryViewModel viewModel;
    /**
     * Comes from DictionaryModule with an empty list and is switched to the current night mode
     * before it is attached.
     */
    DictionaryResultsAdapter adapter;
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Kept so loadUrl can reach the web view later; it is null until onCreateView has run.
     */
    private DictionaryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidSupportInjection.inject(this);
        // Registered before onCreateView starts the lookups, so result handlers that call
        // getView() find this fragment.
        viewModel.setView(this);
        if (getArguments() != null) {
            // Without arguments the word stays null, and onCreateView then starts no lookup.
            viewModel.searchWord.set(getArguments().getString("selected_word"));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dictionary, container, false);
        binding.setViewModel(viewModel);
        View rootView = binding.getRoot();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        Config config = viewModel.getConfig();
        // Night mode is copied once from the stored Config when the view is created.
        viewModel.nightMode.set(config.isNightMode());
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        // Setting a plain WebViewClient makes links open inside this web view instead of being
        // handed to a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Set before setAdapter, so the list's first bind already uses the night mode flag.
        adapter.setNightMode(viewModel.nightMode.get());
        binding.recyclerView.setAdapter(adapter);
        if (viewModel.getSearchWord() != null) {
            // The word is trimmed and URL-encoded before it is appended to both query strings. The two
            // addresses come from the system properties "bookreader.dictionary.url" and
            // "bookreader.wikipedia.url" when set.
            viewModel.fetchDefinitions(System.getProperty("bookreader.dictionary.url", "https://api.pearson.com/v2/dictionaries/entries") + "?headword=" + Uri.encode(viewModel.getSearchWord().trim()),
                    System.getProperty("bookreader.wikipedia.url", "https://en.wikipedia.org/w/api.php") + "?action=opensearch&namespace=0&format=json&search=" + Uri.encode(viewModel.getSearchWord().trim()));
        }
        // Records whether any installed activity handles ACTION_WEB_SEARCH, and stores the result
        // in webSearchAvailable for the layout.
        if (getActivity() != null) {
            PackageManager packageManager = getActivity().getPackageManager();
            Intent webSearchIntent = new Intent(Intent.ACTION_WEB_SEARCH);
            if (webSearchIntent.resolveActivity(packageManager) != null) {
                viewModel.webSearchAvailable.set(true);
            } else {
                viewModel.webSearchAvailable.set(false);
            }
        }
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title is removed here because requestFeature must be called before the dialog's
        // content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onWebSearch() {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // Passes the word as stored, not the trimmed and encoded form used for the lookups.
        intent.putExtra(SearchManager.QUERY, viewModel.searchWord.get());
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null && d.getWindow() != null) {
            // Done in onStart, once the dialog's window exists, so the dialog fills the screen
            // instead of wrapping its content.
            d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void loadUrl(String link) {
        // Called by the view model after the Wikipedia reply has been handled.
        binding.webView.loadUrl(link);
    }
}
