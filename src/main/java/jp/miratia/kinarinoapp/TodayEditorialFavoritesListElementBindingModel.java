/*
 * Describes a row for the Epoxy RecyclerView library, inflated from
 * today_editorial_favorites_list_element and bound through three data-binding variables: a
 * ReadingListElementViewState.Normal, a BookmarkViewState and a TodayCallbacks delegate. Callers
 * set these with chained setters, each guarded by onMutation, before adding the model to a
 * controller. handlePreBind and handlePostBind then check that the model's state, as recorded by
 * addTo, still holds. The first bind pushes all three variables and fails fast if the layout lacks
 * one. A rebind against an earlier model of this type pushes only those that differ. The two view
 * states take part in equals and hashCode by value, while the delegate and the listeners count
 * only by presence.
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
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class TodayEditorialFavoritesListElementBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Called from handlePostBind when present.
     */
    private OnModelBoundListener<TodayEditorialFavoritesListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Called from unbind when present, after the base class has unbound.
     */
    private OnModelUnboundListener<TodayEditorialFavoritesListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<TodayEditorialFavoritesListElementBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Bound to the layout's viewState variable and compared with its own equals when diffing.
     */
    private ReadingListElementViewState.Normal viewState;
    /**
     * Diffed separately from viewState, so a change to only the bookmark state reaches the binding
     * as a single variable update.
     */
    private BookmarkViewState bookmarkViewState;
    /**
     * Callback target for the layout. Only a change between null and non-null is seen by diffing
     * and equals.
     */
    private TodayCallbacks delegate;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout has no variable with that id. The failure
        // throws at once, so the variables after it are not set.
        if (!dataBinding.setVariable(BR.viewState, viewState)) {
            throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
            throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // A null previous model also fails instanceof, so the first bind goes through the full,
        // checked path.
        if (!(previousModel instanceof TodayEditorialFavoritesListElementBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        TodayEditorialFavoritesListElementBindingModel that = ((TodayEditorialFavoritesListElementBindingModel)previousModel);
        // The view state is pushed when the values differ or exactly one side is null. Two equal
        // view states leave the binding untouched.
        if(this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null) {
            dataBinding.setVariable(BR.viewState, this.viewState);
        }
        // For example, if only the bookmark state changed between binds, this is the only
        // setVariable call made.
        if(this.bookmarkViewState != null ? !this.bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
            dataBinding.setVariable(BR.bookmarkViewState, this.bookmarkViewState);
        }
        // A different non-null delegate is not pushed, matching equals, so the binding keeps the
        // delegate it already holds.
        if((this.delegate == null) != (that.delegate == null)) {
            dataBinding.setVariable(BR.delegate, this.delegate);
        }
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs before the listener is told.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    /**
     * onMutation runs first so the base model can flag a write made after the model was added to a
     * controller. The method then returns this model for chaining.
     */
    public TodayEditorialFavoritesListElementBindingModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
        onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    /**
     * Goes through onMutation like the other setters, because the delegate's presence feeds equals
     * and hashCode.
     */
    public TodayEditorialFavoritesListElementBindingModel delegate(TodayCallbacks delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * Notifies the bound listener, then checks that the model was not changed during binding.
     */
    @Override
    public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // The bound listener has already run, so any change it makes to the model is reported by
        // this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Listeners and the delegate are compared by presence only.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if (!(o instanceof TodayEditorialFavoritesListElementBindingModel)) return false;
        if (!super.equals(o)) return false;
        TodayEditorialFavoritesListElementBindingModel that = (TodayEditorialFavoritesListElementBindingModel) o;
        if((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        // Both view states decide equality through their own equals. Identity-based equals would
        // make every new instance count as a change.
        if(this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null) return false;
        if(this.bookmarkViewState != null ? !this.bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) return false;
        if((this.delegate == null) != (that.delegate == null)) return false;
        return true;
    }

    /**
     * Checks that the model was not changed after it was added to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base class adds the model first. addWithDebugValidation then records its state for
        // the pre-bind and post-bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public TodayEditorialFavoritesListElementBindingModel id(long id) {
        // Narrows the return type so id chains with this class's setters.
        super.id(id);
        return this;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal models hash alike. For example,
        // with r as the value before the viewState step, viewState hash v, a null bookmark and a
        // set delegate, the last three steps give 29791r + 961v + 1.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // slot without a field of its own
        result = 31 * result;
        result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
        result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
        result = 31 * result + (delegate == null ? 0 : 1);
        return result;
    }

    @Override
    public TodayEditorialFavoritesListElementBindingModel id(CharSequence key) {
        // Returns this model so a string key can chain with the setters.
        super.id(key);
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
        return R.layout.today_editorial_favorites_list_element;
    }

    @Override
    public TodayEditorialFavoritesListElementBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverrideCallback) {
        // Stores the callback in the base model and returns this model for chaining.
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * Accepts only the Normal variant of ReadingListElementViewState, so no other variant can
     * reach this layout through this setter.
     */
    public TodayEditorialFavoritesListElementBindingModel viewState(ReadingListElementViewState.Normal viewState) {
        onMutation();
        this.viewState = viewState;
        return this;
    }

    @Override
    public String toString() {
        // Prints the three binding fields through their own toString, with null printed as "null",
        // before the base description.
        return "TodayEditorialFavoritesListElementBindingModel_{"
                + "viewState=" + viewState
                + ", bookmarkViewState=" + bookmarkViewState
                + ", delegate=" + delegate
                + "}"
                + super.toString();
    }
}
