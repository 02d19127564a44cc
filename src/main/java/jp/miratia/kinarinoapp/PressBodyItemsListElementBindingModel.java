/*
 * Binds one press item row: the item DTO, the press delegate and the isLast flag, each under its
 * BR id. A full bind throws when the layout lacks any of the three. A partial bind against a row
 * of this class resets only the changed variables, comparing dto and isLast by equals and the
 * delegate by presence. Setters call onMutation first, addTo records the added state, and
 * handlePreBind and handlePostBind throw if that state has changed by bind time. equals and
 * hashCode use the same three comparisons on top of the superclass state.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * Epoxy data binding model for one item row of a press body's items part in list layout. isLast
 * marks the last row, which draws no separator.
 */
public class PressBodyItemsListElementBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {

    private MallItemDTO dto;
    /**
     * Compared by presence only, as the other generated models do with their delegates.
     */
    private PressDelegate delegate;
    /**
     * The field is boxed, so null is a third state besides true and false, and equals and hashCode
     * keep null apart from false.
     */
    private Boolean isLast;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // A false result means the layout has no variable with that id. The exception names the
        // attribute, so a layout edit that drops one fails on the first bind.
        if (!binding.setVariable(BR.dto, dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.isLast, isLast)) {
            throw new IllegalStateException("The attribute isLast was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // When the previous row is null or of another class, the full bind runs with its checks.
        if (!(previousModel instanceof PressBodyItemsListElementBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        PressBodyItemsListElementBindingModel that = (PressBodyItemsListElementBindingModel) previousModel;
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            binding.setVariable(BR.dto, dto);
        }
        // The delegate is compared by presence only, so swapping one non-null delegate for another
        // keeps the earlier one bound.
        if ((delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, delegate);
        }
        // Example: previous isLast true and current false sets it; previous null and current null
        // skips it.
        if (isLast != null ? !isLast.equals(that.isLast) : that.isLast != null) {
            binding.setVariable(BR.isLast, isLast);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // This throws if a setter ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // The same check runs after binding, so it catches changes made while the binding ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public PressBodyItemsListElementBindingModel setDto(MallItemDTO dto) {
        onMutation();
        this.dto = dto;
        return this;
    }

    public PressBodyItemsListElementBindingModel setDelegate(PressDelegate delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * onMutation runs even when the new value equals the old one.
     */
    public PressBodyItemsListElementBindingModel setIsLast(Boolean isLast) {
        onMutation();
        this.isLast = isLast;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This stores the state that both bind hooks later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public PressBodyItemsListElementBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * It returns this, so the span override chains with the other setters.
     */
    @Override
    public PressBodyItemsListElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The superclass state must match before any field is compared.
        if (!(o instanceof PressBodyItemsListElementBindingModel) || !super.equals(o)) {
            return false;
        }
        PressBodyItemsListElementBindingModel that = (PressBodyItemsListElementBindingModel) o;
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            return false;
        }
        if ((delegate == null) != (that.delegate == null)) {
            return false;
        }
        // Boolean.equals matches equal values, and null matches only null.
        return isLast != null ? isLast.equals(that.isLast) : that.isLast == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (dto != null ? dto.hashCode() : 0);
        // This adds a presence bit, matching equals. Example: super hash h, a null dto, a delegate
        // and a null isLast give (961h + 1)·31 = 29791h + 31.
        result = 31 * result + (delegate != null ? 1 : 0);
        result = 31 * result + (isLast != null ? isLast.hashCode() : 0);
        return result;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.press_body_items_list_element;
    }

    @Override
    public String toString() {
        return "PressBodyItemsListElementBindingModel_{dto=" + dto + ", delegate=" + delegate + ", isLast=" + isLast + "}" + super.toString();
    }
}
