/*
 * Binds a gift store entry, a MallGiftDTO.GiftStoreDTO, to a row with an image, a name, wrapping
 * and message-card status texts, and a wrapping description. setGiftStore, or setVariable with id
 * 176, stores the object, sets dirty bit 0 and requests a rebind. executeBindings later takes and
 * clears the flags, reads every field from the stored object, and pushes the values to the five
 * child views through the image, text and visibility helpers. Every view depends on that one
 * variable, so either dirty bit refreshes them all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.dto.item.MallGiftDTO;

public class GiftStoreItemBinding extends GiftStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout containerLayout;
    @androidx.annotation.NonNull
    private final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    private final android.widget.TextView nameText;
    @androidx.annotation.NonNull
    private final android.widget.TextView wrappingDescriptionText;
    @androidx.annotation.NonNull
    private final android.widget.TextView wrappingFlagText;
    @androidx.annotation.NonNull
    private final android.widget.TextView messageCardText;

    private long mDirtyFlags = -1L;

    public GiftStoreItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout and five tagged child views. Their indices follow the
        // views' binding tags, so index 3 holds the wrapping flag text and index 5 the
        // description.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GiftStoreItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        containerLayout = (android.widget.LinearLayout) bindings[0];
        containerLayout.setTag(null);

        imageView = (android.widget.ImageView) bindings[1];
        imageView.setTag(null);

        nameText = (android.widget.TextView) bindings[2];
        nameText.setTag(null);

        wrappingFlagText = (android.widget.TextView) bindings[3];
        wrappingFlagText.setTag(null);

        messageCardText = (android.widget.TextView) bindings[4];
        messageCardText.setTag(null);

        wrappingDescriptionText = (android.widget.TextView) bindings[5];
        wrappingDescriptionText.setTag(null);

        setRootTag(root);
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
            // Bit 1 stands for invalidate all and bit 0 for a new giftStore.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variant) {
        boolean variableSet = true;
        // 176 is the giftStore variable id; passing an object of another type makes the cast throw
        // ClassCastException.
        if (176 == variableId) {
            setGiftStore((MallGiftDTO.GiftStoreDTO) variant);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGiftStore(@Nullable MallGiftDTO.GiftStoreDTO GiftStore) {
        this.giftStore = GiftStore;
        // The bit is set under the lock before requestRebind, so the pass that requestRebind
        // schedules sees it.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter that runs while the
            // views update keeps its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String giftStoreImageUrl = null;
        // Read once into a local so that every view in this pass is filled from the same object,
        // even if setGiftStore runs at the same time.
        MallGiftDTO.GiftStoreDTO giftStore = this.giftStore;
        java.lang.String giftStoreName = null;
        java.lang.String giftStoreWrappingDescription = null;

        boolean isWrappingDescriptionEmpty = false;
        boolean giftStoreWrappingFlag = false;
        boolean giftStoreMessageCardFlag = false;

        boolean hasDescription = false;
        // 0x3 covers both the giftStore bit and the invalidate-all bit, so either one leads to a
        // full read.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null giftStore the strings stay null and both flags stay false, and the
            // helpers receive those values.
            if (giftStore != null) {
                // read giftStore.imageUrl
                giftStoreImageUrl = giftStore.getImageUrl();
                // read giftStore.name
                giftStoreName = giftStore.getName();
                // read giftStore.wrappingDescription
                giftStoreWrappingDescription = giftStore.getWrappingDescription();
                // read giftStore.messageCardFlag
                giftStoreMessageCardFlag = giftStore.getMessageCardFlag();
                // read giftStore.wrappingFlag
                giftStoreWrappingFlag = giftStore.getWrappingFlag();
            }

            // An empty description string gives hasDescription false and hides the description
            // view; a non-empty string such as "Gift box" gives true.
            isWrappingDescriptionEmpty = (giftStoreWrappingDescription != null) ? giftStoreWrappingDescription.isEmpty() : false;
            hasDescription = !isWrappingDescriptionEmpty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(this.imageView, giftStoreImageUrl);
            TextViewBindingAdapter.setText(this.nameText, giftStoreName);
            TextViewExtensions.setWrappingStatus(this.wrappingFlagText, giftStoreWrappingFlag);
            TextViewExtensions.setMessageCardStatus(this.messageCardText, giftStoreMessageCardFlag);
            // Visibility is set before the text, and both are taken from the same description
            // value.
            ViewExt.setVisibleOrGone(this.wrappingDescriptionText, hasDescription);
            TextViewBindingAdapter.setText(this.wrappingDescriptionText, giftStoreWrappingDescription);
        }
    }
}
// flag mapping
//   bit 0 = giftStore
//   bit 1 = invalidate all
// end
