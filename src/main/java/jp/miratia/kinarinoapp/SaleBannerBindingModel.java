/*
 * Describes a sale-banner row for the Epoxy RecyclerView library, bound to the sale_banner layout
 * through three data-binding variables: a banner DTO, a delegate, and an optional corner radius in
 * dp. Callers set these with chained setters before adding the model to a controller, and
 * handlePreBind and handlePostBind then check that none of them changed. A first bind pushes every
 * variable. A rebind against an earlier model of this type pushes only the variables that differ.
 * equals and hashCode compare the DTO and radius by value, but they compare the listeners and the
 * delegate only by whether they are set.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.itemsearch.MallSearchItemsBannerWithCatalystDTO;

public class SaleBannerBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Called from handlePostBind when present.
     */
    private OnModelBoundListener<SaleBannerBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Called from unbind when present, after the base class has unbound.
     */
    private OnModelUnboundListener<SaleBannerBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SaleBannerBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Compared with its own equals during diffing, so that equals decides whether the layout
     * receives a new DTO.
     */
    private MallSearchItemsBannerWithCatalystDTO dto;
    /**
     * Handed to the layout as a variable. Diffing and equals notice it only when it changes
     * between null and non-null.
     */
    private banner.SaleBannerDelegate delegate;
    /**
     * Boxed so that it may be null. A null value is pushed to the layout unchanged.
     */
    private Integer cornerRadiusDp;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout declares no variable with that id. The first
        // such failure throws, which leaves the later variables unset.
        if (!dataBinding.setVariable(BR.dto, dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.cornerRadiusDp, cornerRadiusDp)) {
            throw new IllegalStateException("The attribute cornerRadiusDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // A null previous model also fails instanceof, so a first bind takes the full path that
        // checks every variable name.
        if (!(previousModel instanceof SaleBannerBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        SaleBannerBindingModel that = ((SaleBannerBindingModel)previousModel);
        // The DTO is pushed when the two values differ or exactly one side is null. Two null DTOs
        // skip the call.
        if(this.dto != null ? !this.dto.equals(that.dto) : that.dto != null) {
            dataBinding.setVariable(BR.dto, this.dto);
        }
        // Only a change between null and non-null is pushed, matching equals. A different non-null
        // delegate leaves the delegate already in the binding in place.
        if((this.delegate == null) != (that.delegate == null)) {
            dataBinding.setVariable(BR.delegate, this.delegate);
        }
        // For example, 8 against a previous 8 skips, 8 against a previous null pushes 8, and null
        // against a previous 8 pushes null.
        if(this.cornerRadiusDp != null ? !this.cornerRadiusDp.equals(that.cornerRadiusDp) : that.cornerRadiusDp != null) {
            dataBinding.setVariable(BR.cornerRadiusDp, this.cornerRadiusDp);
        }
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    /**
     * Each setter calls onMutation first, so the base model can flag a write made after the model
     * was added to a controller, then returns this model for chaining.
     */
    public SaleBannerBindingModel cornerRadiusDp(Integer cornerRadiusDp) {
        onMutation();
        this.cornerRadiusDp = cornerRadiusDp;
        return this;
    }

    public SaleBannerBindingModel delegate(banner.SaleBannerDelegate delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public SaleBannerBindingModel dto(MallSearchItemsBannerWithCatalystDTO dto) {
        onMutation();
        this.dto = dto;
        return this;
    }

    /**
     * Listeners and the delegate are compared by presence only.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if (!(o instanceof SaleBannerBindingModel)) return false;
        if (!super.equals(o)) return false;
        SaleBannerBindingModel that = (SaleBannerBindingModel) o;
        if((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        // Equality of the DTO rests on its own equals. If that equals is identity-based, every new
        // DTO instance counts as a change.
        if(this.dto != null ? !this.dto.equals(that.dto) : that.dto != null) return false;
        if((this.delegate == null) != (that.delegate == null)) return false;
        if(this.cornerRadiusDp != null ? !this.cornerRadiusDp.equals(that.cornerRadiusDp) : that.cornerRadiusDp != null) return false;
        return true;
    }

    /**
     * Notifies the bound listener, then checks that the model was not changed during binding.
     */
    @Override
    public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // The listener runs before this check, so a listener that mutates the model is reported
        // here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base class adds the model first. addWithDebugValidation then records its state for
        // the bind-time checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Checks that the model was not changed after it was added to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SaleBannerBindingModel id(long id) {
        // Narrows the return type so id chains with the banner setters.
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the DTO and radius hash by value, while the listeners and the delegate
        // add 0 or 1. For example, with r as the value before the DTO step, a null DTO, a set
        // delegate and radius 8, the last three steps give 29791r + 39.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // slot without a field of its own
        result = 31 * result;
        result = 31 * result + (dto != null ? dto.hashCode() : 0);
        result = 31 * result + (delegate == null ? 0 : 1);
        result = 31 * result + (cornerRadiusDp != null ? cornerRadiusDp.hashCode() : 0);
        return result;
    }

    @Override
    public SaleBannerBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The numbers are combined by the base id(Number...) into the model's single id.
     */
    public SaleBannerBindingModel addIds(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Pass-through: the visibility figures reach the base model unchanged.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * Notify any listener when the view's visibility state changes
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener is told before the base model handles the new state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    protected int getDefaultLayout() {
        // This is the layout inflated unless another layout is set on the model.
        return R.layout.sale_banner;
    }

    @Override
    public SaleBannerBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverrideCallback) {
        // Stores the callback in the base model and returns this model for chaining.
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public String toString() {
        // Lists the three binding fields through their own toString, with null printed as "null",
        // ahead of the base description.
        return "SaleBannerBindingModel_{"
                + "dto=" + dto
                + ", delegate=" + delegate
                + ", cornerRadiusDp=" + cornerRadiusDp
                + "}"
                + super.toString();
    }
}
