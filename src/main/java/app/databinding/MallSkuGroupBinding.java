/*
 * Binds one MallSkuGroupDTO onto a row with an image, a flexbox of tags holding a sale label and a
 * selling label, and a title. setSkuGroup stores the group, raises bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock. When the group changed, or on the
 * first bind, it copies every getter result into the views. Style settings that do not depend on
 * the group are applied only on the first bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.sku.MallSkuGroupDTO;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class MallSkuGroupBinding extends SkuGroupImageBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout; private final FlexboxLayout tagsLayout; private final TextView saleStateText; private final TextView sellingStateText; private final TextView titleText;
    private long dirtyFlags = -1;

    public MallSkuGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MallSkuGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view at index 1 goes to SkuGroupImageBinding, which holds it as skuImage; the
        // other five mapped views are kept here.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.skuImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagsLayout = (FlexboxLayout) bindings[2];
        this.tagsLayout.setTag(null);
        this.saleStateText = (TextView) bindings[3];
        this.saleStateText.setTag(null);
        this.sellingStateText = (TextView) bindings[4];
        this.sellingStateText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the id that setSkuGroup reports; any other id returns false.
        if (54 == variableId) {
            setSkuGroup((MallSkuGroupDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setSkuGroup(MallSkuGroupDTO SkuGroup) {
        this.skuGroup = SkuGroup;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear happen in one locked step, so a setSkuGroup call during the pass
            // raises its bit for another pass.
            this.dirtyFlags = 0;
        }
        // dirty bits: 0x1 skuGroup, 0x2 initial bind
        MallSkuGroupDTO skuGroup = this.skuGroup;

        String skuGroupImageUrl = null;
        boolean tagsLayoutVisible = false;
        String skuGroupSellingState = null;
        String skuGroupTitle = null;
        int skuGroupSellingStateBackgroundId = 0;
        String skuGroupSaleState = null;
        boolean skuGroupExistSaleState = false;
        boolean skuGroupExistSellingState = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null group leaves every string null and every flag false. The image then gets a
            // null url, the texts are cleared, and the tag row and both labels are hidden.
            if (skuGroup != null) {
                skuGroupImageUrl = skuGroup.getImageUrl();
                skuGroupSellingState = skuGroup.getSellingState();
                skuGroupTitle = skuGroup.getTitle();
                skuGroupSellingStateBackgroundId = skuGroup.getSellingStateBackgroundId();
                skuGroupSaleState = skuGroup.getSaleState();
                skuGroupExistSaleState = skuGroup.getExistSaleState();
                skuGroupExistSellingState = skuGroup.getExistSellingState();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= skuGroupExistSaleState ? 0x8L : 0x4L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The tag row shows when at least one label shows. Example: with the sale state absent
            // and the selling state present, the row is visible with only the selling label
            // showing.
            tagsLayoutVisible = skuGroupExistSaleState ? true : skuGroupExistSellingState;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Passes 2 as the radius to the image loader.
            ImageBindings.loadImageWithDpRadius(this.skuImage, skuGroupImageUrl, 2);
            ViewExt.setVisible(this.tagsLayout, tagsLayoutVisible);
            ViewExt.setVisible(this.saleStateText, skuGroupExistSaleState);
            TextViewBindingAdapter.setText(this.saleStateText, skuGroupSaleState);
            // The selling label's background resource id comes from the group; a null group passes
            // 0.
            ViewExtensionKt.setBackgroundDrawableRes(this.sellingStateText, skuGroupSellingStateBackgroundId);
            ViewExt.setVisible(this.sellingStateText, skuGroupExistSellingState);
            TextViewBindingAdapter.setText(this.sellingStateText, skuGroupSellingState);
            TextViewBindingAdapter.setText(this.titleText, skuGroupTitle);
        }
        // This uses only bit 0x2, so these calls run on the first bind or after invalidateAll, not
        // when the group changes.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setFontWeight(this.saleStateText, HiraginoSansWeight.W4);
            TextViewExtensions.setFontWeight(this.sellingStateText, HiraginoSansWeight.W4);
            TextViewExtensions.setFontWeight(this.titleText, HiraginoSansWeight.W4);
            TextViewExtensions.setMaxTextSize(this.titleText, 11.0f, 14.0f);
        }
    }
}
