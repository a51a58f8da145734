/*
 * Calls the dictionary view model makes back into its dialog.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.dictionary;

interface DictionaryView {
    void onClose();

    void onWebSearch();

    void loadUrl(String wiki_link);
}
