/*
 * Tests the reader's text-to-speech end to end under Robolectric. Each test opens a book, waits
 * for the first page's WebView to load, opens the speech dialog and taps its controls, then calls
 * idle() so any posted work runs before checking. The engine is started by firing its init
 * listener with SUCCESS. The page's reply is played by pageAnswers, which hands a sentence to the
 * WebChromeClient's onJsAlert. Results are read back from the WebView shadow's last loaded URL,
 * the TextToSpeech shadow's last spoken text, and the rate in the engine's parameter bundle.
 */
package com.obnorio.gutenberg.bookreader.ui.reader;

import static com.obnorio.gutenberg.bookreader.AppTestSupport.*;
import static com.obnorio.gutenberg.bookreader.ui.reader.ReaderTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.obnorio.gutenberg.bookreader.ui.reader.page_reader.PageReaderFragment;
import com.obnorio.gutenberg.bookreader.ui.reader.speech.TextSpeechDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/**
 * Text-to-speech: the speech dialog's controls (EventBus events) drive the reader, which asks the
 * page for its sentences one by one and speaks them through Android's TextToSpeech.
 */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest {

    /**
     * The URLs the reader loads to ask the page for a sentence. The second argument is true when
     * moving forward and false for previous; the third is true only for the first ask after Play.
     */
    private static final String ASK_FIRST =
            "javascript:alert(getSentenceWithIndex('epub-media-overlay-playing', true, true))";
    private static final String ASK_NEXT =
            "javascript:alert(getSentenceWithIndex('epub-media-overlay-playing', true, false))";
    private static final String ASK_PREVIOUS =
            "javascript:alert(getSentenceWithIndex('epub-media-overlay-playing', false, false))";

    /**
     * Runs once, before any test in the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server();
    }

    /**
     * Runs after every test, whether it passed or failed, so each test opens its own readers.
     */
    @After
    public void closeReaders() {
        closeAll();
    }

    @Test
    public void speechDialogReadsThePageSentenceBySentence() throws Exception {
        ReaderActivity activity = openBook(93, "speech.epub").get();
        WebView page = finishLoading(page(activity, 0));
        // The engine's part: it has started.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init listener is called by hand with SUCCESS, as the engine would call it once
        // started.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        View dialog = openSpeechDialog(activity);

        tap(dialog, "Play");
        // Play sends the first-sentence URL; the page's answer then goes straight to the engine.
        assertEquals(ASK_FIRST, shadowOf(page).getLastLoadedUrl());
        pageAnswers(page, "A whale swam by the harbour.");
        assertEquals("A whale swam by the harbour.", shadowOf(tts).getLastSpokenText());

        // When the sentence has been spoken the page is asked for the next one.
        shadowOf(tts).getUtteranceProgressListener().onDone("stringId");
        // The onDone callback's work is posted, so idle() must run before the next-sentence URL
        // can be seen.
        idle();
        assertEquals(ASK_NEXT, shadowOf(page).getLastLoadedUrl());
        pageAnswers(page, "The gulls cried.");
        assertEquals("The gulls cried.", shadowOf(tts).getLastSpokenText());

        // Previous and Next each load their ask URL at once; no sentence is answered between them,
        // so the spoken text stays "The gulls cried.".
        tap(dialog, "Previous");
        assertEquals(ASK_PREVIOUS, shadowOf(page).getLastLoadedUrl());
        tap(dialog, "Next");
        assertEquals(ASK_NEXT, shadowOf(page).getLastLoadedUrl());

        findText(dialog, "1.5x").performClick();
        idle();
        // The 1.5x label becomes a rate of 150 in the engine's parameters.
        assertEquals(150, speechRate(tts));

        // Paused, a sentence the page still hands back is not spoken.
        tap(dialog, "Play");
        pageAnswers(page, "Grey whale and white whale met.");
        // The second Play tap paused reading, so the last spoken text is still the earlier
        // sentence.
        assertEquals("The gulls cried.", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void speechStopsAtThePageEndAndOnAPageChangeAndKeepsItsSpeed() throws Exception {
        ActivityController<ReaderActivity> reader = openBook(94, "speech-rules.epub");
        ReaderActivity activity = reader.get();
        WebView page = finishLoading(page(activity, 0));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        View dialog = openSpeechDialog(activity);

        // Past the last sentence the page answers "": reading stops there.
        tap(dialog, "Play");
        pageAnswers(page, "");
        // Kept so it can be checked that finishing the utterance loads nothing new.
        String asked = shadowOf(page).getLastLoadedUrl();
        shadowOf(tts).getUtteranceProgressListener().onDone("stringId");
        idle();
        assertEquals(asked, shadowOf(page).getLastLoadedUrl());
        // Null means nothing was spoken at all: the empty answer never reached the engine.
        assertNull(shadowOf(tts).getLastSpokenText());

        // Playing again, a move to another chapter stops the reading.
        tap(dialog, "Play");
        tap(dialog, "Play");
        // This is the sentence the assertion below expects to remain the last one spoken.
        pageAnswers(page, "A whale swam by the harbour.");
        // Moving the page forward stops speech, so the answer after idle() is not spoken.
        pageReader(activity).navigatePage(true);
        idle();
        pageAnswers(page, "The gulls cried.");
        assertEquals("A whale swam by the harbour.", shadowOf(tts).getLastSpokenText());

        // The chosen speed outlasts the engine being released and started again.
        findText(dialog, "2x").performClick();
        // Pausing and resuming the activity makes a new engine; the next lines check it is a
        // different instance.
        reader.pause().resume();
        TextToSpeech restarted = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(restarted != tts);
        shadowOf(restarted).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The rate is checked only after the new engine's init, so 2x becomes 200 there.
        assertEquals(200, speechRate(restarted));
    }

    /** Each style label sets the sentence mark; the controls take the reading mode's colour. */
    @Test
    public void speechControlsSetTheMarkStyleAndKeepTheDayColourWhilePlaying() throws Exception {
        ReaderActivity activity = openBook(95, "speech-style.epub").get();
        WebView page = finishLoading(page(activity, 0));
        View dialog = openSpeechDialog(activity);

        findText(dialog, "Italic").performClick();
        idle();
        // A style label is passed to the page as a JavaScript call: Italic gives
        // mediaOverlayStyle1, Default gives mediaOverlayStyle0.
        assertEquals("javascript:setMediaOverlayStyle(\"mediaOverlayStyle1\")", shadowOf(page).getLastLoadedUrl());
        findText(dialog, "Default").performClick();
        idle();
        assertEquals("javascript:setMediaOverlayStyle(\"mediaOverlayStyle0\")", shadowOf(page).getLastLoadedUrl());

        // Day mode: playing changes the button, not the white background.
        tap(dialog, "Play");
        // The cast throws ClassCastException if the dialog's background is not a plain colour
        // drawable.
        assertEquals(Color.WHITE, ((ColorDrawable) dialog.getBackground()).getColor());
    }

    private static View openSpeechDialog(ReaderActivity activity) {
        // The third app-bar button opens the dialog. idle() lets the fragment transaction commit
        // before the dialog is looked up by its class-name tag among the reader fragment's child
        // fragments.
        PageReaderFragment reader = pageReader(activity);
        reader.getBinding().appBar.buttonThird.performClick();
        idle();
        TextSpeechDialog dialog = (TextSpeechDialog) reader.getChildFragmentManager()
                .findFragmentByTag(TextSpeechDialog.class.getName());
        assertNotNull(dialog);
        return dialog.getView();
    }

    /** The page's part: the sentence it marked comes back through alert(). */
    private static void pageAnswers(WebView page, String sentence) {
        // The JsResult's callback does nothing; only the alert's message, the sentence, matters to
        // the reader.
        JsResult result = new JsResult(done -> { });
        // onJsAlert must return true, meaning the reader's client handled the alert instead of
        // leaving it to the WebView.
        assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, "file:///page", sentence, result));
        idle();
    }

    private static void tap(View dialog, String description) {
        View control = withDescription(dialog, description);
        // The description is the failure message, so a missing control names itself.
        assertNotNull(description, control);
        control.performClick();
        idle();
    }

    /** The rate TextToSpeech sends with each utterance, in percent. */
    private static int speechRate(TextToSpeech tts) {
        // The rate is read from the engine's private mParams bundle by reflection.
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        return params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE);
    }
}
