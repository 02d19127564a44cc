/*
 * Data binding for a reading list row: setItem supplies the element view state, whose title, image
 * URL, user name and ad flag fill the title, image, subtitle and ad icon. setListener and
 * setBookmarkState store a callback and a bookmark state that are used only when the row is
 * tapped, through a ClickHandler that calls onClick. Dirty bits are 0x1 item, 0x2 listener, 0x4
 * bookmark and 0x8 full invalidation, which also attaches the click listener and sets the Hiragino
 * W4 weight on both texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import reading.ReadingListViewDelegate;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import app.binding.visibility.ViewExt;

public class ReadingListItemBinding2 extends ReadingListBindingBase implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    private final LinearLayout linearLayout;
    private final ShapeableImageView shapeImage;
    private final TextView titleText;
    private final ImageView iconImage;
    private final TextView subtitleText;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ReadingListItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped, in the order the constructor casts them: root layout, shaped
        // image, title, icon and subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ReadingListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.shapeImage = (ShapeableImageView) bindings[1];
        this.shapeImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);

        setRootTag(root);

        this.clickListener = new ClickHandler(this, 1);
        // The click handler is created before the first full invalidation, so the full pass has it
        // ready to attach to the row layout.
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
            dirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Only the listener is null-checked, so item and bookmark state may reach
        // onReadingClick as null.
        ReadingListElementViewState.Normal item = this.item;
        ReadingListViewDelegate listener = this.todayItem;
        BookmarkViewState state = this.bookmarkViewState;

        if (listener != null) {
            listener.onReadingClick(item, state);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;

        // Ids 205, 51 and 17 select the item, listener and bookmark setters; any other id returns
        // false.
        if (205 == variableId) {
            setItem((ReadingListElementViewState.Normal) variable);
        }
        else if (51 == variableId) {
            setListener((TodayCallbacks) variable);
        }
        else if (17 == variableId) {
            setBookmarkState((BookmarkViewState) variable);
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ReadingListElementViewState.Normal item = this.item;

        String title = null;
        String imgUrl = null;
        String userName = null;
        boolean adVisible = false;

        // Values are read only when the item bit or the full bit is set; a null item leaves them
        // null or false, which clears both texts, passes a null URL to loadImage and passes false
        // for the icon.
        if ((dirtyFlags & 0x9L) != 0L &&
                        item != null) {
            title = item.getTitle();
            imgUrl = item.getImageUrl();
            userName = item.getUserName();
            adVisible = item.isAd();
        }

        // 0x8 is only set by invalidateAll, so the static setup runs once per full rebind
        if ((dirtyFlags & 0x8L) != 0L) {
            this.linearLayout.setOnClickListener(this.clickListener);

            TextViewExtensions.setHiraginoWeight(this.titleText, HiraginoSansWeight.W4);
            TextViewExtensions.setHiraginoWeight(this.subtitleText, HiraginoSansWeight.W4);
        }

        // Mask 0x9 is the item bit or the full bit; for example, setBookmarkState alone leaves
        // flags of 0x4, and 0x4 & 0x9 == 0, so no view is rewritten and the new state is seen only
        // on the next click.
        if ((dirtyFlags & 0x9L) != 0L) {
            ImageBindings.loadImage(this.shapeImage, imgUrl);
            TextViewBindingAdapter.setText(this.titleText, title);

            ViewExt.setVisibleOrGone(this.iconImage, adVisible);

            TextViewBindingAdapter.setText(this.subtitleText, userName);
        }
    }

    public void setBookmarkState(BookmarkViewState state) {
        this.bookmarkViewState = state;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * The listener is stored as todayItem, the field that onClick reads.
     */
    public void setListener(TodayCallbacks listener) {
        this.todayItem = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setItem(ReadingListElementViewState.Normal item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(205);
        super.requestRebind();
    }
}
