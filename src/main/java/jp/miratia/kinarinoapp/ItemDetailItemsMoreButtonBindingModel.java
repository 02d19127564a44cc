/*
 * Backs one Epoxy list row that inflates item_detail_items_more_button and feeds three
 * data-binding variables: an ItemDetailView delegate, a String key and a MoreButton. Callers chain
 * the fluent setters and then call addTo. Each setter calls onMutation first, and the bind hooks
 * check again that the model did not change between being added and being bound. On rebind, the
 * two-argument setDataBindingVariables compares against the previous model and rewrites only the
 * variables that differ. equals and hashCode weigh the same fields in the same way, so the list
 * diff and the partial rebind judge change alike.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class ItemDetailItemsMoreButtonBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
    /**
     * The three listener fields count in equals and hashCode only by whether they are set, so two
     * different listeners of the same kind leave the models equal.
     */
    private OnModelBoundListener<ItemDetailItemsMoreButtonBindingModel, DataBindingHolder> onModelBoundListener_Epoxy;

    private OnModelUnboundListener<ItemDetailItemsMoreButtonBindingModel, DataBindingHolder> onModelUnboundListener_Epoxy;

    private OnModelVisibilityStateChangedListener<ItemDetailItemsMoreButtonBindingModel, DataBindingHolder> onModelVisibilityStateChangedListener_Epoxy;

    /**
     * Only whether this is null counts in equals, hashCode and the partial rebind, so a different
     * non-null delegate alone neither makes the model unequal nor rewrites that variable.
     */
    private ItemDetailView delegate;

    private String key;

    private MoreButton moreButton;

    public ItemDetailItemsMoreButtonBindingModel() {
        super();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleWidth,
            int visibleHeight, DataBindingHolder object) {
        // Adds nothing of its own; the base class handles the visibility numbers.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder object) {
        // The listener sees the new state before the base class handles it.
        if (onModelVisibilityStateChangedListener_Epoxy != null) {
            onModelVisibilityStateChangedListener_Epoxy.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the inflated layout has no variable under that BR id. The
        // exception then stops the bind, and any variable after the failing one stays unset.
        if (!dataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.key, key)) {
            throw new IllegalStateException("The attribute key was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.moreButton, moreButton)) {
            throw new IllegalStateException("The attribute moreButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // With a null previous model or one of another class there is nothing to compare, so every
        // variable goes through the checked full path.
        if (!(previousModel instanceof ItemDetailItemsMoreButtonBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        ItemDetailItemsMoreButtonBindingModel that = (ItemDetailItemsMoreButtonBindingModel) previousModel;
        // Example: key "a" to "a" skips the write, while "a" to "b" or "a" to null writes it.
        // Unlike the full path, a false return from setVariable is ignored here.
        if ((this.delegate == null) != (that.delegate == null)) {
            dataBinding.setVariable(BR.delegate, this.delegate);
        }
        if (!(this.key != null ? this.key.equals(that.key) : that.key == null)) {
            dataBinding.setVariable(BR.key, this.key);
        }
        if (!(this.moreButton != null ? this.moreButton.equals(that.moreButton) : that.moreButton == null)) {
            dataBinding.setVariable(BR.moreButton, this.moreButton);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object,
            int position) {
        // Fails if a setter ran after addTo, which would leave the view showing values the
        // controller never diffed.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingHolder object, int position) {
        // The check runs after the listener, so a listener that changes the model is caught too.
        if (onModelBoundListener_Epoxy != null) {
            onModelBoundListener_Epoxy.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ItemDetailItemsMoreButtonBindingModel)) {
            return false;
        }
        // Base-class state such as the id must also match before the fields below are compared.
        if (!super.equals(o)) {
            return false;
        }
        ItemDetailItemsMoreButtonBindingModel that = (ItemDetailItemsMoreButtonBindingModel) o;
        if ((onModelBoundListener_Epoxy == null) != (that.onModelBoundListener_Epoxy == null)) {
            return false;
        }
        if ((onModelUnboundListener_Epoxy == null) != (that.onModelUnboundListener_Epoxy == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_Epoxy == null) != (that.onModelVisibilityStateChangedListener_Epoxy == null)) {
            return false;
        }
        if ((delegate == null) != (that.delegate == null)) {
            return false;
        }
        if (key != null ? !key.equals(that.key) : that.key != null) {
            return false;
        }
        if (moreButton != null ? !moreButton.equals(that.moreButton) : that.moreButton != null) {
            return false;
        }
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must declare delegate, key and moreButton variables, or the full bind
        // throws.
        return R.layout.item_detail_items_more_button;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: presence-only fields add 1 or 0, and key and moreButton add their own
        // hash. Example: a model whose only change is gaining a delegate changes by exactly one in
        // that slot, however the delegate is built.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_Epoxy != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_Epoxy != null ? 1 : 0);
        // slot that always contributes zero
        result = 31 * result;
        result = 31 * result + (delegate != null ? 1 : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (moreButton != null ? moreButton.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out, and the base-class string is appended after the closing brace.
        return "ItemDetailItemsMoreButtonBindingModel_{" + "delegate=" + delegate + ", key=" + key + ", moreButton=" + moreButton + "}" + super.toString();
    }

    @Override
    public void unbind(DataBindingHolder object) {
        // Base cleanup runs before the listener is told.
        super.unbind(object);
        if (onModelUnboundListener_Epoxy != null) {
            onModelUnboundListener_Epoxy.onModelUnbound(this, object);
        }
    }

    @Override
    public ItemDetailItemsMoreButtonBindingModel id(long id) {
        // Re-declared only to return this type, so the chain can continue into delegate, key or
        // moreButton.
        super.id(id);
        return this;
    }

    @Override
    public ItemDetailItemsMoreButtonBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public ItemDetailItemsMoreButtonBindingModel ids(Number... ids) {
        // The base class folds all the numbers into a single id.
        super.id(ids);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at the time it is added, so later
        // validateStateHasNotChangedSinceAdded calls have something to compare against.
        addWithDebugValidation(controller);
    }

    public ItemDetailItemsMoreButtonBindingModel delegate(ItemDetailView delegate) {
        // Runs the base-class mutation check before the field changes, so a change made after the
        // model was added can be rejected rather than silently shown.
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public ItemDetailItemsMoreButtonBindingModel key(String key) {
        onMutation();
        this.key = key;
        return this;
    }

    public ItemDetailItemsMoreButtonBindingModel moreButton(MoreButton moreButton) {
        onMutation();
        this.moreButton = moreButton;
        return this;
    }

    @Override
    public ItemDetailItemsMoreButtonBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback builderCallback) {
        // Returns this type so span setup can sit in the same chain.
        super.spanSizeOverride(builderCallback);
        return this;
    }
}
