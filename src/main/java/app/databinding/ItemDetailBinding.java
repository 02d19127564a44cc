/*
 * Binds an item row: title, price, stock state, a cart button and an included image part whose own
 * binding is nested as a child. Each setter stores a value, sets one dirty bit and requests a
 * rebind; executeBindings snapshots the bits and updates only the views whose mask overlaps them,
 * then pushes alpha and view state into the child and runs the child's bindings. The cart button's
 * listener reads item and detailViewModel only when tapped. invalidateAll and hasPendingBindings
 * both cover the child as well as this binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import app.model.cart.ItemImagePartViewState;
import app.binding.visibility.ViewExt;
import jp.miratia.kinarinoapp.R;

public class ItemDetailBinding extends ItemDetailBindingBase implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: six views of this layout plus the binding of the included image
        // part.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits inside view slot 1, the RelativeLayout, and its binding is stored in
        // slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"item_image_part"},
            new int[] {6},
            new int[] {R.layout.item_image_part});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout itemLayout;
    private final android.widget.RelativeLayout itemRoot;
    private final android.widget.TextView priceText;
    private final android.widget.TextView stockStateText;
    private final androidx.appcompat.widget.AppCompatButton cartButton;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included image part as local field 0. Slots 6 and 2 become
        // constraintItem (the image part) and titleView in the base class.
        super(bindingComponent, root, 1
            , (ConstraintItemBinding2) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Registers constraintItem as a child binding so its rebinds and lifecycle follow this one.
        setContainedBinding(this.constraintItem);
        this.titleView.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.itemRoot = (android.widget.RelativeLayout) bindings[1];
        this.itemRoot.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.stockStateText = (android.widget.TextView) bindings[4];
        this.stockStateText.setTag(null);
        this.cartButton = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.cartButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated too, so a full rebind of this row also fully rebinds the image
        // part.
        constraintItem.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because the child is bound from this
        // binding's executeBindings.
        if (constraintItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Body.BodyParts.Item item = this.item;
        jp.miratia.kinarinoapp.view.item.detail.ItemDetailView detailViewModel = this.detailViewModel;
        // The tap is ignored until both the item and the listener are set; both are read at tap
        // time, so a later setItem changes what the next tap sends.
        if (detailViewModel != null && item != null) {
            detailViewModel.onClickItem(item.getId(), item.getText(), item.getCatalyst());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 20, 54, 94 and 51 route to the four setters; any other id returns false.
        if (20 == variableId) {
            setButtonLabel((String) variable);
        }
        else if (54 == variableId) {
            setItem((jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Body.BodyParts.Item) variable);
        }
        else if (94 == variableId) {
            setCatalystItem((ItemImagePartViewState) variable);
        }
        else if (51 == variableId) {
            setItemListener((jp.miratia.kinarinoapp.view.item.detail.ItemDetailView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.constraintItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included image part, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemImagePart((ConstraintItemBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemImagePart(ConstraintItemBinding2 ItemImagePart, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled: it sets bit 0x1 and returns true so a rebind is
            // scheduled; any other field id returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setButtonLabel(String ButtonLabel) {
        this.keyword = ButtonLabel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setItem(jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Body.BodyParts.Item Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setCatalystItem(ItemImagePartViewState CatalystItem) {
        this.viewModel = CatalystItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public void setItemListener(jp.miratia.kinarinoapp.view.item.detail.ItemDetailView ItemListener) {
        this.detailViewModel = ItemListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals after the flag snapshot, so one pass works on a single
        // consistent set of values.
        String keyword = this.keyword;
        jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Body.BodyParts.Item item = this.item;
        ItemImagePartViewState viewModel = this.viewModel;
        boolean itemExistStockState = false;
        java.lang.String itemStockState = null;
        java.lang.String itemText = null;
        int itemStockStateTextColor = 0;
        java.lang.String itemPrice = null;
        int itemPriceTextColor = 0;

        // 0x24 is the item bit (0x4) or a full rebind (0x20). After only setItem, dirty is 0x4:
        // 0x4 & 0x24 is non-zero, so the item is read, while 0x4 & 0x20 is zero, so the button
        // listener and alpha are left alone. A null item leaves the locals at null, 0 and false,
        // and those are still written to the views.
        if ((dirtyFlags & 0x24L) != 0) {
                if (item != null) {
                    // read item.stockState
                    itemStockState = item.getStockState();
                    // read item.existStockState
                    itemExistStockState = item.getExistStockState();
                    // read item.priceTextColor
                    itemPriceTextColor = item.getPriceTextColor();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.stockStateTextColor
                    itemStockStateTextColor = item.getStockStateTextColor();
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full rebind: the alpha comes from a dimension resource, and the
            // listener is attached once.
            this.constraintItem.setAlphaValue(getRoot().getResources().getDimension(R.dimen.image_part_alpha));
            this.cartButton.setOnClickListener(this.clickListener);
        }
        // 0x28 is the image view state bit (0x8) or a full rebind.
        if ((dirtyFlags & 0x28L) != 0) {
            this.constraintItem.setViewState(viewModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Title, price, color and stock values all come from the same item read, so they
            // always change together.
            TextViewBindingAdapter.setText(this.titleView, itemText);
            TextViewExtensions.setTextColorRes(this.priceText, itemPriceTextColor);
            TextViewBindingAdapter.setText(this.priceText, itemPrice);
            ViewExt.setVisibleOrGone(this.stockStateText, itemExistStockState);
            TextViewExtensions.setTextColorRes(this.stockStateText, itemStockStateTextColor);
            TextViewBindingAdapter.setText(this.stockStateText, itemStockState);
        }
        // 0x22 is the button label bit (0x2) or a full rebind.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.cartButton, keyword);
        }
        // The child is bound last so it sees the alpha and view state just pushed into it.
        executeBindingsOn(constraintItem);
    }
    // dirty flag bits: 0x1 imagePart, 0x2 keyword, 0x4 item, 0x8 viewModel, 0x10 detailViewModel, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
