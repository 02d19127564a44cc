/*
 * Fills a press article header from a PressHeaderViewState and routes its clicks to a
 * PressDelegate. Each setter stores the state or handler in an inherited field, sets a dirty bit
 * and requests a rebind. executeBindings snapshots and clears the bits; when the state or a full
 * rebind is pending it reads every state getter once, then writes the values to the views. Header
 * clicks, bookmark toggles and long presses read the current fields at event time, so they see the
 * newest state and handler even before a rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import app.callback.LongClickListener;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonViewKt;
import jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import app.binding.visibility.ViewExt;

/**
 * Binds a PressHeaderViewState and a PressDelegate into the header views. Dirty bits: 0x1 is the
 * view state, 0x2 the handler and 0x4 a full rebind. The click listeners created in the
 * constructor call back into handleClick and handleLongClick with their ids.
 */
public class PressHeaderBinding5 extends PressNormalHeaderWithCoverBindingBase implements LongClickListener.Listener, ClickHandler.Listener  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray SPARSE_INCLUDES = null;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final CircleBookmarkButtonView bookmarkButton;

    @NonNull
    private final ImageView iconView;

    @NonNull
    private final TextView titleText;

    @NonNull
    private final TextView subtitleText;

    @NonNull
    private final TextView noteText;

    @NonNull
    private final LinearLayout footerLayout;

    @NonNull
    private final ImageView footerIcon;

    @NonNull
    private final TextView detailText;

    @NonNull
    private final TextView badgeText;

    @Nullable
    private final View.OnLongClickListener longClickListener;

    @Nullable
    private final View.OnClickListener primaryClickListener;

    @Nullable
    private final View.OnClickListener bookmarkClickListener;

    /**
     * Starts as all ones, so every bit counts as pending until the constructor's invalidateAll
     * resets it to the full-rebind bit.
     */
    private long dirtyFlags;

    public PressHeaderBinding5(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings with a count of 11 yields indexes 0 to 10. The bookmark button sits at the
        // last index, 10, even though its field is declared third.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, SPARSE_INCLUDES));
    }

    private PressHeaderBinding5(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag after mapBindings has found the view leaves the tag free for other
        // use.
        rootLayout.setTag(null);
        frameLayout = (FrameLayout) bindings[1];
        frameLayout.setTag(null);
        bookmarkButton = (CircleBookmarkButtonView) bindings[10];
        bookmarkButton.setTag(null);
        iconView = (ImageView) bindings[2];
        iconView.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[4];
        subtitleText.setTag(null);
        noteText = (TextView) bindings[5];
        noteText.setTag(null);
        footerLayout = (LinearLayout) bindings[6];
        footerLayout.setTag(null);
        footerIcon = (ImageView) bindings[7];
        footerIcon.setTag(null);
        detailText = (TextView) bindings[8];
        detailText.setTag(null);
        badgeText = (TextView) bindings[9];
        badgeText.setTag(null);
        setRootTag(root);
        // listeners
        longClickListener = new LongClickListener(this, 3);
        primaryClickListener = new ClickHandler(this, 1);
        bookmarkClickListener = new ClickHandler(this, 2);
        // Runs last, so every view field and listener exists before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(final int id, final View view) {
        // Ids other than 1 and 2 match no case and are ignored.
        switch (id) {
            case 1: {
                // Copying both fields into locals means the null check and the call use the same
                // objects even if a setter runs during the click.
                PressHeaderViewState viewState = mViewState;
                PressDelegate pressHandler = mPressHandler;
                // Both the handler and the state must be present, or the click does nothing. The
                // fixed string "header" is the last argument on every call from this binding.
                if (pressHandler != null && viewState != null) {
                    pressHandler.clickHeader(viewState.getPressId(), viewState.getUserName(),
                            viewState.getUserDisplayName(), viewState.getUserAvatarImage(), "header");
                }
            }
            break;

            case 2: {
                // Assigning a PressDelegate to this type compiles only because PressDelegate is a
                // CircleBookmarkButtonListener. The same handler therefore serves both the header
                // and the bookmark button.
                CircleBookmarkButtonView.CircleBookmarkButtonListener pressHandler = mPressHandler;
                if (pressHandler != null) {
                    pressHandler.onBookmarkToggled();
                }
            }
            break;
        }
    }

    @Override
    public final boolean onLongClick(final int id, final View view) {
        // Returns the handler's isBookmarked result, or false when no handler is set.
        CircleBookmarkButtonView.CircleBookmarkButtonListener pressHandler = mPressHandler;
        return pressHandler != null ? pressHandler.isBookmarked() : false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 205 routes to the state setter and 51 to the handler setter. Any other id returns
        // false, so the caller can tell the variable is not in this layout.
        if (205 == variableId) {
            setPressState((PressHeaderViewState) variable);
        }
        else if (51 == variableId) {
            setPressActions((PressDelegate) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewStateIntroduction = null;
        boolean isEmptySponsoredBy = false;
        java.lang.Integer viewStatePressId = null;
        java.lang.String viewStateCoverImage = null;
        java.lang.String viewStateCategory = null;
        boolean viewStateHasImage = false;
        float viewStateCoverAspect = 0.0f;
        java.lang.String viewStateTitle = null;
        java.lang.String viewStateSponsoredBy = null;
        boolean hasPressId = false;
        boolean hasSponsoredBy = false;
        java.lang.String viewStateUserAvatarImage = null;
        java.lang.String viewStateUserName = null;
        BookmarkViewState viewStateBookmark = null;
        // Snapshotting and clearing under the lock lets a setter that races with this pass mark
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PressHeaderViewState viewState = mViewState;

        PressDelegate pressHandler = mPressHandler;

        // 0x5 means a new state or a full rebind. With a null state every local keeps its default:
        // texts and images are bound as null, the image frame is gone, and the footer is not
        // clickable.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewState != null) {
                viewStateCategory = viewState.getCategory();
                viewStateHasImage = viewState.getHasImage();
                viewStateUserAvatarImage = viewState.getUserAvatarImage();
                viewStateIntroduction = viewState.getIntroduction();
                viewStateBookmark = viewState.getBookmark();
                viewStateCoverAspect = viewState.getCoverAspect();
                viewStateCoverImage = viewState.getCoverImage();
                viewStateUserName = viewState.getUserName();
                viewStateTitle = viewState.getTitle();
                viewStatePressId = viewState.getPressId();
                viewStateSponsoredBy = viewState.getSponsoredBy();
            }
            hasPressId = viewStatePressId != null;
            // Worked cases: sponsoredBy "x" is not empty, so the note is shown. An empty string
            // makes isEmptySponsoredBy true, so the note is gone. For null, isEmptySponsoredBy
            // stays false, so hasSponsoredBy is true and the note stays visible with null text.
            if (viewStateSponsoredBy != null) {
                isEmptySponsoredBy = viewStateSponsoredBy.isEmpty();
            }
            hasSponsoredBy = !isEmptySponsoredBy;
        }
        // The block above derives every value and this one writes them, so all getters run before
        // any view changes.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExt.setVisibleOrGone(this.frameLayout, viewStateHasImage);
            CircleBookmarkButtonViewKt.setViewState(this.bookmarkButton, viewStateBookmark);
            ImageBindings.loadImage(this.iconView, viewStateCoverImage);
            ViewExt.setAspectRatio(this.iconView, viewStateCoverAspect, 1);
            TextViewBindingAdapter.setText(this.titleText, viewStateTitle);
            TextViewBindingAdapter.setText(this.subtitleText, viewStateIntroduction);
            ViewExt.setVisibleOrGone(this.noteText, hasSponsoredBy);
            TextViewBindingAdapter.setText(this.noteText, viewStateSponsoredBy);
            // the footer is only clickable when a press id is present
            ViewBindingAdapter.setOnClick(this.footerLayout, this.primaryClickListener, hasPressId);
            ImageBindings.loadImageWithDpRadius(this.footerIcon, viewStateUserAvatarImage, 10);
            TextViewBindingAdapter.setText(this.detailText, viewStateUserName);
            TextViewBindingAdapter.setText(this.badgeText, viewStateCategory);
        }
        // 0x6 means a new handler or a full rebind. The bookmark button's listeners are reset from
        // the handler, and a null handler is passed through as is.
        if ((dirtyFlags & 0x6L) != 0) {
            CircleBookmarkButtonViewKt.setListeners(this.bookmarkButton, pressHandler);
        }
        // The click listeners and text sizes don't depend on either variable, so they are set only
        // on a full rebind, such as the first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bookmarkButton.setOnClickListener(this.bookmarkClickListener);
            this.bookmarkButton.setOnLongClickListener(this.longClickListener);

            TextViewExtensions.setScaledTextSize(this.titleText, 18.0f);
            TextViewExtensions.setScaledTextSize(this.subtitleText, 13.0f);
            TextViewExtensions.setScaledTextSize(this.noteText, 13.0f);
            TextViewExtensions.setScaledTextSize(this.detailText, 13.0f);
            TextViewExtensions.setScaledTextSize(this.badgeText, 11.0f);
        }
    }

    public void setPressActions(@Nullable final PressDelegate pressActions) {
        this.mPressHandler = pressActions;
        synchronized (this) {
            // Bit 0x2 reruns only the bookmark-listener block; the click callbacks read
            // mPressHandler at event time anyway.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setPressState(@Nullable final PressHeaderViewState pressState) {
        this.mViewState = pressState;
        synchronized (this) {
            // Bit 0x1 reruns the header block, which reads every getter of the new state.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
}
