/*
 * Fills a today pickup row from a pickup item. The image loads from the item's image url, the
 * badge is visible only when the contents ask for the pickup ad image, and the title shows the
 * pickup text. The image, badge and title views, and the listener, item and navigation fields,
 * live in the superclass; it receives the views from the mapped array, and this class writes the
 * fields in its setters and reads them in executeBindings and onClick. Only the item bit and the
 * full-rebind bit change views; the listener and the navigation are used only when the root is
 * tapped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.BR;

/**
 * Binding of today_pickup_main_contents: the contents of the today pickup main row, its image, ad
 * badge and pickup text; a tap passes the navigation and the item's catalyst to
 * delegate.onBannerClick. Dirty bits: 0x1 delegate, 0x2 item, 0x4 navigation, 0x8 a full rebind.
 */
public class PickupItemBinding extends TodayPickupBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public PickupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, image, badge and title. Slots 1 to 3 go straight to the superclass
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PickupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run as arguments before the superclass constructor, so a view of the wrong
        // type fails here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.badgeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x8 is the only bit that attaches the root click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout's delegate variable maps to setListener and its navigation variable maps to
        // setViewModel; any other id returns false.
        if (BR.delegate == variableId) {
            setListener((jp.miratia.kinarinoapp.view.today.TodayCallbacks) variable);
        }
        else if (BR.item == variableId) {
            setPickupItem((jp.miratia.dto.today.TodayDTO.Object.PickupItem) variable);
        }
        else if (BR.navigation == variableId) {
            setViewModel((app.navigation2.NavigationEvent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable jp.miratia.kinarinoapp.view.today.TodayCallbacks delegate) {
        this.listener = delegate;
        synchronized (this) {
            // Bit 0x1 appears in no mask in executeBindings, so a new listener changes no view and
            // takes effect on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    @Override
    public void setPickupItem(@Nullable jp.miratia.dto.today.TodayDTO.Object.PickupItem item) {
        this.pickupItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.navigation2.NavigationEvent navigation) {
        this.viewModel = navigation;
        synchronized (this) {
            // Like the listener bit, 0x4 drives no view update; the navigation is read only in
            // onClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.navigation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets setter calls made during the pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        jp.miratia.dto.today.TodayDTO.Object.PickupItem item = this.pickupItem;
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
        }
        // 0xa is item (0x2) or the full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            // A null item or a null image gives a null url for the load. A null item or null
            // contents hides the badge and clears the title.
            String url = item != null && item.getImage() != null ? item.getImage().getUrl() : null;
            jp.miratia.dto.core.PickupContentsDTO contents = item != null ? item.getContents() : null;
            ImageBindings.loadImage(this.imageView, url);
            ViewExt.setVisibleOrGone(this.badgeView, contents != null && contents.getShowPickupAdImage());
            TextViewBindingAdapter.setText(this.titleView, contents != null ? contents.getPickupText() : null);
        }
    }

    @Override
    public final void onClick(int callbackArg, View view) {
        jp.miratia.kinarinoapp.view.today.TodayCallbacks delegate = this.listener;
        jp.miratia.dto.today.TodayDTO.Object.PickupItem item = this.pickupItem;
        if (delegate != null && item != null) {
            // Both the listener and the item must be present for the tap to count; the navigation
            // may be null and is passed on unchanged.
            delegate.onBannerClick(this.viewModel, item.getCatalyst());
        }
    }
}
