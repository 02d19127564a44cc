/*
 * Describes one Epoxy list row whose salon_detail_header_image_fill layout receives a single image
 * URL string through Android data binding. The URL is set through imageUrl, which calls onMutation
 * first. addTo then places the model in a controller and records its state for the debug checks
 * that handlePreBind and handlePostBind run around each bind. Partial rebinds write the URL only
 * when it differs from the previous model's. equals and hashCode use String equality for the URL
 * and only null or non-null for the listeners.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SalonDetailHeaderImageFillBindingModel extends DataBindingEpoxyModel implements GeneratedModel {

    private OnModelBoundListener onModelBoundListener;

    private OnModelUnboundListener onModelUnboundListener;

    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener;

    /**
     * Compared with String.equals, so two distinct strings with the same characters count as
     * unchanged and are not rewritten.
     */
    private String imageUrl;

    /**
     * unbind, onVisibilityChanged, onVisibilityStateChanged, handlePostBind and handlePreBind cast their Object arguments to DataBindingHolder without checking; any
     * other holder type throws ClassCastException.
     */

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder viewholder) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewholder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder viewholder) {
        dispatchVisibilityStateChanged(visibilityState, viewholder);
    }

    /**
     * Another model class as predecessor means a full bind through the full setDataBindingVariables. For the same class, the URL
     * is rewritten only when the strings differ, and null equals only null.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // null is not an instance of anything, so with no previous model the full path runs.
        if (!(previousModel instanceof SalonDetailHeaderImageFillBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        SalonDetailHeaderImageFillBindingModel that = (SalonDetailHeaderImageFillBindingModel) previousModel;
        // Example: if the previous URL is set and the new URL is null, the condition is true and
        // null is written to the layout; if both are null, nothing is written.
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            // Id 70 has to agree with the full setDataBindingVariables, otherwise partial and full binds set different variables.
            binding.setVariable(BR.imageUrl, imageUrl);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // The layout must declare this variable: setVariable returns false otherwise and the full
        // bind throws, while the partial overload ignores the result.
        if (!binding.setVariable(BR.imageUrl, imageUrl)) {
            throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.salon_detail_header_image_fill;
    }

    @Override
    public void handlePostBind(Object object, int index) {
        // dispatchBound runs the bound listener, then checks that the model was not changed during
        // the bind.
        dispatchBound((DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int index) {
        // Before the bind, checks for setter calls made since addTo; the view holder argument is
        // not used.
        verifyNotChangedBeforeBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The unbound listener is told only after the base unbind has returned.
        super.unbind(holder);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    public void dispatchBound(DataBindingEpoxyModel.DataBindingHolder holder, final int index) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, index);
        }
        // The check follows the listener, so a listener that changes imageUrl fails in the same
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    public void verifyNotChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the base add and records the hashCode that the two validate calls compare
        // against.
        addWithDebugValidation(epoxyController);
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // A listener, if set, hears the state change before the base class handles it.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public SalonDetailHeaderImageFillBindingModel imageUrl(String imageUrl) {
        // Runs even when the URL equals the current one, in which case equals and hashCode do not
        // change.
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public SalonDetailHeaderImageFillBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SalonDetailHeaderImageFillBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SalonDetailHeaderImageFillBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public SalonDetailHeaderImageFillBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public String toString() {
        return "SalonDetailHeaderImageFillBindingModel_{"
                + "imageUrl=" + imageUrl
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SalonDetailHeaderImageFillBindingModel)) return false;
        // Base state is compared first; models that differ there are unequal regardless of
        // imageUrl.
        if (!super.equals(o)) return false;
        SalonDetailHeaderImageFillBindingModel that = (SalonDetailHeaderImageFillBindingModel) o;
        // Listener fields count only by presence, the same test hashCode encodes as 1 or 0.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null))
            return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null))
            return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        // Example with base hash h, no listeners and URL hash u: the three listener steps give
        // 29791h, and this one gives 28629151h + u. A null URL adds 0, and int overflow wraps.
        result = 961 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }
}
