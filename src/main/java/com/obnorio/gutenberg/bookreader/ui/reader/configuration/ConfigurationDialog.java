/*
 * Shows the reader settings in a bottom sheet and applies each change to the single Config object
 * held by the view model. Controls in the layout call the view model, which forwards to the
 * ConfigurationListener methods here. Each method checks readerCallback and edits the Config in
 * place. It then saves through saveConfig and tells other code through a direct page call, an
 * event, or both. For direction, font and night mode, a value equal to the current one is dropped.
 * onCreate must inject before onCreateView registers this sheet as the view model's view and loads
 * the stored Config.
 */
package com.obnorio.gutenberg.bookreader.ui.reader.configuration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.obnorio.gutenberg.bookreader.AnalyticsTracker;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.epub.Config;
import com.obnorio.gutenberg.bookreader.data.model.reader.event.ConfigChangeEvent;
import com.obnorio.gutenberg.bookreader.databinding.ReaderSeekBarBinding;
import com.obnorio.gutenberg.bookreader.ui.reader.ReaderPageView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet for reader settings. Every change is saved, then posted on EventBus as a
 * ConfigChangeEvent so other screens can react. readerCallback is set through
 * show(FragmentManager, ReaderPageView), or from the parent page when the system rebuilds the sheet.
 */
public class ConfigurationDialog extends BottomSheetDialogFragment implements ConfigurationListener {
    /**
     * Fragment tag passed to the manager by show.
     */
    private static final String TAG = ConfigurationDialog.class.getSimpleName();
    /**
     * Holds the Config being edited; the same instance is both the layout's binding variable and
     * the source of the listener calls below.
     */
    @Inject
    ConfigurationViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Receives direction and day/night switches directly; every listener method also consults its
     * isPageBusy() before changing anything.
     */
    private ReaderPageView readerCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which dereferences viewModel; without it the field is
        // still null there.
        AndroidSupportInjection.inject(this);
        // A sheet the system rebuilds, as after a rotation, is not shown through show(...): the
        // reader page that showed it is its parent.
        if (readerCallback == null && getParentFragment() instanceof ReaderPageView) {
            readerCallback = (ReaderPageView) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes this sheet the view model's view, so binding handlers such as onFontSelected reach
        // the listener methods below.
        viewModel.setView(this);
        ReaderSeekBarBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_configuration,
                container, false);
        binding.setConfiguration(viewModel);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        // Publishes the stored Config to the bound controls; every handler below then mutates this
        // same object in place.
        viewModel.config.set(viewModel.getConfig());
        return binding.getRoot();
    }

    @Override
    public void onDirectionChanged(int direction) {
        // Changes are ignored whenever readerCallback reports isPageBusy() as true.
        if (readerCallback == null || readerCallback.isPageBusy()) return;
        AnalyticsTracker.trackChangeDirection(Config.toStringDirection(direction));
        Config config = viewModel.config.get();
        if (config != null) {
            // Choosing the current direction returns here, so nothing is saved, sent to the page
            // or posted.
            if (direction == config.getDirection()) return;
            config.setDirection(direction);
            saveConfig();
            // The page gets the new direction by a direct call as well as through the DIRECTION
            // event.
            readerCallback.setDirection(config.getDirection());
            EventBus.getDefault().post(new ConfigChangeEvent(ConfigChangeEvent.TypeChange.DIRECTION, viewModel.config.get()));
        }
    }

    @Override
    public void onFontChanged(int font) {
        // readerCallback is null until show(...) or, for a rebuilt sheet, onCreate has assigned it.
        if (readerCallback == null || readerCallback.isPageBusy()) return;
        Config config = viewModel.config.get();
        // A null config falls through to changeFont, which then records analytics only.
        if (config != null && font == config.getFont()) return;
        changeFont(font);
    }

    @Override
    public void onNightModeChanged(int mode) {
        if (readerCallback == null || readerCallback.isPageBusy()) return;
        Config config = viewModel.config.get();
        // Mode 1 means night; nothing to do when that mode is already active.
        if (config != null && (mode == 1) == config.isNightMode()) return;
        // toggleNightMode flips the flag instead of setting it, so the check above keeps the
        // result equal to the request; e.g. mode 0 while night is on passes the check, and the
        // flip turns night off.
        toggleNightMode();
    }

    @Override
    public void onFontSizeChanged(SeekBar seekBar) {
        if (readerCallback == null || readerCallback.isPageBusy()) return;
        AnalyticsTracker.trackChangeTextSize(seekBar.getProgress());
        Config config = viewModel.config.get();
        if (config != null) {
            // The seek bar's progress is stored unscaled, so progress 3 saves font size 3. Unlike
            // the other handlers, there is no equality check, so an unchanged size is still saved
            // and posted.
            config.setFontSize(seekBar.getProgress());
            saveConfig();
            EventBus.getDefault().post(new ConfigChangeEvent(ConfigChangeEvent.TypeChange.FONT_SIZE, viewModel.config.get()));
        }
    }

    /**
     * onCreate fills readerCallback from the parent only while it is still null, so a page given
     * here takes precedence.
     */
    public void show(FragmentManager fragmentManager, ReaderPageView readerPageView) {
        super.show(fragmentManager, TAG);
        readerCallback = readerPageView;
    }

    /**
     * Callers must have ruled out a null readerCallback, as onNightModeChanged does. The event is
     * posted before the page is switched to the mode that matches the new flag.
     */
    private void toggleNightMode() {
        Config config = viewModel.config.get();
        if (config != null) {
            config.setNightMode(!config.isNightMode());
            saveConfig();
            AnalyticsTracker.trackChangeReadMode(config.isNightMode() ? "night" : "day");
            EventBus.getDefault().post(new ConfigChangeEvent(ConfigChangeEvent.TypeChange.NIGHT_MODE, viewModel.config.get()));
            if (config.isNightMode()) {
                readerCallback.setNightMode();
            } else {
                readerCallback.setDayMode();
            }
        }
    }

    /**
     * notifyChange is needed because the Config is mutated in place; ObservableField.set with the
     * same reference would not notify the bound views.
     */
    private void saveConfig() {
        Config config = viewModel.config.get();
        viewModel.saveConfig(config);
        viewModel.config.notifyChange();
    }

    /**
     * The page is not called directly for fonts; it learns of them only through the FONT_NAME
     * event.
     */
    private void changeFont(int font) {
        AnalyticsTracker.trackChangeFont(font);
        Config config = viewModel.config.get();
        if (config != null) {
            config.setFont(font);
            saveConfig();
            EventBus.getDefault().post(new ConfigChangeEvent(ConfigChangeEvent.TypeChange.FONT_NAME, viewModel.config.get()));
        }
    }

}
