/*
 * Turns one dictionary result into display text for a data-bound row: a styled title line, a
 * bulleted definitions block and a bulleted examples block. All three are built once in the
 * constructor. The two block builders walk the same senses list, skip null lists, and return an
 * empty string when nothing was added.
 */
package com.obnorio.gutenberg.bookreader.reader.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.DictionaryResults;
import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.Example;
import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.Senses;

import java.util.List;

/**
 * The night-mode flag and all text are fixed at construction. The results must have a non-null
 * headword, while senses and part of speech may be null.
 */
public class DictionaryItemViewModel {
    public ObservableBoolean nightMode = new ObservableBoolean(false);
    public ObservableField<SpannableString> title = new ObservableField<>();
    public ObservableField<String> definitions = new ObservableField<>();
    public ObservableField<String> examples = new ObservableField<>();

    DictionaryItemViewModel(DictionaryResults results, boolean nightMode) {
        this.nightMode.set(nightMode);
        definitions.set(buildDefinitions(results.getSenses()));
        examples.set(buildExamples(results.getSenses()));

        // The headword length marks where bold ends and where the part-of-speech suffix begins.
        int start = results.getHeadword().length();

        // Headword in bold, part of speech (after " - ") in italics
        SpannableString ss = new SpannableString(results.getHeadword() + (results.getPartOfSpeech() != null ? (" - " + results.getPartOfSpeech()) : ""));
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, start, 0);
        // The italic span starts at start + 2, which is the space just before the part of speech.
        // For "run - verb", bold covers 0–3 and italic covers 5–10.
        if (results.getPartOfSpeech() != null)
            ss.setSpan(new StyleSpan(Typeface.ITALIC), start + 2, ss.length(), 0);
        title.set(ss);

    }

    private String buildDefinitions(List<Senses> senses) {
        StringBuilder sb = new StringBuilder();
        if (senses != null) {
            for (Senses sense : senses) {
                if (sense.getDefinition() != null)
                    for (String definition : sense.getDefinition()) {
                        sb.append("• ").append(definition).append('\n');
                    }
            }
        }
        // The heading is added only when at least one bullet was written, so a result with no
        // definitions yields an empty string. Two definitions "a" and "b" yield "Definition\n•
        // a\n• b\n".
        if (!sb.toString().trim().isEmpty())
            sb.insert(0, "Definition\n");
        return sb.toString();
    }

    private String buildExamples(List<Senses> senses) {
        StringBuilder sb = new StringBuilder();
        List<Example> examples;
        if (senses != null) {
            for (Senses sense : senses) {
                if (sense.getExamples() != null) {
                    examples = sense.getExamples();
                    for (Example example : examples) {
                        sb.append("• ").append(example.getText()).append('\n');
                    }

                }
            }
        }
        // Same rule as buildDefinitions: with no examples the result is an empty string without
        // the heading.
        if (!sb.toString().trim().isEmpty())
            sb.insert(0, "Example\n");
        return sb.toString();

    }

}
