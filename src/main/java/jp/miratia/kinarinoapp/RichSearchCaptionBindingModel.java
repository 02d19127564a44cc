/*
 * Models a caption row holding a single title string, bound into the rich_search_caption layout
 * through data binding for an Epoxy list. The title is set through a chained setter guarded by
 * onMutation before addTo hands the model to a controller and records it for debug validation. The
 * validate calls around each bind, equals, hashCode and the diffing bind all see the same state:
 * the title by value and the three lifecycle listeners by presence.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;

/**
 * Only one binding variable travels through this model, so a title change is the only thing the
 * diffing bind can write.
 */
public class RichSearchCaptionBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Called after each bind when set; only its presence counts for equality.
     */
    private OnModelBoundListener<RichSearchCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    /**
     * Called after the base class unbinds; compared as null or non-null.
     */
    private OnModelUnboundListener<RichSearchCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    /**
     * Hears each visibility state before the base class; identity does not matter for equality.
     */
    private OnModelVisibilityStateChangedListener<RichSearchCaptionBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;
    /**
     * Compared with String.equals, so two models whose titles hold the same text but are distinct
     * objects are equal and skip the rebind.
     */
    private String title;

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        // The layout must hold a title variable, or the full bind throws.
        return R.layout.rich_search_caption;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // The title must be passed with the same number here and in the diffing setDataBindingVariables. A false result throws, so a
        // layout without this variable fails on its first bind.
        if(!binding.setVariable(BR.title, this.title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another class cannot be diffed, so the title is written in full
        // through the full setDataBindingVariables.
        if(!(previousModel instanceof RichSearchCaptionBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        RichSearchCaptionBindingModel that = (RichSearchCaptionBindingModel) previousModel;
        // Equal titles, or two nulls, write nothing. For example, a previous title of "a" and a
        // new null one reach the check that.title != null, which is true, so null is written.
        if(this.title == null ? that.title != null : !this.title.equals(that.title)) {
            binding.setVariable(BR.title, this.title);
        }
    }

    /**
     * Narrows the holder type and passes everything to the base class.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * The listener runs before the check, so a title change made inside it can make the check
     * fail.
     */
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if(boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // The cast throws ClassCastException for a holder that is not a DataBindingHolder.
        handlePostBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener is told before the base class handles the state.
        if(onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base class unbinds first, then the listener is called.
        super.unbind(holder);
        if(unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        // Casts and forwards to the typed overload.
        handlePreBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Runs before the title is written, so a title set after addTo is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public RichSearchCaptionBindingModel title(String title) {
        // Checked before the write, so a rejected change keeps the old title.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public RichSearchCaptionBindingModel id(long id) {
        // Returns the subclass so id can sit in a chain.
        super.id(id);
        return this;
    }

    /**
     * The id may be built from several numbers, unlike the single long taken by id(long).
     */
    public RichSearchCaptionBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public RichSearchCaptionBindingModel id(CharSequence key) {
        // Text key form of id, chained alike.
        super.id(key);
        return this;
    }

    @Override
    public RichSearchCaptionBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Keeps the chain typed as this class.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added before addWithDebugValidation, so the captured state is the one held
        // at add time.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // Identity, type and base fields are checked before the fields of this class.
        if (this == o) return true;
        if (!(o instanceof RichSearchCaptionBindingModel)) return false;
        if (!super.equals(o)) return false;
        RichSearchCaptionBindingModel that = (RichSearchCaptionBindingModel) o;
        // Listeners are compared only by presence, so distinct non-null listeners still give equal
        // models.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if(this.title == null ? that.title != null : !this.title.equals(that.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the fields the same way equals compares them. With base hash h and every field
        // null the result is h * 31^5, that is h * 28629151, wrapped to int; a bound listener
        // alone adds 31^4 = 923521.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        // empty slot
        result = 31 * result;
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null title prints as null, followed by the base class text.
        return "RichSearchCaptionBindingModel_{" +
                "title=" + title +
                "}" + super.toString();
    }
}
