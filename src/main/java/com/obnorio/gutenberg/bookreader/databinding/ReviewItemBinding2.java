/*
 * Binds one ReviewViewModel to a card that shows the item's profile image, userName, rating,
 * title, content, time, and up and down vote counts with icons. Each of the item's nine
 * observables has its own dirty bit; a change sets that bit and requests a rebind. executeBindings
 * then re-reads, re-registers and pushes only the observables whose own bit, the item bit 0x200 or
 * the full-rebind bit 0x400 is set. The vote buttons report clicks through onItemClick, which
 * sends +1 or -1 to the item's onVote.
 */
package com.obnorio.gutenberg.bookreader.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obnorio.gutenberg.bookreader.R;
import com.obnorio.gutenberg.bookreader.listener.PositionClickListener;
import com.obnorio.gutenberg.bookreader.utils.ViewBindings;
import com.obnorio.gutenberg.bookreader.view.CircleImageView;
import com.obnorio.gutenberg.bookreader.browse.ReviewViewModel;

public class ReviewItemBinding2 extends ReviewItemBinding implements PositionClickListener.PositionClickHandler {

    /**
     * No included layouts and no views looked up by id, so mapBindings fills its nine slots from
     * tagged views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final CircleImageView avatarImage;
    /**
     * Shows the item's userName, held in the local author value in executeBindings.
     */
    @NonNull
    private final TextView titleText;
    @NonNull
    private final RatingBar ratingBar;
    /**
     * Shows the item's title, held in the local name value.
     */
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView upvoteButton;
    @NonNull
    private final TextView downvoteButton;
    /**
     * Shows the item's time, held in the local date value.
     */
    @NonNull
    private final TextView countText;
    /**
     * Shows the item's content, held in the local subtitle value.
     */
    @NonNull
    private final TextView bodyText;
    /**
     * Created with position 2, which onItemClick maps to onVote(-1); upvoteClickListener uses
     * position 1, mapped to onVote(1).
     */
    @NonNull
    private final android.view.View.OnClickListener downvoteClickListener;
    @NonNull
    private final android.view.View.OnClickListener upvoteClickListener;
    /**
     * Bits are 0x1 rate, 0x2 title, 0x4 content, 0x8 userName, 0x10 downVotes, 0x20 time, 0x40
     * upVotes, 0x80 profileImage, 0x100 userVote, 0x200 item and 0x400 full rebind. Bits 0x800 to
     * 0x4000 are set only inside executeBindings, to record the vote branches. The constructor's
     * invalidateAll replaces the -1 start value with 0x400.
     */
    private long mDirtyFlags = -1L;

    public ReviewItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private ReviewItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 9);
        // Slots 0 to 8 follow the layout's binding tags; each tag is cleared once its view is
        // captured.
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        avatarImage = (CircleImageView) bindings[1];
        avatarImage.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        ratingBar = (RatingBar) bindings[3];
        ratingBar.setTag(null);
        subtitleText = (TextView) bindings[4];
        subtitleText.setTag(null);
        upvoteButton = (TextView) bindings[5];
        upvoteButton.setTag(null);
        downvoteButton = (TextView) bindings[6];
        downvoteButton.setTag(null);
        countText = (TextView) bindings[7];
        countText.setTag(null);
        bodyText = (TextView) bindings[8];
        bodyText.setTag(null);
        setRootTag(root);
        downvoteClickListener = new PositionClickListener(this, 2);
        upvoteClickListener = new PositionClickListener(this, 1);
        // Called after all views and listeners are assigned, so the first rebind sets the
        // listeners and reads every observable.
        invalidateAll();
    }

    /**
     * Each onChangeModel handler sets only its own bit, and only for fieldId 0, the whole-value
     * change an ObservableField reports; any other id returns false and schedules nothing.
     */
    private boolean onChangeModelSubtitle(ObservableField<String> modelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes only the downvote count text.
     */
    private boolean onChangeModelDownvotes(ObservableField<Integer> modelDownvotes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 refreshes only the rating bar.
     */
    private boolean onChangeModelRating(ObservableField<Integer> modelRating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelName(ObservableField<String> modelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDate(ObservableField<String> modelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelUpvotes(ObservableField<Integer> modelUpvotes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAuthor(ObservableField<String> modelAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAvatar(ObservableField<String> modelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 refreshes both vote icons, since one vote value decides both.
     */
    private boolean onChangeModelScore(ObservableField<Integer> modelScore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only local bits count, because this binding has no included binding to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the bits with 0x400, which every mask in executeBindings contains, so the next
     * pass reads all observables and attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Local ids follow the updateRegistration calls: 0 rate, 1 title, 2 content, 3 userName, 4
     * downVotes, 5 time, 6 upVotes, 7 profileImage, 8 userVote.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelRating((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeModelName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeModelAuthor((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeModelDownvotes((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeModelDate((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeModelUpvotes((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeModelAvatar((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeModelScore((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 1, the item, is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((ReviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x200 is in every observable's mask, so a new item refreshes all views on the next pass.
     * A null item gives null texts, "0" for both counts, a rating of 0 and plain vote icons.
     */
    @Override
    public void setItem(@Nullable ReviewViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Position 2 sends -1 and position 1 sends +1 to onVote; any other position, or a null item,
     * does nothing.
     */
    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 2: {
                ReviewViewModel item = this.item;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (item) != (null);
                if (presenterJavaLangObjectNull) {
                    item.onVote(-1);
                }
                break;
            }
            case 1: {
                ReviewViewModel item1 = this.item;
                boolean presenterJavaLangObjectNull = false;
                presenterJavaLangObjectNull = (item1) != (null);
                if (presenterJavaLangObjectNull) {
                    item1.onVote(1);
                }
            }
            break;
        }
    }

    /**
     * Snapshots and clears the bits under the lock, then handles each observable whose own bit,
     * 0x200 or 0x400 is set, so one observable's change leaves the other views untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReviewViewModel item = this.item;
        String author;
        String downvotesText;
        String date;
        String upvotesText;
        Drawable upvoteDrawable;
        Drawable downvoteDrawable;
        String name;
        int rating;
        String avatar;
        String subtitle;

        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is the observable's own bit plus 0x600 (item and full rebind); for rate
            // that gives 0x601.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<Integer> modelRating = item != null ? item.rate : null;
                updateRegistration(0, modelRating);
                // safeUnbox turns a null Integer into 0, so a missing rating shows as 0.
                rating = ViewDataBinding.safeUnbox(modelRating != null ? modelRating.get() : null);
            } else {
                rating = 0;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<String> modelName = item != null ? item.title : null;
                updateRegistration(1, modelName);
                name = modelName != null ? modelName.get() : null;
            } else {
                name = null;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<String> modelSubtitle = item != null ? item.content : null;
                updateRegistration(2, modelSubtitle);
                subtitle = modelSubtitle != null ? modelSubtitle.get() : null;
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> modelAuthor = item != null ? item.userName : null;
                updateRegistration(3, modelAuthor);
                author = modelAuthor != null ? modelAuthor.get() : null;
            } else {
                author = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<Integer> modelDownvotes = item != null ? item.downVotes : null;
                updateRegistration(4, modelDownvotes);
                // Example: downVotes 3 gives "3", and null gives "0".
                downvotesText = String.valueOf(ViewDataBinding.safeUnbox(modelDownvotes != null ? modelDownvotes.get() : null));
            } else {
                downvotesText = null;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<String> modelDate = item != null ? item.time : null;
                updateRegistration(5, modelDate);
                date = modelDate != null ? modelDate.get() : null;
            } else {
                date = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<Integer> modelUpvotes = item != null ? item.upVotes : null;
                updateRegistration(6, modelUpvotes);
                upvotesText = String.valueOf(ViewDataBinding.safeUnbox(modelUpvotes != null ? modelUpvotes.get() : null));
            } else {
                upvotesText = null;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> modelAvatar = item != null ? item.profileImage : null;
                updateRegistration(7, modelAvatar);
                avatar = modelAvatar != null ? modelAvatar.get() : null;
            } else {
                avatar = null;
            }
            // Mask 0x700 matches userVote, item or full rebind. A vote of -1 picks the voted-down
            // icon and 1 the voted-up icon; any other value, such as 0, leaves both icons plain.
            long voteFlags = dirtyFlags & 0x700L;
            if (voteFlags != 0) {
                ObservableField<Integer> modelScore = item != null ? item.userVote : null;
                updateRegistration(8, modelScore);
                int vote = ViewDataBinding.safeUnbox(modelScore != null ? modelScore.get() : null);
                boolean votedDown = vote == -1;
                boolean votedUp = vote == 1;
                if (voteFlags != 0) {
                    dirtyFlags |= votedDown ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x700L) != 0) {
                    dirtyFlags |= votedUp ? 0x4000L : 0x2000L;
                }
                downvoteDrawable = AppCompatResources.getDrawable(downvoteButton.getContext(),
                        votedDown ? R.drawable.ic_thumb_down_voted : R.drawable.ic_thumb_down);
                upvoteDrawable = AppCompatResources.getDrawable(upvoteButton.getContext(),
                        votedUp ? R.drawable.ic_thumb_up_voted : R.drawable.ic_thumb_up);
            } else {
                upvoteDrawable = null;
                downvoteDrawable = null;
            }
        } else {
            name = null;
            downvoteDrawable = null;
            upvoteDrawable = null;
            upvotesText = null;
            subtitle = null;
            downvotesText = null;
            date = null;
            rating = 0;
            avatar = null;
            author = null;
        }

        // Passes the profileImage value with the no_avatar drawable as the third argument to
        // ViewBindings.loadImage.
        if ((dirtyFlags & 0x680L) != 0) {
            ViewBindings.loadImage(this.avatarImage, avatar,
                    AppCompatResources.getDrawable(avatarImage.getContext(), R.drawable.no_avatar));
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, author);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, name);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.upvoteButton, upvotesText);
        }
        // Attached only on a full rebind; onItemClick reads this.item when clicked, so a later
        // item change needs no reattachment.
        if ((dirtyFlags & 0x400L) != 0) {
            this.upvoteButton.setOnClickListener(upvoteClickListener);
            this.downvoteButton.setOnClickListener(downvoteClickListener);
        }
        // Both icons change together because they share the 0x700 mask.
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.upvoteButton, upvoteDrawable);
            TextViewBindingAdapter.setDrawableStart(this.downvoteButton, downvoteDrawable);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.downvoteButton, downvotesText);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // countText receives the item's time, not a count.
            TextViewBindingAdapter.setText(this.countText, date);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, subtitle);
        }
    }
}
