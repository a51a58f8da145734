/*
 * Binds a DictionaryViewModel's observable state to a dictionary lookup screen, which has a
 * toolbar, two tabs (dictionary results and a Wikipedia entry), a results RecyclerView, a WebView,
 * a web-search button, a progress bar and a message text. Each registered observable change, or a
 * new view model, sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots
 * and clears those bits, recomputes only the values whose inputs changed, and writes them to the
 * views. Taps on the icon, the two tabs and the button all go through one PositionClickListener
 * callback, onItemClick, which forwards them to the view model.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.DictionaryResults;
import com.obnorio.gutenberg.bookreader.data.model.reader.dictionary.Wikipedia;
import com.obnorio.gutenberg.bookreader.j.a.status.Status;
import com.obnorio.gutenberg.bookreader.ui.reader.dictionary.DictionaryViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;

/**
 * Subclasses DictionaryBinding, which holds the button, recyclerView, toolbar, webview and
 * viewModel fields used here, and handles clicks through the PositionClickHandler interface by
 * listener id.
 */
public class DictionaryFragmentBinding extends DictionaryBinding implements PositionClickListener.PositionClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array filled by mapBindings; only the WebView is listed here,
     * at slot 14, so it is found by id instead of by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 14 is the highest index, which is why mapBindings below is asked for 15 slots.
        sViewsWithIds.put(R.id.wv_wiki, 14);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * The scroll view holds the Wikipedia word and definition and is shown only when the Wikipedia
     * tab is selected and its lookup succeeded.
     */
    private final NestedScrollView scrollView;
    private final TextView wordText;
    private final TextView definitionText;
    private final ImageView iconView;
    private final TextView tabWordText;
    private final TextView tabWikiText;
    private final RelativeLayout mainLayout;
    private final LinearLayout tabsLayout;
    private final TextView offlineText;
    private final ProgressBar progressBar;
    // listeners
    private final View.OnClickListener clickListener1;
    /**
     * Each listener carries an id from 1 to 4 that onItemClick switches on: 1 icon, 2 dictionary
     * tab, 3 Wikipedia tab, 4 web-search button.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;

    /**
     * Public entry point: mapBindings walks the inflated tree under root and returns an array of
     * 15 views indexed by their binding slot.
     */
    public DictionaryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The slot numbers used below must match the ones mapBindings assigned, or the casts fail or
     * bind the wrong view.
     */
    private DictionaryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable fields this binding can register, matching cases
        // 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (Button) bindings[8]
            , (RecyclerView) bindings[10]
            , (Toolbar) bindings[1]
            , (WebView) bindings[14]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view, so
        // the tag is free for other use.
        this.button.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[11];
        this.scrollView.setTag(null);
        this.wordText = (TextView) bindings[12];
        this.wordText.setTag(null);
        this.definitionText = (TextView) bindings[13];
        this.definitionText.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.tabWordText = (TextView) bindings[3];
        this.tabWordText.setTag(null);
        this.tabWikiText = (TextView) bindings[4];
        this.tabWikiText.setTag(null);
        this.mainLayout = (RelativeLayout) bindings[5];
        this.mainLayout.setTag(null);
        this.tabsLayout = (LinearLayout) bindings[6];
        this.tabsLayout.setTag(null);
        this.offlineText = (TextView) bindings[7];
        this.offlineText.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        clickListener1 = new PositionClickListener(this, 1);
        // One PositionClickListener per clickable view; all four call back into the same
        // onItemClick with their own id.
        clickListener2 = new PositionClickListener(this, 2);
        clickListener3 = new PositionClickListener(this, 3);
        clickListener4 = new PositionClickListener(this, 4);
        // Requests the first full bind; it must come after all view fields and listeners are set,
        // because executeBindings reads them.
        invalidateAll();
    }

    /**
     * Resets the pending bits to only 0x100, the bit that the first pass uses to attach listeners
     * and the progress colour, and that every wider mask below also contains, so every view value
     * is recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initialisers set all bits; this replaces them with the single
                // full-rebind bit.
                mDirtyFlags = 0x100L;
                mDirtyFlags_1 = 0L;
        }
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // are folded into one pass.
        requestRebind();
    }

    /**
     * Reports pending work if any bit in either flag word is still set; the lock keeps the read
     * consistent with writers on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is the view model; any other id returns false so the caller knows this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((DictionaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and marks bit 0x80; every mask tested in executeBindings includes
     * 0x80, so a new view model refreshes all bound values and re-registers every observable on
     * the new instance.
     */
    @Override
    public void setViewModel(DictionaryViewModel handler) {
        this.viewModel = handler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of the binding itself that variable id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot given to
     * updateRegistration in executeBindings, so the switch order must match those slots: 0
     * wikipediaStatus, 1 nightMode, 2 wikipedia, 3 isDictionarySelected, 4 results, 5
     * dictionaryStatus, 6 webSearchAvailable.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWikipediaStatus((ObservableField<Status>) object, fieldId);
            case 1 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeWikipedia((ObservableField<Wikipedia>) object, fieldId);
            case 3 :
                return onChangeIsDictionarySelected((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeResults((ObservableList<DictionaryResults>) object, fieldId);
            case 5 :
                return onChangeDictionaryStatus((ObservableField<Status>) object, fieldId);
            case 6 :
                return onChangeIsButtonVisible((ObservableBoolean) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * Each onChange method marks one bit from 0x1 to 0x40 for its slot and returns true so the
     * caller requests a rebind; it only reacts when fieldId is 0, the id sent when the whole
     * observable value changes.
     */
    private boolean onChangeWikipediaStatus(ObservableField<Status> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNightMode(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWikipedia(ObservableField<Wikipedia> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsDictionarySelected(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResults(ObservableList<DictionaryResults> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDictionaryStatus(ObservableField<Status> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsButtonVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Recomputes view state from the view model and pushes it to the views, limited to the parts
     * whose dirty bits are set.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears both flag words under the lock; a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Read once so the whole pass uses one view model even if setViewModel is called
        // meanwhile; a null view model makes every observable null, so booleans read as false and
        // statuses as null.
        DictionaryViewModel handler = this.viewModel;
        // 8 is View.GONE; it is used as the hidden value for the message visibility.
        int gone = 8;
        String wikipediaWord;
        int buttonVisibility;
        int tabWikiTextColor;
        Drawable tabWikiBackground;
        boolean dictionarySelected;
        Drawable tabWordBackground;
        boolean wikipediaSelected;
        ObservableList<DictionaryResults> results;
        int definitionBackgroundColor;
        int wordTextColor;
        String wikipediaDefinition;
        int definitionTextColor;
        int wordBackgroundColor;
        int mainLayoutBackgroundColor;
        int tabWordTextColor;
        int toolbarBackgroundColor;
        int offlineTextColor;

        // 0x1ff covers the seven observable bits plus 0x80 (view model) and 0x100 (full rebind);
        // if none are set, every input-driven value below keeps its default.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x182 is nightMode (0x2), view model (0x80) and full rebind (0x100); the same
            // pattern of one input bit plus 0x180 drives each section below.
            long nightModeFlags = dirtyFlags & 0x182L;
            if (nightModeFlags != 0) {
                ObservableBoolean nightModeObservable;
                if (handler != null) {
                    nightModeObservable = handler.nightMode;
                } else {
                    nightModeObservable = null;
                }
                // Registers nightMode in slot 1 so its later changes reach onChangeNightMode;
                // passing null drops any earlier registration in that slot.
                updateRegistration(1, nightModeObservable);
                boolean nightMode;
                if (nightModeObservable != null) {
                    nightMode = nightModeObservable.get();
                } else {
                    nightMode = false;
                }
                if (nightModeFlags != 0) {
                    // The bits set here and in later branches exist only in the local copy and act
                    // as markers that later sections in this same pass test before using a value.
                    if (nightMode) {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x100000L | 0x400000L | 0x10000000L | 0x4000000000000L | 288230376151711744L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x80000L | 0x200000L | 0x8000000L | 0x2000000000000L | 144115188075855872L;
                    }
                }
                // Night mode swaps the palette: black backgrounds with night_text_color text,
                // otherwise white backgrounds with black text; the offline message only changes
                // its text colour.
                mainLayoutBackgroundColor = nightMode ? getColorFromResource(mainLayout, R.color.black)
                        : getColorFromResource(mainLayout, R.color.white);
                wordBackgroundColor = nightMode ? getColorFromResource(wordText, R.color.black)
                        : getColorFromResource(wordText, R.color.white);
                toolbarBackgroundColor = nightMode ? getColorFromResource(toolbar, R.color.black)
                        : getColorFromResource(toolbar, R.color.white);
                wordTextColor = nightMode ? getColorFromResource(wordText, R.color.night_text_color)
                        : getColorFromResource(wordText, R.color.black);
                if (nightMode) {
                    definitionTextColor = getColorFromResource(definitionText, R.color.night_text_color);
                } else {
                    definitionTextColor = getColorFromResource(definitionText, R.color.black);
                }
                if (nightMode) {
                    offlineTextColor = getColorFromResource(offlineText, R.color.night_text_color);
                } else {
                    offlineTextColor = getColorFromResource(offlineText, R.color.black);
                }
                definitionBackgroundColor = nightMode ? getColorFromResource(definitionText, R.color.black)
                        : getColorFromResource(definitionText, R.color.white);
            } else {
                definitionTextColor = 0;
                offlineTextColor = 0;
                definitionBackgroundColor = 0;
                mainLayoutBackgroundColor = 0;
                toolbarBackgroundColor = 0;
                wordBackgroundColor = 0;
                wordTextColor = 0;
            }
            // 0x184 is the wikipedia field bit 0x4 plus 0x180; a null field or null entry leaves
            // both texts null.
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<Wikipedia> wikipediaField;
                if (handler != null) {
                    wikipediaField = handler.wikipedia;
                } else {
                    wikipediaField = null;
                }
                updateRegistration(2, wikipediaField);
                Wikipedia wikipedia;
                if (wikipediaField != null) {
                    wikipedia = wikipediaField.get();
                } else {
                    wikipedia = null;
                }
                // The word and definition go straight to the two text views in the scroll view.
                if (wikipedia != null) {
                    wikipediaWord = wikipedia.getWord();
                    wikipediaDefinition = wikipedia.getDefinition();
                } else {
                    wikipediaDefinition = null;
                    wikipediaWord = null;
                }
            } else {
                wikipediaDefinition = null;
                wikipediaWord = null;
            }
            // 0x1a9 is the dictionaryStatus (0x20), isDictionarySelected (0x8) and wikipediaStatus
            // (0x1) bits plus 0x180, since tab choice, both statuses and the derived visibilities
            // all depend on which tab is selected.
            if ((dirtyFlags & 0x1a9L) != 0) {
                ObservableBoolean isDictionarySelected;
                if (handler != null) {
                    isDictionarySelected = handler.isDictionarySelected;
                } else {
                    isDictionarySelected = null;
                }
                updateRegistration(3, isDictionarySelected);
                if (isDictionarySelected != null) {
                    dictionarySelected = isDictionarySelected.get();
                } else {
                    dictionarySelected = false;
                }
                // These marker bits record which branch of the tab choice was taken, for later
                // sections that test them.
                if ((dirtyFlags & 0x188L) != 0) {
                    if (dictionarySelected) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x1000000000L | 0x100000000000L;
                        dirtyFlags_1 |= 4L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x800000000L | 0x80000000000L;
                        dirtyFlags_1 |= 2L;
                    }
                }
                // With the dictionary tab selected, 0x1000000 is set; the recycler view step later
                // only treats a SUCCESS dictionary status as shown when this bit is present.
                if ((dirtyFlags & 0x1a8L) != 0) {
                    dirtyFlags |= dictionarySelected ? 16777216L : 8388608L;
                }
                // With the dictionary tab selected, 0x4000000 and 0x100000000 are set; they gate
                // reading the dictionary status as RUNNING and as FAILED or EMPTY further down.
                if ((dirtyFlags & 0x1a9L) != 0) {
                    if (dictionarySelected) {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x100000000L | 18014398509481984L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x80000000L | 9007199254740992L;
                    }
                }
                // The selected tab gets black text and the background_tab_selected drawable; the
                // other tab gets light_gray text and no background.
                if ((dirtyFlags & 0x188L) != 0) {
                    if (dictionarySelected) {
                        tabWikiTextColor = getColorFromResource(tabWikiText, R.color.light_gray);
                    } else {
                        tabWikiTextColor = getColorFromResource(tabWikiText, R.color.black);
                    }
                    if (dictionarySelected) {
                        tabWikiBackground = null;
                    } else {
                        tabWikiBackground = AppCompatResources.getDrawable(tabWikiText.getContext(),
                                R.drawable.background_tab_selected);
                    }
                    if (dictionarySelected) {
                        tabWordTextColor = getColorFromResource(tabWordText, R.color.black);
                    } else {
                        tabWordTextColor = getColorFromResource(tabWordText, R.color.light_gray);
                    }
                    if (dictionarySelected) {
                        tabWordBackground = AppCompatResources.getDrawable(tabWordText.getContext(),
                                R.drawable.background_tab_selected);
                    } else {
                        tabWordBackground = null;
                    }
                } else {
                    tabWordTextColor = 0;
                    tabWordBackground = null;
                    tabWikiTextColor = 0;
                    tabWikiBackground = null;
                }
                // Wikipedia counts as selected whenever the dictionary tab is not; the bits set
                // here gate whether the Wikipedia status is later read as FAILED, SUCCESS or
                // RUNNING.
                if ((dirtyFlags & 0x189L) != 0) {
                    wikipediaSelected = !dictionarySelected;
                    if ((dirtyFlags & 0x20000L) != 0) {
                        dirtyFlags |= wikipediaSelected ? 0x10000000000L : 0x8000000000L;
                    }
                    if ((dirtyFlags & 0x2000000000L) != 0) {
                        dirtyFlags |= wikipediaSelected ? 0x10000000000000L : 0x8000000000000L;
                    }
                    if ((dirtyFlags & 0x189L) != 0) {
                        dirtyFlags |= wikipediaSelected ? 0x100000000000000L : 0x80000000000000L;
                    }
                    if ((dirtyFlags_1 & 8L) != 0) {
                        dirtyFlags |= wikipediaSelected ? 0x1000000000000000L : 0x800000000000000L;
                    }
                } else {
                    wikipediaSelected = false;
                }
            } else {
                dictionarySelected = false;
                tabWordTextColor = 0;
                tabWordBackground = null;
                wikipediaSelected = false;
                tabWikiTextColor = 0;
                tabWikiBackground = null;
            }
            // 0x190 is the results list bit 0x10 plus 0x180; the list itself is handed to the
            // recycler view adapter helper further down.
            if ((dirtyFlags & 0x190L) != 0) {
                if (handler != null) {
                    results = handler.results;
                } else {
                    results = null;
                }
                // Registering the list in slot 4 makes list changes mark bit 0x10.
                updateRegistration(4, results);
            } else {
                results = null;
            }
            // 0x1c0 is the webSearchAvailable bit 0x40 plus 0x180.
            long buttonFlags = dirtyFlags & 0x1c0L;
            if (buttonFlags != 0) {
                ObservableBoolean isButtonVisible;
                if (handler != null) {
                    isButtonVisible = handler.webSearchAvailable;
                } else {
                    isButtonVisible = null;
                }
                updateRegistration(6, isButtonVisible);
                boolean buttonVisible;
                if (isButtonVisible != null) {
                    buttonVisible = isButtonVisible.get();
                } else {
                    buttonVisible = false;
                }
                if (buttonFlags != 0) {
                    dirtyFlags |= buttonVisible ? 281474976710656L : 140737488355328L;
                }
                // The web-search button is shown only while webSearchAvailable is true; a null
                // view model hides it.
                buttonVisibility = buttonVisible ? View.VISIBLE : View.GONE;
            } else {
                buttonVisibility = 0;
            }
        } else {
            dictionarySelected = false;
            buttonVisibility = 0;
            definitionTextColor = 0;
            wikipediaDefinition = null;
            wordTextColor = 0;
            offlineTextColor = 0;
            definitionBackgroundColor = 0;
            mainLayoutBackgroundColor = 0;
            toolbarBackgroundColor = 0;
            wikipediaWord = null;
            results = null;
            wordBackgroundColor = 0;
            tabWordTextColor = 0;
            tabWordBackground = null;
            wikipediaSelected = false;
            tabWikiTextColor = 0;
            tabWikiBackground = null;
        }

        Status dictionaryStatus;
        boolean dictionaryRunning;
        boolean dictionaryFailed;
        boolean dictionarySuccess;
        // Reads dictionaryStatus only when one of the earlier tab-choice markers asks for it,
        // registering it in slot 5 at the same time.
        if ((dirtyFlags & 0x40000105000000L) != 0) {
            ObservableField<Status> dictionaryStatusField;
            if (handler != null) {
                dictionaryStatusField = handler.dictionaryStatus;
            } else {
                dictionaryStatusField = null;
            }
            updateRegistration(5, dictionaryStatusField);
            if (dictionaryStatusField != null) {
                dictionaryStatus = dictionaryStatusField.get();
            } else {
                dictionaryStatus = null;
            }
            // Success and running are only taken as true if the dictionary tab selection marked
            // the matching bit above; otherwise they stay false.
            dictionarySuccess = (dirtyFlags & 0x1000000L) != 0 && dictionaryStatus == Status.SUCCESS;
            dictionaryRunning = (dirtyFlags & 0x4000000L) != 0 && dictionaryStatus == Status.RUNNING;
            // After the FAILED check, 0x400 or 0x200 records the result; 0x200 (not failed) is
            // what lets an EMPTY status count as a no-result message below.
            if ((dirtyFlags & 0x40000100000000L) != 0) {
                dictionaryFailed = dictionaryStatus == Status.FAILED;
                if ((dirtyFlags & 0x100000000L) != 0) {
                    dirtyFlags |= dictionaryFailed ? 1024L : 512L;
                }
            } else {
                dictionaryFailed = false;
            }
        } else {
            dictionaryStatus = null;
            dictionarySuccess = false;
            dictionaryFailed = false;
            dictionaryRunning = false;
        }

        // Worked case: dictionary tab selected and status SUCCESS gives a visible recycler view;
        // switching to the Wikipedia tab makes dictionarySelected false, so it is forced to GONE
        // whatever the status.
        long recyclerViewFlags = dirtyFlags & 0x1a8L;
        int recyclerViewVisibility;
        if (recyclerViewFlags != 0) {
            // Only the selected tab's state may show, so a success on the hidden dictionary tab is
            // ignored.
            if (!dictionarySelected) {
                dictionarySuccess = false;
            }
            if (recyclerViewFlags != 0) {
                if (dictionarySuccess) {
                    dirtyFlags_1 |= 1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
            // Anything other than a shown success, including RUNNING, FAILED, EMPTY or a null
            // status, hides the results list.
            if (!dictionarySuccess) {
                recyclerViewVisibility = View.GONE;
            } else {
                recyclerViewVisibility = View.VISIBLE;
            }
        } else {
            recyclerViewVisibility = 0;
        }

        // Works out whether the dictionary tab shows a running request or a failure; both are
        // cleared when the Wikipedia tab is selected.
        long dictionaryFlags = dirtyFlags & 0x1a9L;
        boolean dictionaryFailedShown;
        if (dictionaryFlags != 0) {
            if (!dictionarySelected) {
                dictionaryRunning = false;
            }
            // A dictionary failure only counts when its tab is selected; the 0x20000 bit set below
            // when it does not count is later needed before a Wikipedia failure may show as
            // offline.
            if (dictionarySelected) {
                dictionaryFailedShown = dictionaryFailed;
            } else {
                dictionaryFailedShown = false;
            }
            if (dictionaryFlags != 0) {
                if (dictionaryRunning) {
                    dirtyFlags_1 |= 0x10L;
                } else {
                    dirtyFlags_1 |= 8L;
                }
            }
            if (dictionaryFlags != 0) {
                if (dictionaryFailedShown) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            dictionaryRunning = false;
            dictionaryFailedShown = false;
        }

        // Repeats the Wikipedia-selected markers, since bits set after the first pass over them
        // (0x20000 or the dictionary-not-running bit) can make more of them needed.
        long wikipediaFailedFlags = dirtyFlags & 0x20000L;
        if (wikipediaFailedFlags != 0 || (dirtyFlags_1 & 8L) != 0) {
            wikipediaSelected = !dictionarySelected;
            if (wikipediaFailedFlags != 0) {
                dirtyFlags |= wikipediaSelected ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                dirtyFlags |= wikipediaSelected ? 0x10000000000000L : 0x8000000000000L;
            }
            if ((dirtyFlags & 0x189L) != 0) {
                dirtyFlags |= wikipediaSelected ? 0x100000000000000L : 0x80000000000000L;
            }
            if ((dirtyFlags_1 & 8L) != 0) {
                dirtyFlags |= wikipediaSelected ? 0x1000000000000000L : 0x800000000000000L;
            }
        }

        // Worked case: dictionary tab selected and status EMPTY marks 0x100000000 and then 0x200
        // (not failed), so this is true and the not-found message is shown; a FAILED status also
        // makes it true through the next check.
        boolean dictionaryEmptyOrFailed;
        if ((dirtyFlags & 0x200L) != 0 && dictionaryStatus == Status.EMPTY) {
            dictionaryEmptyOrFailed = true;
        } else {
            dictionaryEmptyOrFailed = false;
        }
        // Without the dictionary-selected marker 0x100000000 neither EMPTY nor FAILED may produce
        // a message, so the result is reset to false.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (dictionaryFailed) {
                dictionaryEmptyOrFailed = true;
            }
        } else {
            dictionaryEmptyOrFailed = false;
        }
        // Sets 0x4000000000 when the dictionary tab shows an empty or failed result and
        // 0x2000000000 otherwise; the second bit is required before a Wikipedia empty or failed
        // result may show a message.
        long emptyFlags = dirtyFlags & 0x1a9L;
        if (emptyFlags != 0) {
            if (!dictionarySelected) {
                dictionaryEmptyOrFailed = false;
            }
            if (emptyFlags != 0) {
                if (dictionaryEmptyOrFailed) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        } else {
            dictionaryEmptyOrFailed = false;
        }
        // Again refreshes the Wikipedia-selected markers now that 0x2000000000 may have been
        // added.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            wikipediaSelected = !dictionarySelected;
            if ((dirtyFlags & 0x20000L) != 0) {
                dirtyFlags |= wikipediaSelected ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                dirtyFlags |= wikipediaSelected ? 0x10000000000000L : 0x8000000000000L;
            }
            if ((dirtyFlags & 0x189L) != 0) {
                dirtyFlags |= wikipediaSelected ? 0x100000000000000L : 0x80000000000000L;
            }
            if ((dirtyFlags_1 & 8L) != 0) {
                dirtyFlags |= wikipediaSelected ? 0x1000000000000000L : 0x800000000000000L;
            }
        }

        Status wikipediaStatus;
        boolean wikipediaSuccess;
        boolean wikipediaFailed;
        boolean showProgress;
        // Reads wikipediaStatus, registering it in slot 0, only if one of the Wikipedia markers
        // set above asks for it.
        if ((dirtyFlags & 0x1110010000000000L) != 0) {
            ObservableField<Status> wikipediaStatusField;
            if (handler != null) {
                wikipediaStatusField = handler.wikipediaStatus;
            } else {
                wikipediaStatusField = null;
            }
            updateRegistration(0, wikipediaStatusField);
            if (wikipediaStatusField != null) {
                wikipediaStatus = wikipediaStatusField.get();
            } else {
                wikipediaStatus = null;
            }
            // The running marker is only set when the dictionary is not running, so a running
            // dictionary lookup takes precedence for the progress bar.
            if ((dirtyFlags & 0x1000000000000000L) != 0 && wikipediaStatus == Status.RUNNING) {
                showProgress = true;
            } else {
                showProgress = false;
            }
            // After the FAILED check, a bit records the result; the not-failed bit is what later
            // lets an EMPTY Wikipedia status show the message.
            if ((dirtyFlags & 0x10010000000000L) != 0) {
                wikipediaFailed = wikipediaStatus == Status.FAILED;
                if ((dirtyFlags & 0x10000000000000L) != 0) {
                    dirtyFlags |= wikipediaFailed ? 4398046511104L : 2199023255552L;
                }
            } else {
                wikipediaFailed = false;
            }
            // SUCCESS only counts if the Wikipedia-selected marker was set.
            if ((dirtyFlags & 0x100000000000000L) != 0) {
                wikipediaSuccess = wikipediaStatus == Status.SUCCESS;
            } else {
                wikipediaSuccess = false;
            }
        } else {
            wikipediaStatus = null;
            wikipediaSuccess = false;
            showProgress = false;
            wikipediaFailed = false;
        }

        boolean showOffline;
        // A Wikipedia failure shows as offline only on the Wikipedia tab and only when the
        // dictionary side has no failure to show (bit 0x20000).
        if ((dirtyFlags & 0x20000L) != 0 && wikipediaSelected) {
            showOffline = wikipediaFailed;
        } else {
            showOffline = false;
        }

        // Worked case: Wikipedia tab selected and status SUCCESS makes the scroll view VISIBLE; on
        // the dictionary tab it is GONE whatever the Wikipedia status.
        long scrollViewFlags = dirtyFlags & 0x189L;
        int scrollViewVisibility;
        if (scrollViewFlags != 0) {
            if (!wikipediaSelected) {
                wikipediaSuccess = false;
            }
            if (scrollViewFlags != 0) {
                dirtyFlags |= wikipediaSuccess ? 1073741824L : 536870912L;
            }
            if (!wikipediaSuccess) {
                scrollViewVisibility = View.GONE;
            } else {
                scrollViewVisibility = View.VISIBLE;
            }
        } else {
            scrollViewVisibility = 0;
        }
        // Wikipedia progress is shown only on its own tab and only when the dictionary is not
        // running.
        if ((dirtyFlags_1 & 8L) == 0 || !wikipediaSelected) {
            showProgress = false;
        }

        // The message text depends on whether anything shows offline: a failure on the selected
        // tab picks the offline string, anything else picks word_not_found.
        long messageFlags = dirtyFlags & 0x1a9L;
        String message;
        int progressBarVisibility;
        if (messageFlags != 0) {
            // either tab can report a failure or a running request
            if (dictionaryFailedShown) {
                showOffline = true;
            }
            if (dictionaryRunning) {
                showProgress = true;
            }
            if (messageFlags != 0) {
                dirtyFlags |= showOffline ? 4611686018427387904L : 2305843009213693952L;
            }
            if ((dirtyFlags & 0x1a9L) != 0) {
                dirtyFlags |= showProgress ? 70368744177664L : 35184372088832L;
            }
            // The text is always set when this section runs, even if the message is hidden, so it
            // is ready when it becomes visible.
            message = offlineText.getResources()
                    .getString(showOffline ? R.string.offline : R.string.word_not_found);
            // Worked case: dictionary tab selected with status RUNNING sets showProgress, so the
            // progress bar is VISIBLE; otherwise it is GONE unless the Wikipedia tab shows its own
            // running request.
            progressBarVisibility = showProgress ? View.VISIBLE : View.GONE;
        } else {
            progressBarVisibility = 0;
            message = null;
        }

        // On the Wikipedia side an EMPTY status, or a FAILED one, asks for the message.
        boolean showMessage = (dirtyFlags & 0x20000000000L) != 0 && wikipediaStatus == Status.EMPTY;
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            if (wikipediaFailed) {
                showMessage = true;
            }
        } else {
            showMessage = false;
        }
        // A Wikipedia message is dropped unless the Wikipedia tab is selected and the dictionary
        // side has no empty or failed result of its own.
        if ((dirtyFlags & 0x2000000000L) == 0 || !wikipediaSelected) {
            showMessage = false;
        }
        // The final message visibility combines both sides: an empty or failed result on the
        // selected tab makes it VISIBLE, otherwise it is GONE.
        long messageVisibilityFlags = dirtyFlags & 0x1a9L;
        int messageVisibility;
        if (messageVisibilityFlags != 0) {
            if (dictionaryEmptyOrFailed) {
                showMessage = true;
            }
            if (messageVisibilityFlags != 0) {
                dirtyFlags |= showMessage ? 17179869184L : 8589934592L;
            }
            messageVisibility = showMessage ? View.VISIBLE : gone;
        } else {
            messageVisibility = 0;
        }

        // Bit 0x100 is only set by invalidateAll, so listeners and the progress colour are
        // attached once per full rebind, not on every change.
        if ((dirtyFlags & 0x100L) != 0) {
            this.button.setOnClickListener(clickListener4);
            this.iconView.setOnClickListener(clickListener1);
            this.tabWordText.setOnClickListener(clickListener2);
            this.tabWikiText.setOnClickListener(clickListener3);
            ViewBindings.setProgressColor(this.progressBar,
                    getColorFromResource(this.progressBar, R.color.gray));
        }
        // Each write below is guarded by the same mask used to compute its value, so a view is
        // only touched when one of its inputs changed.
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.button.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x189L) != 0) {
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.wordText, wikipediaWord);
            TextViewBindingAdapter.setText(this.definitionText, wikipediaDefinition);
        }
        // Colour integers are turned into drawables for the background setters; the toolbar
        // background follows night mode too.
        if ((dirtyFlags & 0x182L) != 0) {
            this.wordText.setTextColor(wordTextColor);
            ViewBindingAdapter.setBackground(this.wordText, Converters.convertColorToDrawable(wordBackgroundColor));
            this.definitionText.setTextColor(definitionTextColor);
            ViewBindingAdapter.setBackground(this.definitionText, Converters.convertColorToDrawable(definitionBackgroundColor));
            ViewBindingAdapter.setBackground(this.mainLayout, Converters.convertColorToDrawable(mainLayoutBackgroundColor));
            this.offlineText.setTextColor(offlineTextColor);
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(toolbarBackgroundColor));
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindingAdapter.setBackground(this.tabWordText, tabWordBackground);
            this.tabWordText.setTextColor(tabWordTextColor);
            ViewBindingAdapter.setBackground(this.tabWikiText, tabWikiBackground);
            this.tabWikiText.setTextColor(tabWikiTextColor);
        }
        // The tabs layout takes the message visibility, and the message text and progress bar
        // visibility are written in the same step.
        if ((dirtyFlags & 0x1a9L) != 0) {
            this.tabsLayout.setVisibility(messageVisibility);
            TextViewBindingAdapter.setText(this.offlineText, message);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Passes the observable list, possibly null, to the helper that fills the recycler
            // view.
            ViewBindings.setDictionaryResults(this.recyclerView, results);
        }
        if ((dirtyFlags & 0x1a8L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Dispatches a click by listener id; each case does nothing when no view model is set.
        DictionaryViewModel handler = this.viewModel;
        switch (sourceId) {
            // Id 1 is the icon view, which closes the dictionary view.
            case 1: {
                if (handler != null) {
                    handler.closeView();
                }
                break;
            }
            // Id 2 is the dictionary tab; selecting it flips isDictionarySelected, which in turn
            // marks bit 0x8 and rebinds the tabs and visibilities.
            case 2: {
                if (handler != null) {
                    handler.setDictionarySelected(true);
                }
                break;
            }
            // Id 3 is the Wikipedia tab, which clears the dictionary selection.
            case 3: {
                if (handler != null) {
                    handler.setDictionarySelected(false);
                }
                break;
            }
            // Id 4 is the web-search button, only visible while webSearchAvailable is true.
            case 4: {
                if (handler != null) {
                    handler.onWebSearchClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second flag word holding extra marker bits for executeBindings; invalidateAll clears it, and
     * hasPendingBindings checks it along with mDirtyFlags.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
