/*
 * Describes a list row showing a "more" button whose layout receives a boxed size and a view
 * delegate through Android data binding. Setters store the values and call `onMutation`. `addTo`
 * records the model's state, and the pre-bind and post-bind hooks check it against `equals` and
 * `hashCode`, so the model must not change after being added. A full bind pushes both variables
 * and fails if the layout lacks either one. A bind against a previous model of the same class
 * pushes only what changed, with the delegate compared only by being null or not.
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
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchView;

public class HorizontalScrollItemMoreButtonBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Listeners are only null-checked and invoked here. `equals` and `hashCode` count only whether
     * each one is present.
     */
    private OnModelBoundListener bindListener;
    private OnModelUnboundListener unbindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;
    // attribute sizeDp
    private Float sizeDp;
    // attribute delegate
    private ReadingSearchView delegate;

    public HorizontalScrollItemMoreButtonBindingModel() {
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Variables are set in order, `sizeDp` first, so if the layout declares neither variable
        // the exception names `sizeDp`. The full bind also sends null values without complaint.
        if (!binding.setVariable(BR.sizeDp, sizeDp)) {
            throw new IllegalStateException(
                    "The attribute sizeDp was defined in your data binding model "
                            + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable"
                            + " of that name was not found in the layout.");
        }

        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException(
                    "The attribute delegate was defined in your data binding model "
                            + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable"
                            + " of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A different model class, or none, gets a full bind. The same class gets only the
        // variables whose values changed; return values of `setVariable` are not checked on this
        // path.
        if (!(previousModel instanceof HorizontalScrollItemMoreButtonBindingModel)) {
            setDataBindingVariables(binding);
            return;
        } else {
            HorizontalScrollItemMoreButtonBindingModel that = (HorizontalScrollItemMoreButtonBindingModel) previousModel;
            // `Float.equals` compares bit patterns, so NaN equals NaN while 0.0f and -0.0f count
            // as different and would trigger a rebind.
            if (sizeDp != null ? !sizeDp.equals(that.sizeDp) : that.sizeDp != null) {
                binding.setVariable(BR.sizeDp, this.sizeDp);
            }
            // The delegate is rebound only when it switches between null and non-null; two
            // different non-null delegates count as the same here, matching `equals` and
            // `hashCode`.
            if ((delegate == null) != (that.delegate == null)) {
                binding.setVariable(BR.delegate, delegate);
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for this model; it must declare data variables named `sizeDp` and
        // `delegate` for the full bind to succeed.
        return R.layout.horizontal_scroll_item_more_button;
    }

    @Override
    public HorizontalScrollItemMoreButtonBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HorizontalScrollItemMoreButtonBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Hands several numbers to the base id handling, which turns them into the one id used to tell
     * models apart.
     */
    public HorizontalScrollItemMoreButtonBindingModel setIds(Number... id) {
        super.id(id);
        return this;
    }

    @Override
    public HorizontalScrollItemMoreButtonBindingModel spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HorizontalScrollItemMoreButtonBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HorizontalScrollItemMoreButtonBindingModel that = (HorizontalScrollItemMoreButtonBindingModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (sizeDp != null ? !sizeDp.equals(that.sizeDp) : that.sizeDp != null) {
            return false;
        }
        // Delegate identity is ignored for equality, so replacing one non-null delegate with
        // another does not count as a change.
        if ((delegate == null) != (that.delegate == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes fields in the order `equals` checks them, multiplying by 31 at each step. With all
        // listeners, `sizeDp` and `delegate` null, the result is `super.hashCode()` times 31^6,
        // that is times 887503681. Setting only `delegate` adds 1 to that, and int overflow wraps
        // silently.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // empty slot, always contributes 0
        result = 31 * result;
        result = 31 * result + (sizeDp != null ? sizeDp.hashCode() : 0);
        result = 31 * result + (delegate != null ? 1 : 0);
        return result;
    }

    public HorizontalScrollItemMoreButtonBindingModel setSizeDp(Float sizeDp) {
        // `onMutation` precedes each write so that edits after the model is added to a controller
        // can be caught; the same holds in `setDelegate`.
        onMutation();
        this.sizeDp = sizeDp;
        return this;
    }

    public HorizontalScrollItemMoreButtonBindingModel setDelegate(
            ReadingSearchView delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    @Override
    public String toString() {
        return "HorizontalScrollItemMoreButtonBindingModel_{"
                + "sizeDp=" + sizeDp
                + ", delegate=" + delegate
                + "}"
                + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Compares the current state with the one recorded in `addTo`; a setter call in between
        // fails for this position.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the state only after the base add; both bind-time checks compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The bound listener runs before the post-bind check, so a listener that mutates the model
        // is reported by that check.
        if (bindListener != null) {
            bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder variableHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, variableHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder variableHolder) {
        // The visibility listener is notified before the base class handles the new state.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, variableHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, variableHolder);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Base unbind runs first; the listener then receives the holder after unbinding.
        super.unbind(holder);

        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, holder);
        }

    }
}
