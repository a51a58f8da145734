/*
 * Binds a book detail layout to a BookDetailPresenter: setViewModel and changes of the presenter's
 * observed book set bits in dirtyFlags and request a rebind, and executeBindings later takes and
 * clears those bits, reads the current Book and writes texts and visibilities. The constructor
 * maps thirteen tagged views and calls invalidateAll(), so the first pass also attaches four click
 * listeners. Clicks come back through onItemClick with an id, which either opens the first author
 * or category or asks the presenter to show an author or category list.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.data.model.api.Author;
import com.obnorio.gutenberg.bookreader.data.model.api.Book;
import com.obnorio.gutenberg.bookreader.data.model.api.Category;
import com.obnorio.gutenberg.bookreader.ui.detail.BookDetailPresenter;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;
import com.obnorio.gutenberg.bookreader.view.ReadMoreTextView;

import java.util.List;

public class BookDetailBindingImpl extends BookDetailBinding implements PositionClickListener.PositionClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap = null;

    private final LinearLayout rootLayout;
    private final ReadMoreTextView description;
    private final TextView authorLabel;
    private final TextView categoryLabel;
    private final TableRow languageRow;
    private final TextView titleView;
    private final TextView releaseDateView;
    private final RelativeLayout categoryLayout;
    private final TextView firstCategory;
    private final TextView secondCategory;
    private final TableRow authorRow;
    /**
     * Each PositionClickListener carries this binding and a fixed id, the value onItemClick
     * switches on.
     */
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener authorClickListener;
    private final View.OnClickListener linkClickListener;
    private final View.OnClickListener categoryClickListener;
    /**
     * Bit 0 means the observed book changed, bit 1 a view model was set, bit 2 a full rebind,
     * which also attaches the click listeners. Bits from 0x8 up are only set on the local copy in
     * executeBindings().
     */
    private long dirtyFlags = -1L;

    public BookDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 13 is the number of view slots in the bindings array; the private constructor reads
        // indexes 0 to 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewsIdMap));
    }

    private BookDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field slot, used for the presenter's ObservableField<Book>; slots 6 and 10
        // become the base class's primaryText and secondaryText.
        super(bindingComponent, view, 1, (TextView) bindings[6], (TextView) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker the layout put on the view, leaving the tag
        // free for other code.
        this.rootLayout.setTag(null);
        this.description = (ReadMoreTextView) bindings[1];
        this.description.setTag(null);
        this.authorLabel = (TextView) bindings[11];
        this.authorLabel.setTag(null);
        this.categoryLabel = (TextView) bindings[12];
        this.categoryLabel.setTag(null);
        this.languageRow = (TableRow) bindings[2];
        this.languageRow.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.releaseDateView = (TextView) bindings[4];
        this.releaseDateView.setTag(null);
        this.categoryLayout = (RelativeLayout) bindings[5];
        this.categoryLayout.setTag(null);
        this.firstCategory = (TextView) bindings[7];
        this.firstCategory.setTag(null);
        this.secondCategory = (TextView) bindings[8];
        this.secondCategory.setTag(null);
        this.authorRow = (TableRow) bindings[9];
        this.authorRow.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(view);
        rootClickListener = new PositionClickListener(this, 3);
        authorClickListener = new PositionClickListener(this, 1);
        linkClickListener = new PositionClickListener(this, 4);
        categoryClickListener = new PositionClickListener(this, 2);
        // Replaces the initial -1 with bit 2 and schedules the first executeBindings, which binds
        // everything and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 0 or 1 is dropped; bit 2 alone still
            // passes every 0x7 check in executeBindings().
            dirtyFlags = 0x1L << 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBook((ObservableField<Book>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBook(ObservableField<Book> viewModelBookObservable, int fieldId) {
        // field id 0 stands for any change of the observed book
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((BookDetailPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BookDetailPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L << 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BookDetailPresenter viewModel = this.viewModel;
        int authorsSize = 0;
        boolean hasCategories;
        boolean hasAuthors;
        boolean hasLanguage;
        String releaseDate;
        List<Author> authors;
        String bookDescription;
        String language;
        List<Category> categories;
        int moreCategoriesVisibility;
        int categoriesVisibility;
        int languageVisibility;
        int authorsVisibility;
        int moreAuthorsVisibility;

        // Bits 0 to 2 all lead here: a new book, a new presenter or a full rebind each re-read the
        // whole book.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Book> viewModelBookObservable = null;
            if (viewModel != null) {
                // read viewModel.bookObservable
                viewModelBookObservable = viewModel.bookObservable;
            }
            // Moves the slot-0 listener to the current presenter's ObservableField, or drops it
            // when there is none, so later set() calls on that field reach onChangeBook.
            updateRegistration(0, viewModelBookObservable);

            Book book = null;
            if (viewModelBookObservable != null) {
                // read viewModel.bookObservable.get()
                book = viewModelBookObservable.get();
            }
            // Without a book every field falls to null, which later turns into "None" texts and
            // GONE rows.
            if (book != null) {
                releaseDate = book.getReleaseDate();
                categories = book.getCategories();
                authors = book.getAuthors();
                bookDescription = book.getDescription();
                language = book.getLanguage();
            } else {
                language = null;
                releaseDate = null;
                categories = null;
                authors = null;
                bookDescription = null;
            }
            int categoriesSize = 0;
            if (categories != null) {
                // read viewModel.bookObservable.get().categories.size()
                categoriesSize = categories.size();
            }
            if (authors != null) {
                // read viewModel.bookObservable.get().authors.size()
                authorsSize = authors.size();
            }
            // read viewModel.bookObservable.get().language != null
            hasLanguage = language != null;
            // These nested checks repeat the outer test and so always pass here; the bits they set
            // live only in the local copy, and of them only 0x100 and 0x10000 are read below.
            if ((dirtyFlags & 0x7L) != 0) {
                if (hasLanguage) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
            }
            hasCategories = categoriesSize > 0;
            boolean hasMoreCategories = categoriesSize > 1;
            hasAuthors = authorsSize > 0;
            boolean hasMoreAuthors = authorsSize > 1;
            languageVisibility = hasLanguage ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x7L) != 0) {
                if (hasCategories) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= hasMoreCategories ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (hasAuthors) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= hasMoreAuthors ? 0x4000L : 0x2000L;
            }
            categoriesVisibility = hasCategories ? View.VISIBLE : View.GONE;
            moreCategoriesVisibility = hasMoreCategories ? View.VISIBLE : View.GONE;
            moreAuthorsVisibility = hasMoreAuthors ? View.VISIBLE : View.GONE;
            authorsVisibility = hasAuthors ? View.VISIBLE : View.GONE;
        } else {
            // These defaults only satisfy definite assignment: every later read is guarded by the
            // same 0x7 test or by a bit that only the branch above sets.
            languageVisibility = 0;
            hasCategories = false;
            moreCategoriesVisibility = 0;
            authors = null;
            bookDescription = null;
            releaseDate = null;
            categories = null;
            hasAuthors = false;
            authorsVisibility = 0;
            hasLanguage = false;
            language = null;
            moreAuthorsVisibility = 0;
            categoriesVisibility = 0;
        }

        String languageText = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // read (viewModel.bookObservable.get().language != null) ? (viewModel.bookObservable.get().language) : ("None")
            languageText = hasLanguage ? language : "None";
        }
        String authorName = null;
        // Bit 0x100 is set only when the list holds at least one author, so get(0) never runs on
        // an empty list; String.valueOf turns a null name into the text "null".
        if ((dirtyFlags & 0x100L) != 0) {
            Author firstAuthor = authors != null ? authors.get(0) : null;
            authorName = String.valueOf(firstAuthor != null ? firstAuthor.getName() : null);
        }
        String categoryName = null;
        // Same guard for categories through bit 0x10000, which needs at least one category.
        if ((dirtyFlags & 0x10000L) != 0) {
            Category firstCategoryItem = categories != null ? categories.get(0) : null;
            categoryName = String.valueOf(firstCategoryItem != null ? firstCategoryItem.getName() : null);
        }
        String authorText = null;
        String categoryText = null;
        // "None" replaces the name whenever the list is null or empty; in that case authorName
        // stays null because its bit was not set.
        if ((dirtyFlags & 0x7L) != 0) {
            authorText = hasAuthors ? authorName : "None";
            categoryText = hasCategories ? categoryName : "None";
        }

        // Example: language "en", three authors and one category show "en" in titleView and make
        // languageRow, categoryLayout, firstCategory, secondCategory and authorRow visible, while
        // authorLabel and categoryLabel turn GONE because there is only one category.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setTextSafe(this.description, bookDescription);
            this.authorLabel.setVisibility(moreCategoriesVisibility);
            this.categoryLabel.setVisibility(moreCategoriesVisibility);
            this.languageRow.setVisibility(languageVisibility);
            TextViewBindingAdapter.setText(this.titleView, languageText);
            TextViewBindingAdapter.setText(this.releaseDateView, releaseDate);
            this.categoryLayout.setVisibility(authorsVisibility);
            this.firstCategory.setVisibility(moreAuthorsVisibility);
            this.secondCategory.setVisibility(moreAuthorsVisibility);
            this.authorRow.setVisibility(categoriesVisibility);
            TextViewBindingAdapter.setText(this.primaryText, authorText);
            TextViewBindingAdapter.setText(this.secondaryText, categoryText);
        }
        // Bit 2 comes only from the initial value and invalidateAll(), so listeners are attached on a full
        // rebind only. Ids route as primaryText to 1, secondaryText to 3, categoryLabel to 4 and
        // secondCategory to 2.
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once per full rebind; later book changes reuse the same listeners, which
            // read the book at click time.
            this.categoryLabel.setOnClickListener(this.linkClickListener);
            this.secondCategory.setOnClickListener(this.categoryClickListener);
            this.primaryText.setOnClickListener(this.authorClickListener);
            this.secondaryText.setOnClickListener(this.rootClickListener);
        }
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        BookDetailPresenter viewModel = this.viewModel;
        switch (viewId) {
            case 1: {
                // viewModel.onAuthorClick(view, viewModel.bookObservable.get().authors.get(0))
                if (viewModel != null) {
                    ObservableField<Book> viewModelBookObservable = viewModel.bookObservable;
                    if (viewModelBookObservable != null) {
                        Book book = viewModelBookObservable.get();
                        if (book != null) {
                            List<Author> authors = book.getAuthors();
                            if (authors != null) {
                                // Passes the first author, the one whose name primaryText shows.
                                viewModel.onAuthorClick(view, authors.get(0));
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.showAuthorsOrCategories(1);
                }
                break;
            }
            case 3: {
                // viewModel.onCategoryClick(view, viewModel.bookObservable.get().categories.get(0))
                if (viewModel != null) {
                    ObservableField<Book> viewModelBookObservable = viewModel.bookObservable;
                    if (viewModelBookObservable != null) {
                        Book book = viewModelBookObservable.get();
                        if (book != null) {
                            List<Category> categories = book.getCategories();
                            if (categories != null) {
                                // Passes the first category, whose name secondaryText shows.
                                viewModel.onCategoryClick(view, categories.get(0));
                            }
                        }
                    }
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.showAuthorsOrCategories(2);
                }
                break;
            }
        }
    }
}
