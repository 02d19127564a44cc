/*
 * Binds a pickup web-view content entry to a card: the card's aspect ratio, an image, a title, and
 * a subtitle row whose visibility flag is false for an empty subtitle, plus a root click that
 * reports the entry to a PickupItemsListener. setItem and setPresenter store values in inherited
 * fields and set dirty bits 0x1 and 0x2, invalidateAll sets 0x4, and executeBindings applies the
 * content on 0x5 and installs the click listener only on 0x4. The listener is not bound into any
 * view; onClick reads it at click time.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener;

public class PickupWebViewBinding extends PickupWebViewBaseBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final CardView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback156;

    public PickupWebViewBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PickupWebViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback156 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 54 routes to setItem and 51 to setPresenter, each with a cast that throws
        // ClassCastException on a wrong type; other ids return false.
        if (54 == variableId) {
            setItem((jp.miratia.dto.mall.MallTopDTO.SortableContent.PickupWebView.PickupContentWebView) variable);
        }
        else if (51 == variableId) {
            setPresenter((jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemContentSubTitle = null;
        java.lang.String itemContentTitle = null;
        jp.miratia.dto.mall.MallTopDTO.SortableContent.PickupWebView.PickupContentWebView item = pickupContent;
        float dpRadius = 0f;
        jp.miratia.dto.core.ImageDTO itemContentImage = null;
        boolean itemContentSubTitleIsEmpty = false;
        jp.miratia.dto.mall.MallTopDTO.SortableContent.PickupWebView.PickupContentWebView.WebViewContent itemContent = null;
        java.lang.String itemContentImageUrl = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // Each link of the item, content, subtitle and image chain is null-checked, so any
                // missing link leaves the later locals at null, false or 0f.
                if (item != null) {
                    // read item.content
                    itemContent = item.getContent();
                }


                if (itemContent != null) {
                    // read item.content.title
                    itemContentTitle = itemContent.getTitle();
                    // read item.content.subTitle
                    itemContentSubTitle = itemContent.getSubTitle();
                    // read item.content.image
                    itemContentImage = itemContent.getImage();
                }


                if (itemContentSubTitle != null) {
                    // read item.content.subTitle.isEmpty()
                    itemContentSubTitleIsEmpty = itemContentSubTitle.isEmpty();
                }
                // dpRadius takes the image's aspect ratio, staying 0f when the content has no
                // image.
                if (itemContentImage != null) {
                    // read item.content.image.aspectRatio
                    dpRadius = itemContentImage.getAspectRatio();
                    // read item.content.image.url
                    itemContentImageUrl = itemContentImage.getUrl();
                }
            // read !item.content.subTitle.isEmpty()
            itemContentSubTitleIsEmpty = !itemContentSubTitleIsEmpty;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full invalidation; setItem and setPresenter do not reattach it.
            this.mboundView0.setOnClickListener(mCallback156);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewExt.setAspectRatio(this.mboundView1, dpRadius);
            ImageBindings.loadImage(this.mboundView2, itemContentImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemContentTitle);
            ViewExt.setVisible(this.mboundView4, itemContentSubTitleIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemContentSubTitle);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.miratia.dto.mall.MallTopDTO.SortableContent.PickupWebView.PickupContentWebView item = pickupContent;
        // Both fields are copied to locals first so the null check and the call see the same
        // listener even if a setter runs in between.
        PickupItemsListener pickupViewModel = this.pickupViewModel;

        // Nothing happens without a listener; a null item is still passed through.
        if (pickupViewModel != null) {
            pickupViewModel.onPickupWebViewOpened(item);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): pickupViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    public void setPresenter(@Nullable jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener Presenter) {
        this.pickupViewModel = Presenter;
        synchronized(this) {
            // Bit 0x2 matches no update block in executeBindings, so setting a listener changes no
            // view; it only takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setItem(@Nullable jp.miratia.dto.mall.MallTopDTO.SortableContent.PickupWebView.PickupContentWebView Item) {
        this.pickupContent = Item;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so the next pass reloads image, title, subtitle
            // and aspect ratio.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
