/*
 * Binds a MallItemDTO, a selected flag and a listener onto a mall item row. The row shows name,
 * price, price-unit and bottom-label texts with their colours, and a selling badge goes to the
 * included item_image_part binding. Setters store into inherited fields, set a bit and request a
 * rebind. executeBindings swaps the bits out under the lock, refreshes what they cover, then runs
 * the included binding in the same pass. Pending state, invalidation and the lifecycle owner are
 * all forwarded to that included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.callback.ClickHandler;
import app.common2.MallItemStyles;
import app.common2.TextViewExtensions;
import app.model.cart.ItemImagePartViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.items.MallItemListener;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * Binds a MallItemDTO into the mall item row, together with the item_image_part layout held in
 * itemBinding. Dirty bits are 0x1 for an included binding change, 0x2 for selected, 0x4 for
 * the DTO, 0x8 for the press listener and 0x10 for a full rebind.
 */
public class MallItemBinding4 extends MallItemBinding3 implements ClickHandler.Listener {

    /**
     * Index 0, the root, holds the include of item_image_part, and its binding lands at index 6 of
     * the 8-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0,
                new String[] {"item_image_part"},
                new int[] {6},
                new int[] {R.layout.item_image_part});
        // Maps the view with ID badge_layout2 to index 7, so mapBindings can find it by ID.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.badge_layout2, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView priceUnitText;
    @NonNull
    private final TextView bottomLabelText;
    @NonNull
    private final TextView discountText;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Every bit starts set. invalidateAll() in the constructor replaces this with the full-rebind bit alone.
     */
    private long dirtyFlags = -1L;

    public MallItemBinding4(DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree and fills the 8-slot array using INCLUDES and
        // VIEW_IDS; indices 0 to 5 are the row's own views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, INCLUDES, VIEW_IDS));
    }

    private MallItemBinding4(DataBindingComponent component, View view, Object[] params) {
        // Indices 6 and 7 go to the superclass, which sets itemBinding. setContainedBinding
        // has to come after super for that reason.
        super(component, view, 1, (ConstraintItemBinding2) params[6], (ConstraintLayout) params[7]);
        setContainedBinding(itemBinding);
        rootLayout = (ConstraintLayout) params[0];
        rootLayout.setTag((Object)null);
        nameText = (TextView) params[1];
        nameText.setTag((Object)null);
        priceText = (TextView) params[2];
        priceText.setTag((Object)null);
        priceUnitText = (TextView) params[3];
        priceUnitText.setTag((Object)null);
        bottomLabelText = (TextView) params[4];
        bottomLabelText.setTag((Object)null);
        discountText = (TextView) params[5];
        discountText.setTag((Object)null);
        setRootTag(view);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending change in the included image binding also counts, so hasPendingBindings covers
        // both layers.
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        // Invalidates the included binding too, so a full rebind redraws the image part as well as
        // this row.
        itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        // Both values are read at click time, so a listener or DTO set after the last rebind is
        // still used. A null listener drops the click, and a null DTO is passed through as is.
        MallItemDTO dto = mMallItem;
        MallItemListener listener = mViewModel;
        if (listener != null) {
            listener.onMallItemClicked(dto);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the localFieldCount of 1 given to super; every
        // other ID reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeFlag((ConstraintItemBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFlag(ConstraintItemBinding2 flag, int fieldId) {
        // Only a BR._all notice marks bit 0x1 and returns true; any other field ID is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean processed = true;
        // IDs 83 and 51 are matched as literals. Each branch goes through a public setter, so its
        // dirty bit is set; unrecognised IDs return false.
        if (83 == variableId) {
            setSelected((Boolean) object);
        } else if (BR.dto == variableId) {
            setDto((MallItemDTO) object);
        } else if (51 == variableId) {
            setPressListener((PressDelegate) object);
        } else {
            processed = false;
        }
        return processed;
    }

    public void setPressListener(@Nullable PressDelegate pressListener) {
        this.mViewModel = pressListener;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setDto(@Nullable MallItemDTO dto) {
        this.mMallItem = dto;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String nameTextValue = null;
        ItemImagePartViewState item = null;
        int priceTextColor = 0;
        String bottomLabelTextValue = null;
        String discountTextValue = null;
        String priceTextValue = null;
        int discountTextColor = 0;
        int imageTextValue = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Boolean selected = this.mSelected;
        MallItemDTO MallItemDTO = this.mMallItem;
        // PRESSED_MASK is the selected bit 0x2 plus the full bit 0x10, and STOCK_PRESSED_MASK is
        // the DTO bit 0x4 plus 0x10. For example, setDto alone gives 0x4: texts and badge refresh,
        // but the bottom margin is untouched.
        final long PRESSED_MASK = 0x12L;
        final long STOCK_PRESSED_MASK = 0x14L;

        float bottomMargin = 0;
        if ((dirtyFlags & PRESSED_MASK) != 0) {
            // safeUnbox treats null as false, so false and null both give a 15.0f bottom margin,
            // and only true gives 0.
            final boolean isSelected = safeUnbox(selected);
            if ((dirtyFlags & PRESSED_MASK) != 0)  {
                dirtyFlags |= isSelected ? 0x40L : 0x20L;
            }
            bottomMargin = isSelected ? 0.0f : 15.0f;
        }

        if ((dirtyFlags & STOCK_PRESSED_MASK) != 0) {
            // With a null DTO the texts stay null and imageTextValue stays 0, which hides the
            // bottom label. The style helpers are still called with the null DTO.
            if (MallItemDTO != null) {
                nameTextValue = MallItemDTO.getName();
                priceTextValue = MallItemDTO.getPriceValue();
                discountTextValue = MallItemDTO.getPriceUnit();
                bottomLabelTextValue = MallItemDTO.getBottomLabelText();
                imageTextValue = MallItemDTO.isDisplayBottomLabel() ? 1 : 0;
            }
            // The one sale-state colour is used for both the price and the price-unit texts, and
            // the stock-state colour goes to the bottom label.
            priceTextColor = MallItemStyles.getSaleStateColor(MallItemDTO);
            item = MallItemStyles.toSellingBadge(MallItemDTO);
            discountTextColor = MallItemStyles.getStockStateColor(MallItemDTO);
        }

        // Bit 0x10 is set only by invalidateAll, so the alpha from the item_image_alpha dimension,
        // the root click listener and the Hiragino weights are applied once per full rebind.
        if ((dirtyFlags & 16L) != 0) {
            itemBinding.setAlphaValue(getRoot().getResources().getDimension(R.dimen.item_image_alpha));
            rootLayout.setOnClickListener(clickListener);

            TextViewExtensions.setHiraginoWeight(nameText, HiraginoSansWeight.W4);
            TextViewExtensions.setHiraginoWeight(priceText, HiraginoSansWeight.W5);
            TextViewExtensions.setHiraginoWeight(priceUnitText, HiraginoSansWeight.W4);
            TextViewExtensions.setHiraginoWeight(bottomLabelText, HiraginoSansWeight.W4);
            TextViewExtensions.setHiraginoWeight(discountText, HiraginoSansWeight.W4);
        }
        if ((dirtyFlags & STOCK_PRESSED_MASK) != 0) {
            // The badge state goes to the included binding. The value held in discountTextValue,
            // the price unit, fills priceUnitText, and bottomLabelText is visible only when
            // isDisplayBottomLabel was true.
            itemBinding.setViewState(item);
            TextViewBindingAdapter.setText(nameText, nameTextValue);
            TextViewExtensions.setTextColorRes(priceText, priceTextColor);
            TextViewBindingAdapter.setText(priceText, priceTextValue);
            TextViewExtensions.setTextColorRes(priceUnitText, priceTextColor);
            TextViewBindingAdapter.setText(priceUnitText, discountTextValue);
            ViewExt.setVisibleOrGone(bottomLabelText, (imageTextValue != 0));
            TextViewExtensions.setTextColorRes(bottomLabelText, discountTextColor);
            TextViewBindingAdapter.setText(bottomLabelText, bottomLabelTextValue);
        }
        if ((dirtyFlags & PRESSED_MASK) != 0) {
            ViewExtensionKt.setBottomMarginDensity(rootLayout, bottomMargin);
        }

        // Runs the included binding's pending work now, so the badge and alpha set above reach its
        // views in this same pass.
        executeBindingsOn(itemBinding);
    }
}
