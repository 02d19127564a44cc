/*
 * Epoxy data-binding model that pushes a TodayBannerViewState and a TodayCallbacks delegate into
 * the today banner layout. The full bind sets viewState then delegate and throws if the layout
 * lacks either. The diffing bind against a previous model of this class sets viewState only when
 * it changed by equals, and the delegate only when it appears or disappears. equals and hashCode
 * use the view state by value and the delegate and the three lifecycle listeners by presence. The
 * debug checks run from notifyChangedBeforeBind and notifyBound depend on that hash.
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
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import app.model.mall.TodayBannerViewState;

/**
 * Epoxy model that binds a TodayBannerViewState and TodayCallbacks to the banner layout returned
 * by getDefaultLayout.
 */
public class TodayBannerBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Only whether it is set counts in equals, hashCode and the diffing bind.
     */
    private TodayCallbacks delegate;
    /**
     * Called from notifyBound; the next two are used by unbind and handleVisibilityStateChanged,
     * each only when non-null.
     */
    private OnModelBoundListener onModelBoundListener;
    private OnModelUnboundListener onModelUnboundListener;
    private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener;
    /**
     * Compared with equals, so an equal new instance neither changes model equality nor triggers a
     * rebind.
     */
    private TodayBannerViewState viewState;

    /**
     * Each setter calls onMutation() before writing its field, accepts null and returns this for chaining.
     */
    public TodayBannerBindingModel setViewState(TodayBannerViewState todayBannerViewState) {
        onMutation();
        this.viewState = todayBannerViewState;
        return this;
    }

    public TodayBannerBindingModel setDelegate(TodayCallbacks todayCallbacks) {
        onMutation();
        this.delegate = todayCallbacks;
        return this;
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener is told after the base unbind.
        super.unbind(holder);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must declare viewState and delegate, or the full bind throws.
        return R.layout.today_banner;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // Adding first means the state recorded by addWithDebugValidation belongs to a model
        // already in the controller.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Epoxy calls this after binding; the cast throws ClassCastException for another holder
        // type.
        notifyBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        // Called before binding, so a change after addTo is reported before any variable is set.
        notifyChangedBeforeBind(epoxyViewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged(visibilityState, object);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // viewState is checked first, so delegate is not tried if id 205 fails. Ids 205 and 51
        // must match those used in the diffing setDataBindingVariables.
        if (!dataBinding.setVariable(BR.viewState, this.viewState)) {
            throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!dataBinding.setVariable(BR.delegate, this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> epoxyModel) {
        // A previous model of another class cannot be diffed, so both variables are set through the full setDataBindingVariables,
        // which can throw.
        if (!(epoxyModel instanceof TodayBannerBindingModel)) {
            // The return leaves the diffing code below to previous models of this class.
            setDataBindingVariables(dataBinding);
            return;
        }
        // The cast cannot fail after the instanceof check; the previous model's fields are read
        // directly.
        TodayBannerBindingModel todayBannerBindingModel = (TodayBannerBindingModel) epoxyModel;
        TodayBannerViewState todayBannerViewState = todayBannerBindingModel.viewState;
        TodayBannerViewState todayBannerViewState2 = this.viewState;
        // viewState is compared by equals, with null matching only null. It is passed to setVariable only
        // when it changed.
        if (todayBannerViewState2 == null ? todayBannerViewState != null : !todayBannerViewState2.equals(todayBannerViewState)) {
            // The result of setVariable is not checked here. Example: previous state set, current
            // null gives setVariable(viewState, null).
            dataBinding.setVariable(BR.viewState, this.viewState);
        }
        // The delegate is rebound only when its presence changes
        TodayCallbacks todayCallbacks = todayBannerBindingModel.delegate;
        TodayCallbacks todayCallbacks2 = this.delegate;
        if ((todayCallbacks2 == null) != (todayCallbacks == null)) {
            // Moving from one non-null delegate to another passes nothing to setVariable, so the
            // binding is not handed the new callbacks here.
            dataBinding.setVariable(BR.delegate, this.delegate);
        }
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        // No listener is involved; the base class alone handles the visibility values.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void handleVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        if (this.onModelVisibilityChangedListener != null) {
            // The listener is called before super.onVisibilityStateChanged.
            this.onModelVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void notifyBound(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The bound listener, if set, runs before validateStateHasNotChangedSinceAdded receives the position.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }
        // The check runs whether or not a listener is set, and after it, so a change the listener
        // makes is compared too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void notifyChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Same check as notifyBound, reported as a change between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TodayBannerBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TodayBannerBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public TodayBannerBindingModel setIds(Number... numberArr) {
        // The numbers go to the base id(Number...), which combines them into one id.
        super.id(numberArr);
        return this;
    }

    @Override
    public TodayBannerBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TodayBannerBindingModel)) {
            return false;
        }
        // The base model's equality is checked before any field of this class.
        if (!super.equals(o)) {
            return false;
        }
        TodayBannerBindingModel todayBannerBindingModel = (TodayBannerBindingModel) o;
        // Each listener pair matches when both are set or both are null.
        if ((this.onModelBoundListener == null) != (todayBannerBindingModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (todayBannerBindingModel.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (todayBannerBindingModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        TodayBannerViewState todayBannerViewState = this.viewState;
        // Null matches only null; otherwise TodayBannerViewState.equals decides.
        if (todayBannerViewState == null ? todayBannerBindingModel.viewState != null : !todayBannerViewState.equals(todayBannerBindingModel.viewState)) {
            return false;
        }
        TodayCallbacks todayCallbacks = this.delegate;
        // Any two non-null delegates match, the same rule the diffing bind applies.
        if ((todayCallbacks == null) != (todayBannerBindingModel.delegate == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in equals order with wrapping int arithmetic; 961 is 31 times 31.
        // Example: base hash 0, no listeners, view state hash 2, delegate set: the prefix is 0,
        // (0+2)*31 = 62, and the return adds 1 for 63.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 961) + (this.viewState != null ? this.viewState.hashCode() : 0)) * 31;
        return hashCode + (this.delegate != null ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The delegate is printed by its own toString, which equals ignores.
        sb.append("TodayBannerBindingModel_{viewState=");
        sb.append(this.viewState);
        sb.append(", delegate=");
        sb.append(this.delegate);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
