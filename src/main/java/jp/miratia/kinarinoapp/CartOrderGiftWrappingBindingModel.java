/*
 * Holds the text, wrapping item and cart screen for one gift wrapping row and hands them to the
 * layout as data binding variables. Each setter calls onMutation before storing, so Epoxy can flag
 * changes made after the model was added to a controller, and handlePreBind checks for such a
 * change before the row is bound. On a rebind, the two-argument setDataBindingVariables compares
 * against the previous model and sets only the fields that differ. It follows the same rules as
 * equals and hashCode: text and item by value, the delegate only by whether it is set.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import java.util.Objects;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.view.cart.CartView;

/**
 * Item model of an order's gift wrapping row: its text, the wrapping item it opens and the cart
 * screen that opens it, bound into cart_order_gift_wrapping.
 */
public class CartOrderGiftWrappingBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    // attribute text
    private String text;
    // attribute itemDTO
    private MallItemDTO itemDTO;
    // attribute delegate
    private CartView delegate;

    /**
     * Full bind: sets all three variables whatever their values, null included, and does not look
     * at the boolean setVariable returns.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        binding.setVariable(BR.text, text);
        binding.setVariable(BR.itemDTO, itemDTO);
        binding.setVariable(BR.delegate, delegate);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof CartOrderGiftWrappingBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        CartOrderGiftWrappingBindingModel that = (CartOrderGiftWrappingBindingModel) previousModel;
        // Objects.equals treats two nulls as equal, so a null text on both models skips the set,
        // while a change from null to any string sets it.
        if (!Objects.equals(text, that.text)) {
            binding.setVariable(BR.text, text);
        }
        if (!Objects.equals(itemDTO, that.itemDTO)) {
            binding.setVariable(BR.itemDTO, itemDTO);
        }
        // Only a switch between null and non-null rebinds the delegate.
        if ((delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, delegate);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.cart_order_gift_wrapping;
    }

    public CartOrderGiftWrappingBindingModel setText(String text) {
        onMutation();
        this.text = text;
        return this;
    }

    public CartOrderGiftWrappingBindingModel setItemDTO(MallItemDTO itemDTO) {
        onMutation();
        this.itemDTO = itemDTO;
        return this;
    }

    public CartOrderGiftWrappingBindingModel setDelegate(CartView delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * Returns this model's own type so the id call can chain straight into the setters.
     */
    @Override
    public CartOrderGiftWrappingBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CartOrderGiftWrappingBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Throws if a setter ran after the model was added to the controller and before this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CartOrderGiftWrappingBindingModel) || !super.equals(o)) {
            return false;
        }
        CartOrderGiftWrappingBindingModel that = (CartOrderGiftWrappingBindingModel) o;
        // The delegate counts only by presence, matching hashCode and the partial rebind, so two
        // models holding different cart screens are still equal.
        return Objects.equals(text, that.text) && Objects.equals(itemDTO, that.itemDTO)
                && (delegate == null) == (that.delegate == null);
    }

    /**
     * Worked example: with super hash h, null text and item and a delegate set, the result is
     * 31*(31*(31h+0)+0)+1 = 29791h+1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (itemDTO != null ? itemDTO.hashCode() : 0);
        result = 31 * result + (delegate != null ? 1 : 0);
        return result;
    }
}
