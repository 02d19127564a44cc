/*
 * Binds a gift entry to a row made of an image and three texts. Setting the gift marks the binding
 * dirty and schedules a rebind; executeBindings later copies the gift's image URL, caption,
 * description and notice into the views. The views come from mapBindings through their binding
 * tags, so the ID table is null. The setters and executeBindings share the dirty bits under this
 * object's lock.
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
import app.common2.ImageBindings;
import jp.miratia.dto.core.Gift1;

public class GiftItemBinding3 extends GiftBinding {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final LinearLayout root;
    private final ImageView image;
    private final TextView caption;
    private final TextView description;
    private final TextView notice;
    private long mDirtyFlags;

    static {
        NO_INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    public GiftItemBinding3(final DataBindingComponent bindingComponent,
            final View root) {
        // mapBindings fills a five-slot array: slot 0 is the root and slots 1 to 4 are the image,
        // caption, description and notice, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                NO_INCLUDES, VIEWS_WITH_IDS));
    }

    private GiftItemBinding3(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings) {
        super(bindingComponent, root, 0
            );
        mDirtyFlags = -1L;
        this.root = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding tag that mapBindings used to find that view.
        this.root.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.caption = (TextView) bindings[2];
        this.caption.setTag(null);
        this.description = (TextView) bindings[3];
        this.description.setTag(null);
        this.notice = (TextView) bindings[4];
        this.notice.setTag(null);
        setRootTag(root);
       // The -1 set above is replaced here by the full-invalidate bit 2, so the first
       // executeBindings refreshes every view even before any gift is set.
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
        synchronized (this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ID 59 is handled; any other ID returns false, so the caller learns this
        // layout has no such variable.
        if (59 == variableId) {
            setGift((Gift1.Gift2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Gift1.Gift2 gift = this.mGift;
        String giftNotice = null;
        String giftDescription = null;
        String giftCaption = null;
        String giftImageUrl = null;

        // Bit 1 is set by setGift and bit 2 by invalidateAll, so mask 3 catches either one; with a
        // null gift all four values stay null and the views are reset to them.
        if ((dirtyFlags & 3) != 0) {
    
                if (gift != null) {
                    // read gift.notice
                    giftNotice = gift.getNotice();
                    // read gift.caption
                    giftCaption = gift.getCaption();
                    // read gift.imageUrl
                    giftImageUrl = gift.getImageUrl();
                    // read gift.description
                    giftDescription = gift.getDescription();
                }
        }

        if ((dirtyFlags & 3) != 0) {

            ImageBindings.loadImage(this.image, giftImageUrl);
            TextViewBindingAdapter.setText(this.caption, giftCaption);
            TextViewBindingAdapter.setText(this.description, giftDescription);
            TextViewBindingAdapter.setText(this.notice, giftNotice);
        }
    }

    /**
     * The gift is stored before the lock is taken; the flag is ORed in, so a pending full
     * invalidate survives, for example 2 | 1 = 3.
     */
    public void setGift(Gift1.Gift2 gift) {
        this.mGift = gift;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

}
