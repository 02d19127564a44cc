/*
 * Epoxy list model that inflates the press footer more-button layout and hands a
 * SerializationMoreButtonDTO and a PressListener to its data binding variables. Callers set the id
 * and values through the chained setters before addTo; after that, onMutation and the pre- and
 * post-bind checks report any further change. When a view is rebound over an earlier model of this
 * class, only variables whose values differ are pushed again, and the delegate is judged by
 * whether it is null rather than by which listener it is. equals and hashCode use the same rules,
 * so two models that differ only in which non-null delegate they hold count as equal.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.core.SerializationMoreButtonDTO;
import jp.miratia.kinarinoapp.view.press.PressListener;

public class PressFooterMoreButtonModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder> {
    /**
     * No method of this class assigns these three listeners, and every use below checks for null
     * before calling one.
     */
    private OnModelBoundListener<PressFooterMoreButtonModel, DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<PressFooterMoreButtonModel, DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<PressFooterMoreButtonModel, DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private SerializationMoreButtonDTO moreButton;
    private PressListener delegate;

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        // setVariable returns false when the inflated layout declares no variable with that BR id,
        // so a layout without moreButton or delegate fails at bind time with this exception
        // instead of showing nothing.
        if (!viewDataBinding.setVariable(BR.moreButton, moreButton)) {
            throw new IllegalStateException("The attribute moreButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!viewDataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so the full overload
        // pushes every variable.
        if (!(previousModel instanceof PressFooterMoreButtonModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        final PressFooterMoreButtonModel that = (PressFooterMoreButtonModel) previousModel;
        // Null-safe inequality: null against null skips the update, while null against a DTO, or
        // two DTOs that are not equal, push the new value.
        if ((moreButton != null ? !moreButton.equals(that.moreButton) : that.moreButton != null)) {
            viewDataBinding.setVariable(BR.moreButton, moreButton);
        }

        // Only a switch between null and non-null rebinds the delegate, so replacing listener A
        // with another non-null listener B leaves the view holding A on this path.
        if ((delegate == null) != (that.delegate == null)) {
            viewDataBinding.setVariable(BR.delegate, delegate);
        }
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        // The base class unbinds first, and only then does the unbound listener see the holder.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    public PressFooterMoreButtonModel setDelegate(PressListener delegate) {
        // onMutation lets Epoxy flag a setter called after the model was added to a controller; if
        // it throws, the field keeps its old value.
        onMutation();
        this.delegate = delegate;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // The bound listener runs before the check, so a listener that changes this model is
        // caught by the message that follows.
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        // Reports a change made between addTo and this bind, naming the adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PressFooterMoreButtonModel)) return false;
        // The base class compares its own state, such as the id, before any field of this class is
        // looked at.
        if (!super.equals(o)) return false;
        PressFooterMoreButtonModel that = (PressFooterMoreButtonModel) o;
        // Listeners count only by presence, so two models with different non-null listeners still
        // compare equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (moreButton != null ? !moreButton.equals(that.moreButton) : that.moreButton != null) {
            return false;
        }
        // The delegate follows the same presence-only rule as the rebind path, so equals agrees
        // with which variables get pushed again.
        return (delegate == null) == (that.delegate == null);
    }

    @Override
    public PressFooterMoreButtonModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation runs after super.addTo and sets up the later pre- and post-bind
        // checks.
        addWithDebugValidation(controller);
    }

    @Override
    public PressFooterMoreButtonModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Builds one id from several numbers, for example ids(3, 7) for a row keyed by two values.
     */
    public PressFooterMoreButtonModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next term, in the same field order as equals:
        // listeners and delegate add 1 or 0 for presence, and the DTO adds its own hashCode. With
        // base hash h, no listeners, a null DTO and a delegate set, the result is h times 31 to
        // the sixth power plus 1, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // slot of the visibility-changed listener, which this model never has
        result = 31 * result;
        result = 31 * result + (moreButton != null ? moreButton.hashCode() : 0);
        result = 31 * result + (delegate == null ? 0 : 1);
        return result;
    }

    /**
     * Chained setter for the DTO bound as moreButton; null is accepted and reaches the layout as
     * null.
     */
    public PressFooterMoreButtonModel moreButton(SerializationMoreButtonDTO moreButton) {
        onMutation();
        this.moreButton = moreButton;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        // A visibility listener, when present, is told of the new state before the base class
        // handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PressFooterMoreButtonModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout used when no other is set; it must declare moreButton and delegate, or the
        // full bind throws.
        return R.layout.press_footer_content_serializations_more_button;
    }

    @Override
    public String toString() {
        // The label in this text differs from the class name; the base class description follows
        // the closing brace.
        return "PressFooterContentSerializationsMoreButtonBindingModel_{"
                + "moreButton="
                + moreButton
                + ", delegate="
                + delegate
                + "}"
                + super.toString();
    }
}
