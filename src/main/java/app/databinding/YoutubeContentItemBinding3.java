/*
 * Binds a YouTube content list row: title and release-date text from a YoutubeContentListItemDTO,
 * plus a bookmark button wired to a listener and a bookmark view state. setDto, setViewModel and
 * setBookmarkState mark bits 0x1, 0x2 and 0x4 and request a rebind; the constructor's
 * invalidateAll sets the full bit 0x8. executeBindings updates only the view groups whose mask
 * meets the taken flags. Taps on the bookmark button reach onClick or onLongClick through the
 * listener objects built in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import app.callback.LongClickListener;
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonViewKt;
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class YoutubeContentItemBinding3 extends YoutubeContentItemBinding2 implements LongClickListener.Listener, ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView dateView;
    @NonNull
    private final CircleBookmarkButtonView bookmarkButton;
    // listeners
    private final View.OnLongClickListener longClickListener;
    private final View.OnClickListener clickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public YoutubeContentItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped at indexes 0 to 3; no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private YoutubeContentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        this.bookmarkButton = (CircleBookmarkButtonView) bindings[3];
        this.bookmarkButton.setTag(null);
        setRootTag(root);
        // listeners
        longClickListener = new LongClickListener(this, 2);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 is the full bit, above the three variable bits.
            mDirtyFlags = 8l;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int __route, View __view) {
        // localize variables for thread safety
        CircleBookmarkButtonView.CircleBookmarkButtonListener youtubeContentState = this.youtubeContentState;
        // The local copy keeps the null check and the call on one reference; without a view model
        // the tap is dropped.
        if (youtubeContentState != null) {
            youtubeContentState.onBookmarkToggled();
        }
    }
    @Override
    public final boolean onLongClick(int __route, View __view) {
        // localize variables for thread safety
        CircleBookmarkButtonView.CircleBookmarkButtonListener youtubeContentState = this.youtubeContentState;
        // When no view model is set, the false result reports the long click as not handled.
        return youtubeContentState != null ? youtubeContentState.onBookmarkLongClicked() : false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.dto, 51 and 17 select the three setters; other ids return false.
        if (BR.dto == variableId) {
            setDto((YoutubeContentListItemDTO) variable);
        }
        else if (51 == variableId) {
            setViewModel((YoutubeContentView) variable);
        }
        else if (17 == variableId) {
            setBookmarkState((BookmarkViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so setter calls during the pass
            // raise bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YoutubeContentListItemDTO dto = content;
        String dtoReleasedDateWithStatus = null;
        BookmarkViewState bookmarkState = this.bookmarkState;
        String dtoTitle = null;
        YoutubeContentView youtubeContentState = this.youtubeContentState;

        // 0x9 is the dto bit 0x1 or the full bit 0x8; a null dto leaves both texts null.
        if ((dirtyFlags & 0x9L) != 0) {

                    if (dto != null) {
                        dtoTitle = dto.getTitle();
                        dtoReleasedDateWithStatus = dto.getReleasedDateWithStatus();
                    }
        }
        // Text sizes and the two listeners never change, so they are set only on full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewExtensions.setScaledTextSize(this.titleView, 18.0f);
            TextViewExtensions.setScaledTextSize(this.dateView, 11.0f);
            this.bookmarkButton.setOnClickListener(clickListener);
            this.bookmarkButton.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, dtoTitle);
            TextViewBindingAdapter.setText(this.dateView, dtoReleasedDateWithStatus);
        }
        // 0xa is the view-model bit 0x2 or the full bit; the button receives the new listener
        // object through setListeners.
        if ((dirtyFlags & 0xaL) != 0) {
            CircleBookmarkButtonViewKt.setListeners(this.bookmarkButton, youtubeContentState);
        }
        // 0xc example: setBookmarkState leaves the flags at 0x4, and 0x4 & 0xc = 4, so only this
        // step runs and the title, date and listeners are untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            CircleBookmarkButtonViewKt.setViewState(this.bookmarkButton, bookmarkState);
        }
    }

    public void setBookmarkState(@Nullable BookmarkViewState bookmarkState) {
        this.bookmarkState = bookmarkState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setViewModel(@Nullable YoutubeContentView viewModel) {
        // Stored in youtubeContentState, the same field read by onClick, onLongClick and the 0xa
        // binding step.
        this.youtubeContentState = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setDto(@Nullable YoutubeContentListItemDTO dto) {
        // The DTO goes into the inherited content field, which executeBindings reads as dto.
        this.content = dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }
}
