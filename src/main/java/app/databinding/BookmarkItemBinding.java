/*
 * Binds a bookmark row: a press-header view state fills an icon, a bookmark button and six text
 * views, and a listener receives the button's click and long click. Each setter stores its value
 * in an inherited field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the instance lock and reapplies only the view groups whose bits
 * are set. Bit 0x1 marks the view state, 0x2 the listener and 0x4 a full invalidation, which also
 * installs the button listeners and fixed text sizes. The listener is read when a click happens,
 * so changing it needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import app.callback.LongClickListener;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.press.PressDelegate;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView;
import jp.miratia.kinarinoapp.viewstate.press.PressHeaderViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import app.binding.visibility.ImageViewExt;
import app.binding.visibility.ViewExt;

public class BookmarkItemBinding extends ConstraintBindingBase implements LongClickListener.Listener, ClickHandler.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only one view is located by id: mapBindings puts the R.id.icon view in slot 9 of the
        // ten-slot bindings array, and the constructor hands that slot to the superclass as a
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton bookmarkButton;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subTitleView;
    @NonNull
    private final android.widget.TextView priceView;
    @NonNull
    private final android.widget.TextView labelView;
    @NonNull
    private final android.widget.TextView countView;
    @NonNull
    private final android.widget.TextView noteView;
        @Nullable
        private final android.view.View.OnLongClickListener longClickListener;
        @Nullable
        private final android.view.View.OnClickListener clickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public BookmarkItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 8 hold the views captured in the private constructor and 9 holds the
        // id-mapped view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BookmarkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.bookmarkButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.bookmarkButton.setTag(null);
        this.countView = (android.widget.TextView) bindings[7];
        this.countView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[6];
        this.labelView.setTag(null);
        this.noteView = (android.widget.TextView) bindings[8];
        this.noteView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[5];
        this.priceView.setTag(null);
        this.subTitleView = (android.widget.TextView) bindings[4];
        this.subTitleView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // The numbers passed here come back as the sourceId argument of onLongClick and onClick,
        // and neither callback branches on them.
        this.longClickListener = new LongClickListener(this, 2);
        this.clickListener = new ClickHandler(this, 1);
        // Marks the binding fully dirty and schedules the first bind, so the button listeners and
        // text sizes are applied even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment is enough: 0x4 alone passes both the 0x5 and the 0x4 masks in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the listener bit 0x2 that
            // executeBindings never tests, until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type for a known id fails its cast with ClassCastException.
        if (BR.viewState == variableId) {
            setViewState((PressHeaderViewState) variable);
        }
        else if (51 == variableId) {
            setListener((PressDelegate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observable is registered and this never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the same lock the setters use means a setter that runs during
        // this bind keeps its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String priceText = null;
        java.lang.String labelText = null;
        java.lang.String noteText = null;
        java.lang.String AdvertiserInfo = null;
        boolean countVisible = false;
        boolean subTitleVisible = false;
        java.lang.String subTitle = null;
        java.lang.String iconUrl = null;
        java.lang.String bookmarkText = null;
        int bookmarkIcon = 0;
        // With a null view state every text stays null, the button icon resource is 0 and both
        // toggled views end up visible.
        PressHeaderViewState item = this.item;

        // 0x5 passes when the view state changed (0x1) or after invalidateAll (0x4); a listener
        // change alone skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
            BookmarkViewState bookmark = null;
            java.lang.String subTitleSource = null;

            if (item != null) {
                // read item.priceText
                priceText = item.getPriceText();
                // read item.labelText
                labelText = item.getLabelText();
                // read item.noteText
                noteText = item.getNoteText();
                // read item.bookmark
                bookmark = item.getBookmark();
                // read item.iconUrl
                iconUrl = item.getIconUrl();
                // read item.advertiserInfo
                AdvertiserInfo = item.getAdvertiserInfo();
                // read item.subTitleSource
                subTitleSource = item.getSubTitleSource();
                // read item.subTitle
                subTitle = item.getSubTitle();
            }

            // The title text and the button icon both come from the nested bookmark state; without
            // one the title is cleared and icon resource 0 is passed on.
            if (bookmark != null) {
                bookmarkText = bookmark.getText();
                bookmarkIcon = bookmark.getIconResId();
            }

            // a null text counts as not empty, so its view stays visible
            boolean AdvertiserInfoIsEmpty = AdvertiserInfo != null ? AdvertiserInfo.isEmpty() : false;
            boolean subTitleSourceIsEmpty = subTitleSource != null ? subTitleSource.isEmpty() : false;
            // An empty advertiser text makes countView gone and any non-empty text shows it; the
            // subtitle view's visibility follows subTitleSource, not the subTitle it displays.
            countVisible = !AdvertiserInfoIsEmpty;
            subTitleVisible = !subTitleSourceIsEmpty;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindings.loadImage(this.icon, iconUrl);
            ImageViewExt.setIconResource(this.bookmarkButton, bookmarkIcon);
            TextViewBindingAdapter.setText(this.titleView, bookmarkText);
            // Visibility is set before the text, and a hidden subtitle still receives its text, so
            // it is current when it is shown again.
            ViewExt.setVisibleOrGone(this.subTitleView, subTitleVisible);
            TextViewBindingAdapter.setText(this.subTitleView, subTitle);
            TextViewBindingAdapter.setText(this.priceView, priceText);
            TextViewBindingAdapter.setText(this.labelView, labelText);
            ViewExt.setVisibleOrGone(this.countView, countVisible);
            TextViewBindingAdapter.setText(this.countView, AdvertiserInfo);
            TextViewBindingAdapter.setText(this.noteView, noteText);
        }
        // Only a full invalidation reaches this block, so the button listeners and text sizes are
        // set once and later variable changes leave them alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.bookmarkButton.setOnClickListener(clickListener);
            this.bookmarkButton.setOnLongClickListener(longClickListener);
            // The sizes passed are 14 for the title, 11 for subtitle and price, 18 for the label,
            // 12 for the count and 13 for the note; how they are scaled is decided by
            // TextViewExtensions.
            TextViewExtensions.setScaledTextSize(this.titleView, 14.0f);
            TextViewExtensions.setScaledTextSize(this.subTitleView, 11.0f);
            TextViewExtensions.setScaledTextSize(this.priceView, 11.0f);
            TextViewExtensions.setScaledTextSize(this.labelView, 18.0f);
            TextViewExtensions.setScaledTextSize(this.countView, 12.0f);
            TextViewExtensions.setScaledTextSize(this.noteView, 13.0f);
        }
    }

    /**
     * Returns presenter.isBookmarked() as the long-click result, or false when no listener is set;
     * the field is copied into a local once so the null check and the call see the same object.
     */
    @Override
    public final boolean onLongClick(int sourceId , android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        CircleBookmarkButtonView.CircleBookmarkButtonListener presenter = this.presenter;
        boolean presenterIsBookmarked = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenterIsBookmarked = presenter.isBookmarked();
        }
        return presenterIsBookmarked;
    }
    /**
     * Forwards a tap on the bookmark button to onBookmarkToggled; with no listener set the tap is
     * ignored.
     */
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        CircleBookmarkButtonView.CircleBookmarkButtonListener presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onBookmarkToggled();
        }
    }

    /**
     * Stores the state, sets bit 0x1, notifies observers of the viewState property and schedules a
     * rebind; the views change only when executeBindings runs.
     */
    public void setViewState(@Nullable PressHeaderViewState ViewState) {
        this.item = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }
    /**
     * Stored as the presenter that both click callbacks read when invoked, which is why bit 0x2 is
     * never tested in executeBindings and no view is redrawn for it.
     */
    public void setListener(@Nullable PressDelegate Listener) {
        this.presenter = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

}
