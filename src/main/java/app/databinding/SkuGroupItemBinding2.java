/*
 * Binds one sku group card from a selected flag, a position count, a group object, an out-of-stock
 * flag and a click handler. Each setter stores its value, ORs its own dirty bit (selected 1, count
 * 2, group 4, out-of-stock 8, handler 16) and requests a rebind; invalidateAll sets bit 32, which
 * every update mask includes. executeBindings copies the fields, clears the bits under the lock
 * and refreshes only the views whose mask matches. Count and handler drive no view; onClick reads
 * them when the card is tapped and passes the count to the handler's showImageAt.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class SkuGroupItemBinding2 extends SkuGroupItemBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor with id 1 and attached to the card on a full-invalidation
     * pass. Clicks come back through onClick.
     */
    private final View.OnClickListener clickListener;
    private final CardView cardView;
    private final FrameLayout saleFrame;
    private final TextView saleStateText;
    private final TextView sellingStateText;
    private final TextView stockStateText;
    private final FlexboxLayout tagsLayout;
    /**
     * Read and cleared together inside a synchronized block, so a bit set by a setter on another
     * thread is either seen by the current pass or left for the next one.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SkuGroupItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine bound views are collected. The superclass receives slots 2, 4 and 3 and provides
        // the imageView, titleText and rootLayout fields used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SkuGroupItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[4], (LinearLayout) bindings[3]);
        this.mDirtyFlags = -1;
        this.imageView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.saleFrame = (FrameLayout) bindings[1];
        this.saleFrame.setTag(null);
        this.stockStateText = (TextView) bindings[5];
        this.stockStateText.setTag(null);
        this.tagsLayout = (FlexboxLayout) bindings[6];
        this.tagsLayout.setTag(null);
        this.saleStateText = (TextView) bindings[7];
        this.saleStateText.setTag(null);
        this.sellingStateText = (TextView) bindings[8];
        this.sellingStateText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        // Replaces the initial -1 with bit 32 alone, which still selects every view update,
        // including attaching the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the five accepted ids to their setters, and any other id returns false. The casts
        // throw ClassCastException for a value of the wrong type.
        if (88 == variableId) {
            setSelected((Boolean) variable);
        } else if (134 == variableId) {
            setCount((Integer) variable);
        } else if (54 == variableId) {
            setSkuGroup((MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup) variable);
        } else if (60 == variableId) {
            setOutOfStock((Boolean) variable);
        } else if (51 != variableId) {
            return false;
        } else {
            setHandler((ItemDetailView) variable);
        }
        return true;
    }

    public void setHandler(ItemDetailView handler) {
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setSkuGroup(MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup skuGroup) {
        this.skuGroup = skuGroup;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * The out-of-stock value is stored in the inherited isEnabled field, and executeBindings reads
     * it back from there.
     */
    public void setOutOfStock(Boolean outOfStock) {
        this.isEnabled = outOfStock;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    public void setSelected(Boolean selected) {
        this.isSelected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    public void setCount(Integer count) {
        // The count is stored in the inherited position field. No view reads it; only onClick
        // does.
        this.position = count;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean selected = this.isSelected;
        MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup skuGroup = this.skuGroup;
        Boolean outOfStock = this.isEnabled;
        boolean selectedValue;
        // Mask 0x21 is selected (1) or full (32), and safeUnbox turns a null Boolean into false.
        // On other passes selectedValue stays false but is not written, because the saleFrame
        // update below uses the same mask.
        if ((dirtyFlags & 0x21L) != 0) {
            selectedValue = safeUnbox(selected);
        } else {
            selectedValue = false;
        }
        // Mask 0x24 is group (4) or full (32). For example, after setSkuGroup alone the flags are
        // 4: 4 & 0x24 is non-zero, so every group-driven view is refreshed. 4 & 0x21 and 4 & 0x28
        // are zero, so the sale frame and the card dimension are left as they were.
        long skuGroupDirty = dirtyFlags & 0x24L;
        String imagePath = null;
        String sellingState;
        int stockStateTextColor;
        boolean existTitle;
        boolean existSellingState;
        String title;
        String stockState;
        int titleTextColor;
        int sellingStateBackgroundId;
        boolean existStockState;
        String saleState;
        boolean existSaleState;
        if (skuGroupDirty != 0) {
            ImageDTO image;
            // A null group yields null texts, colours and background 0, and every exist flag
            // false. So every view whose visibility depends on the group becomes gone.
            if (skuGroup != null) {
                sellingState = skuGroup.getSellingState();
                image = skuGroup.getImage();
                existTitle = skuGroup.getExistTitle();
                existSaleState = skuGroup.getExistSaleState();
                existSellingState = skuGroup.getExistSellingState();
                title = skuGroup.getTitle();
                stockState = skuGroup.getStockState();
                titleTextColor = skuGroup.getTitleTextColor();
                sellingStateBackgroundId = skuGroup.getSellingStateBackgroundId();
                existStockState = skuGroup.getExistStockState();
                saleState = skuGroup.getSaleState();
                stockStateTextColor = skuGroup.getStockStateTextColor();
            } else {
                sellingState = null;
                image = null;
                title = null;
                stockState = null;
                saleState = null;
                stockStateTextColor = 0;
                existTitle = false;
                existSaleState = false;
                existSellingState = false;
                titleTextColor = 0;
                sellingStateBackgroundId = 0;
                existStockState = false;
            }
            if (skuGroupDirty != 0) {
                dirtyFlags |= existTitle ? 512L : 256L;
            }
            if ((dirtyFlags & 0x24L) != 0) {
                dirtyFlags |= existSaleState ? 128L : 64L;
            }
            // imagePath stays null when the group or its image is null, and that null is what
            // reaches the image loader.
            if (image != null) {
                imagePath = image.getUrl();
            }
        } else {
            sellingState = null;
            saleState = null;
            title = null;
            stockState = null;
            stockStateTextColor = 0;
            existTitle = false;
            existSaleState = false;
            existSellingState = false;
            titleTextColor = 0;
            sellingStateBackgroundId = 0;
            existStockState = false;
        }
        long outOfStockDirty = dirtyFlags & 0x28L;
        int cardDimension;
        if (outOfStockDirty != 0) {
            // safeUnbox maps a null out-of-stock Boolean to false, giving 20, while true gives 10.
            // The value is passed to applyDimensionDp for the card below.
            boolean outOfStockValue = safeUnbox(outOfStock);
            if (outOfStockDirty != 0) {
                dirtyFlags |= outOfStockValue ? 2048L : 1024L;
            }
            cardDimension = outOfStockValue ? 10 : 20;
        } else {
            cardDimension = 0;
        }
        long groupDirty = 0x24L & dirtyFlags;
        boolean infoVisible;
        boolean tagsVisible;
        if (groupDirty != 0) {
            // The info layout is shown when the group has a title or a stock state, and the tags
            // layout when it has a sale state or a selling state. For example, title false and
            // stock state true still shows the info layout.
            infoVisible = existTitle ? true : existStockState;
            tagsVisible = existSaleState ? true : existSellingState;
        } else {
            tagsVisible = false;
            infoVisible = false;
        }
        // Every write in this block is guarded by the 0x24 mask, so these views change only when
        // the group changed or a full invalidation was pending.
        if (groupDirty != 0) {
            ImageBindings.loadImageWithDp(this.imageView, imagePath, 24);
            ViewExt.setVisibleOrGone(this.stockStateText, existStockState);
            TextViewExtensions.applyTextColor(this.stockStateText, stockStateTextColor);
            TextViewBindingAdapter.setText(this.stockStateText, stockState);
            ViewExt.setVisibleOrGone(this.tagsLayout, tagsVisible);
            ViewExt.setVisibleOrGone(this.saleStateText, existSaleState);
            TextViewBindingAdapter.setText(this.saleStateText, saleState);
            ViewExtensionKt.setBackgroundRes(this.sellingStateText, sellingStateBackgroundId);
            ViewExt.setVisibleOrGone(this.sellingStateText, existSellingState);
            TextViewBindingAdapter.setText(this.sellingStateText, sellingState);
            ViewExt.setVisibleOrGone(this.titleText, existTitle);
            TextViewExtensions.applyTextColor(this.titleText, titleTextColor);
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewExt.setVisibleOrGone(this.rootLayout, infoVisible);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewExtensionKt.applyDimensionDp(this.cardView, cardDimension);
        }
        // Mask 0x20 is the full-invalidation bit alone, so the listener is attached on the
        // constructor's pass and after any later invalidateAll, never on single-variable updates.
        if ((0x20L & dirtyFlags) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewExt.setVisibleOrGone(this.saleFrame, selectedValue);
        }
    }

    @Override
    public final void onClick(int id, View sourceView) {
        Integer count = this.position;
        ItemDetailView handler = this.handler;
        if (handler != null) {
            handler.showImageAt(count);
        }
    }
}
