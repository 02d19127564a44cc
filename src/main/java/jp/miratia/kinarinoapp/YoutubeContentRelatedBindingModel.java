/*
 * Describes a row for the Epoxy RecyclerView library, inflated from youtube_content_related, whose
 * only data-binding variable is a title string. Callers set the title and optional bound or
 * unbound listeners with chained setters, each guarded by onMutation, and then add the model to a
 * controller. addTo records the model's state, and handlePreBind and handlePostBind check that the
 * state still holds at bind time. A first bind pushes the title and throws if the layout lacks
 * that variable. A rebind against an earlier model of this type pushes the title only when it
 * differs. equals and hashCode use the title by value and the listeners only by presence.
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

public class YoutubeContentRelatedBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements GeneratedModel<com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Set through onBind and called from handlePostBind.
     */
    private OnModelBoundListener<YoutubeContentRelatedBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Set through onUnbind and called from unbind after the base class has unbound.
     */
    private OnModelUnboundListener<YoutubeContentRelatedBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Invoked from onVisibilityStateChanged when present.
     */
    private OnModelVisibilityStateChangedListener<YoutubeContentRelatedBindingModel, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Bound to the layout's title variable. A null title is pushed as null.
     */
    private String title;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout declares no title variable, and that is turned
        // into an exception here.
        if (!dataBinding.setVariable(BR.title, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // A null previous model also fails instanceof, so the first bind takes the checked full
        // path.
        if (!(previousModel instanceof YoutubeContentRelatedBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        YoutubeContentRelatedBindingModel that = ((YoutubeContentRelatedBindingModel)previousModel);
        // For example, "A" against a previous "A" skips, "A" against a previous null pushes "A",
        // and null against a previous "A" pushes null.
        if(this.title != null ? !this.title.equals(that.title) : that.title != null) {
            dataBinding.setVariable(BR.title, this.title);
        }
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs first, and the listener is told afterwards.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    /**
     * Notifies the bound listener, then checks that the model was not changed during binding.
     */
    @Override
    public void handlePostBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        // The listener runs before this check, so a title change made inside it is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Checks that the model was not changed after it was added to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public YoutubeContentRelatedBindingModel id(long id) {
        // Narrows the return type so id chains with title and the listener setters.
        super.id(id);
        return this;
    }

    /**
     * Listeners are compared by presence only.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if (!(o instanceof YoutubeContentRelatedBindingModel)) return false;
        if (!super.equals(o)) return false;
        YoutubeContentRelatedBindingModel that = (YoutubeContentRelatedBindingModel) o;
        if((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        // The titles compare with String.equals, so two distinct strings holding the same
        // characters count as equal.
        if(this.title != null ? !this.title.equals(that.title) : that.title != null) return false;
        return true;
    }

    @Override
    public YoutubeContentRelatedBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base class adds the model first. addWithDebugValidation then records its state for
        // the bind-time checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The base id(Number...) combines all the numbers into this model's single id.
     */
    public YoutubeContentRelatedBindingModel addIds(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Passing null removes the listener. Setting or clearing it changes equals and hashCode, which
     * is why onMutation guards it.
     */
    public YoutubeContentRelatedBindingModel onBind(OnModelBoundListener<YoutubeContentRelatedBindingModel, DataBindingHolder> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The listener is stored the same way as in onBind and runs from unbind. Null removes it.
     */
    public YoutubeContentRelatedBindingModel onUnbind(OnModelUnboundListener<YoutubeContentRelatedBindingModel, DataBindingHolder> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public int hashCode() {
        // Listeners add 0 or 1 and the title adds its String hash. For example, the title "a" adds
        // 97 after the final multiply by 31.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // slot without a field of its own
        result = 31 * result;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    /**
     * Notify any listener when the view's visibility state changes
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener hears the new state before the base model handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Pass-through: the percentages and pixel sizes reach the base model unchanged.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    protected int getDefaultLayout() {
        // This is the layout inflated unless another layout is set on the model.
        return R.layout.youtube_content_related;
    }

    @Override
    public YoutubeContentRelatedBindingModel spanSizeOverride(SpanSizeOverrideCallback spanSizeOverrideCallback) {
        // Stores the callback in the base model and returns this model for chaining.
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * onMutation runs before the write so the base model can flag a title change made after the
     * model was added to a controller.
     */
    public YoutubeContentRelatedBindingModel title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        // Shows the title, printed as "null" when unset, ahead of the base description.
        return "YoutubeContentRelatedBindingModel_{"
                + "title=" + title
                + "}"
                + super.toString();
    }
}
