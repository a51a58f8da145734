/*
 * Concrete binding that turns an AuthorDetailViewModel's observable author, loading flag and error
 * flag into updates on the author detail layout. Each observable change, and each setPresenter
 * call, sets a bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits, re-reads and re-registers only the observables whose bits are set, and pushes
 * the results into the views. An included load-status binding gets the same presenter and is
 * invalidated, checked and executed together with this one. Clicks on the bio container come back
 * through onItemClick and go to the presenter.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.ui.author_detail.AuthorDetailViewModel;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;
import com.obnorio.gutenberg.bookreader.view.ReadMoreTextView;

import java.util.List;

/**
 * Acts as its own click handler so that bioClickListener can route clicks back into onItemClick.
 */
public class AuthorDetailContentBinding extends AuthorDetailBinding implements PositionClickListener.PositionClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 13 slots match the 13 passed to mapBindings. Slot 4, the header layout, includes
        // layout_load_status, and that binding is stored in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, new String[]{"layout_load_status"}, new int[]{10}, new int[]{R.layout.layout_load_status});
        // These views are found by id rather than by binding tag: the scroll view goes to slot 11
        // and the search view to slot 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.floating_search_view, 12);
    }

    @NonNull
    private final ReadMoreTextView bioText;
    @NonNull
    private final LinearLayout bioContainer;
    @NonNull
    private final RelativeLayout scrollContent;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final LinearLayout summaryLayout;
    @NonNull
    private final TextView lifespanText;
    /**
     * Binding of the included load-status layout; it is invalidated, checked for pending work and
     * executed alongside this binding.
     */
    @Nullable
    private final BaseViewModelBinding layoutLoadStatus;
    /**
     * Created once in the constructor and attached to bioContainer on the first full rebind.
     */
    @NonNull
    private final android.view.View.OnClickListener bioClickListener;
    /**
     * Dirty bits are 0x1 loading, 0x2 author, 0x4 the getErrorState() observable, 0x8 presenter
     * and 0x10 full rebind. Bits from 0x20 up are set only inside executeBindings, to record which
     * branch a derived value took. The constructor's invalidateAll replaces the -1 start value
     * with 0x10.
     */
    private long mDirtyFlags = -1L;

    public AuthorDetailContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 13-slot array by tag, include and id;
        // the private constructor casts the slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AuthorDetailContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Three observed local fields: id 0 is loading, id 1 is author and id 2 is the error
        // state, matching onFieldChange.
        super(bindingComponent, root, 3, (ImageView) bindings[2], (TextView) bindings[3], (FloatingSearchView) bindings[12], (RecyclerView) bindings[9],
                (ScrollView) bindings[11], (Toolbar) bindings[1]);
        // Clears the binding tag the layout put on this view once the view has been captured.
        avatarImage.setTag(null);

        nameText.setTag(null);

        scrollContent = (RelativeLayout) bindings[0];
        scrollContent.setTag(null);

        headerLayout = (RelativeLayout) bindings[4];
        headerLayout.setTag(null);

        // Must be assigned before the invalidateAll call below, which calls
        // layoutLoadStatus.invalidateAll().
        layoutLoadStatus = (BaseViewModelBinding) bindings[10];
        setContainedBinding(layoutLoadStatus);


        summaryLayout = (LinearLayout) bindings[5];
        summaryLayout.setTag(null);

        lifespanText = (TextView) bindings[6];
        lifespanText.setTag(null);

        bioText = (ReadMoreTextView) bindings[7];
        bioText.setTag(null);

        bioContainer = (LinearLayout) bindings[8];
        bioContainer.setTag(null);

        booksList.setTag(null);

        toolbar.setTag(null);

        setRootTag(root);
        // Built with this binding as handler and position 1; onItemClick does not read the
        // position.
        bioClickListener = new PositionClickListener(this, 1);
        // Runs last, so every field is assigned before the first rebind is scheduled with all work
        // marked.
        invalidateAll();
    }

    /**
     * Each change callback marks its bit only for fieldId 0, the whole-value change that
     * ObservableField and ObservableBoolean report; any other id returns false and schedules
     * nothing.
     */
    private boolean onChangeModelAuthor(ObservableField<Author> modelAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLoading(ObservableBoolean modelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFollowing(ObservableBoolean modelFollowing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pending if any local bit is set or if the included load-status binding has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutLoadStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites rather than ORs. 0x10 alone matches every mask checked in executeBindings, so all
     * views refresh; the included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        layoutLoadStatus.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change by local field id (0 loading, 1 author, 2 error state); unknown ids report
     * no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelAuthor((ObservableField<Author>) object, fieldId);
            case 2:
                return onChangeModelFollowing((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, as the presenter; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((AuthorDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 is in the author, error and load-status masks, so a new presenter makes the next
     * pass re-read all of its observables.
     */
    public void setPresenter(@Nullable AuthorDetailViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Calls onMoreBooksClicked with 0 whatever the click position; a click while no presenter is
     * set does nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        AuthorDetailViewModel presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onMoreBooksClicked(view, 0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during the pass set fresh
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AuthorDetailViewModel presenter = this.presenter;
        int summaryVisibility = 0;
        AuthorDetailViewModel loadStatusPresenter;
        int deathYear;
        int birthYear;
        String name;
        boolean hasDeathYear;
        boolean hasBirthYear;
        int bioContainerVisibility;
        boolean following;
        List<Book> books;
        String profileImage;
        String description;

        // 0x1f covers every source bit; with none set, every value falls back to null, zero or
        // false.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The load-status binding receives the presenter only when the presenter changed or on
            // a full rebind.
            loadStatusPresenter = (dirtyFlags & 0x18L) != 0 && presenter != null ? presenter : null;
            // Mask 0x1a matches an author change, a presenter change or a full rebind.
            long authorFlags = dirtyFlags & 0x1aL;
            if (authorFlags != 0) {
                ObservableField<Author> modelAuthor = presenter != null ? presenter.author : null;
                updateRegistration(1, modelAuthor);
                // No presenter or no author gives null texts, zero years and no books.
                Author author = modelAuthor != null ? modelAuthor.get() : null;
                if (author != null) {
                    books = author.getBooks();
                    deathYear = author.getDeathYear();
                    profileImage = author.getProfileImage();
                    birthYear = author.getBirthYear();
                    description = author.getDescription();
                    name = author.getName();
                } else {
                    name = null;
                    books = null;
                    deathYear = 0;
                    profileImage = null;
                    birthYear = 0;
                    description = null;
                }
                int bookCount = books != null ? books.size() : 0;
                // A year of 0 counts as unknown and is later shown as ???.
                hasDeathYear = deathYear != 0;
                hasBirthYear = birthYear != 0;
                if (authorFlags != 0) {
                    // Records the branch taken: 0x1000 for a known death year, 0x800 for unknown,
                    // and 0x4000 or 0x2000 likewise for birth. The year text is built only for
                    // known years.
                    dirtyFlags |= hasDeathYear ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= hasBirthYear ? 0x4000L : 0x2000L;
                }
                // more than nine books shows the container
                boolean manyBooks = bookCount > 9;
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= manyBooks ? 0x100L : 0x80L;
                }
                // Example: 10 books gives VISIBLE, while 9 books or no list gives GONE.
                bioContainerVisibility = manyBooks ? View.VISIBLE : View.GONE;
            } else {
                name = null;
                bioContainerVisibility = 0;
                books = null;
                deathYear = 0;
                profileImage = null;
                birthYear = 0;
                description = null;
                hasDeathYear = false;
                hasBirthYear = false;
            }
            // Mask 0x1d matches loading, error state, presenter or full rebind. The error
            // observable comes from getErrorState() and is re-registered as field 2.
            long followingFlags = dirtyFlags & 0x1dL;
            if (followingFlags != 0) {
                ObservableBoolean modelFollowing = presenter != null ? presenter.getErrorState() : null;
                updateRegistration(2, modelFollowing);
                following = modelFollowing != null ? modelFollowing.get() : false;
                if (followingFlags != 0) {
                    // 0x40 marks the error flag true and 0x20 marks it false; the loading
                    // observable below is read only in the false case.
                    dirtyFlags |= following ? 0x40L : 0x20L;
                }
            } else {
                following = false;
            }
        } else {
            loadStatusPresenter = null;
            name = null;
            bioContainerVisibility = 0;
            following = false;
            books = null;
            profileImage = null;
            deathYear = 0;
            birthYear = 0;
            hasDeathYear = false;
            hasBirthYear = false;
            description = null;
        }

        String deathYearText = (0x1000L & dirtyFlags) != 0 ? String.valueOf(deathYear) : null;
        boolean loading;
        // When the error flag is true, bit 0x20 stays clear, so loading is neither read nor
        // registered here and stays false.
        if ((0x20L & dirtyFlags) != 0) {
            ObservableBoolean modelLoading = presenter != null ? presenter.getLoadingState() : null;
            updateRegistration(0, modelLoading);
            loading = modelLoading != null ? modelLoading.get() : false;
        } else {
            loading = false;
        }
        String birthYearText = (0x4000L & dirtyFlags) != 0 ? String.valueOf(birthYear) : null;
        long summaryFlags = dirtyFlags & 0x1dL;
        // The error flag forces loading to true, so the summary is hidden while loading or in the
        // error state.
        if (summaryFlags != 0) {
            if (following) {
                loading = true;
            }
            if (summaryFlags != 0) {
                dirtyFlags |= loading ? 0x400L : 0x200L;
            }
            // Example: error false and loading false gives VISIBLE; either one true gives GONE.
            summaryVisibility = loading ? View.GONE : View.VISIBLE;
        }
        long lifespanFlags = dirtyFlags & 0x1aL;
        String lifespan;
        // Example: birth 1812 and death 0 gives "1812 - ???"; both zero gives "??? - ???".
        if (lifespanFlags != 0) {
            String deathPart = !hasDeathYear ? "???" : deathYearText;
            String birthPart = (!hasBirthYear ? "???" : birthYearText) + " - ";
            lifespan = birthPart + deathPart;
        } else {
            lifespan = null;
        }

        if (lifespanFlags != 0) {
            // All author-derived views update under the same 0x1a mask, so a new author replaces
            // the avatar, name, lifespan, bio, book list and toolbar title in one pass.
            ViewBindings.loadImage(this.avatarImage, profileImage, (android.graphics.drawable.Drawable) null);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.lifespanText, lifespan);
            ViewBindings.setTextSafe(this.bioText, description);
            this.bioContainer.setVisibility(bioContainerVisibility);
            ViewBindings.setBooks(this.booksList, books);
            this.toolbar.setTitle(name);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.layoutLoadStatus.setViewModel(loadStatusPresenter);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.summaryLayout.setVisibility(summaryVisibility);
        }
        // Set only on a full rebind, since neither the listener nor the elevation depends on
        // observed data.
        if ((dirtyFlags & 0x10L) != 0) {
            this.bioContainer.setOnClickListener(bioClickListener);
            ViewBindings.setToolbarElevation(this.toolbar, this.toolbar.getResources().getDimension(R.dimen.elevation));
        }
        // Runs the included binding's pending work after its view model has been set above.
        executeBindingsOn(layoutLoadStatus);
    }
}
