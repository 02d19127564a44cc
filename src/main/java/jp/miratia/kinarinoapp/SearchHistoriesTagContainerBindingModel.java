/*
 * Describes a search-history tag container as an Epoxy model that binds no data variables and only
 * chooses the search_histories_tag_container layout. Its content comes from the layout itself, so
 * both setDataBindingVariables overloads have nothing to set. Its identity is the base id plus
 * whether each of the three listeners is present. That identity decides when Epoxy treats two
 * instances as equal and when the add and bind checks report a change.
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

public class SearchHistoriesTagContainerBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Only boundListener has a setter here. All three listeners count toward equals and hashCode
     * only by being null or not.
     */
    private OnModelBoundListener boundListener;
    private OnModelUnboundListener onModelBuildFinishedListener;
    private OnModelVisibilityStateChangedListener clickListener;


    /**
     * The layout has no variables to fill from this model, so a full bind sets nothing.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // Both branches end with nothing set: the fallback calls the empty full bind, and a
        // same-class earlier model has no fields to diff.
        if (!(previousModel instanceof SearchHistoriesTagContainerBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }

    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        if (onModelBuildFinishedListener != null) {
            onModelBuildFinishedListener.onModelUnbound(this, holder);
        }
    }

    public SearchHistoriesTagContainerBindingModel setBoundListener(OnModelBoundListener boundListener) {
        // onMutation runs before the assignment, so setting a listener on a model already added to
        // a controller throws before the field changes. Going from null to non-null also changes
        // hashCode.
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The listener runs before validation, so if it changes the model, the "changed during the
        // bind call" error follows.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }


        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);


    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder dataBindingHolder, int position) {


        // This compares the model's present hash with the hash taken when it was added, before any
        // binding happens.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchHistoriesTagContainerBindingModel)) return false;
        // With no data fields, equality depends on the base id and state plus listener presence.
        if (!super.equals(o)) return false;
        SearchHistoriesTagContainerBindingModel that = (SearchHistoriesTagContainerBindingModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((onModelBuildFinishedListener == null) != (that.onModelBuildFinishedListener == null))
            return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;

        return true;
    }

    @Override
    public SearchHistoriesTagContainerBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This records the model with the controller, which the later validate calls need.
        addWithDebugValidation(controller);
    }

    @Override
    public SearchHistoriesTagContainerBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public SearchHistoriesTagContainerBindingModel setIds(Number... key) {
        // The base class builds a single id from all the given numbers.
        super.id(key);
        return this;
    }

    @Override
    public int hashCode() {
        // Only listener presence is mixed into the base hash. For example, with base hash h and
        // only boundListener set, the result is 961·(31·h + 1)·31, which is 923521·h + 29791.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (onModelBuildFinishedListener != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        // empty slot that always adds 0
        result = 31 * result;
        return result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int height, int width, final DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, height, width, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // This listener is told about visibility-state changes before the base class.
        if (clickListener != null) {
            clickListener.onVisibilityStateChanged(this, holder, visibilityState);
        }


        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public SearchHistoriesTagContainerBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        return R.layout.search_histories_tag_container;
    }

    @Override
    public String toString() {
        // Nothing of this class is printed, only an empty brace pair ahead of the base
        // description.
        return "SearchHistoriesTagContainerBindingModel_{"

                + "}" + super.toString();
    }
}
