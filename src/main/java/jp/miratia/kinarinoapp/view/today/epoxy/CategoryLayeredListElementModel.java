/*
 * Epoxy model for a RenveLia row that inflates image_text_row and reuses RenveLiaItemModel's
 * holder. Its chained setters store a RenveLiaElement and a RenveLiaListener, calling onMutation
 * first. During binding, handlePreBind and handlePostBind check that the model has not changed
 * since addTo recorded it, and the post-bind step first notifies an optional bound listener.
 * Unbind and visibility events are passed to the superclass and to optional listeners. equals and
 * hashCode use the superclass state, the element, the delegate, and only whether each listener is
 * present.
 */
package jp.miratia.kinarinoapp.view.today.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement;
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener;

public class CategoryLayeredListElementModel extends RenveLiaItemModel implements GeneratedModel<RenveLiaItemModel.Holder> {
    @Override
    protected RenveLiaItemModel.Holder createNewHolder(ViewParent viewParent) {
        return new RenveLiaItemModel.Holder();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder object) {
        // Routed through notifyVisibilityChanged, which forwards to the superclass unchanged.
        notifyVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        notifyVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(Holder object) {
        notifyUnbound(object);
    }

    @Override
    public void handlePostBind(Holder object, int position) {
        // Runs after the view is bound, so the listener may observe the bound holder before the
        // change check runs.
        onBind(object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Holder object, int position) {
        // Runs before binding, so a change made after addTo is caught before the view shows stale
        // data.
        onModelChangedBeforeBind(epoxyViewHolder, object, position);
    }

    public CategoryLayeredListElementModel element(RenveLiaElement element) {
        // onMutation runs before the field changes, so Epoxy's guard against changing an added
        // model applies to this setter, as it does to delegate.
        onMutation();
        this.element = element;
        return this;
    }

    public CategoryLayeredListElementModel delegate(RenveLiaListener delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public void onBind(Holder holder, int position) {
        OnModelBoundListener listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // The check runs after the listener, so a listener that mutates this model makes the bind
        // fail.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CategoryLayeredListElementModel id(long id) {
        // Overridden only to return this type, which keeps setter chains such as
        // id(...).element(...) typed.
        super.id(id);
        return this;
    }

    @Override
    public CategoryLayeredListElementModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.image_text_row;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The model is added first and then addWithDebugValidation records its state. The later
        // validateStateHasNotChangedSinceAdded calls compare against that recorded state.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        int i = 0;
        // Each listener adds only 1 or 0, not its own hash, to match equals, which compares
        // listeners only by being null or not.
        int hashCode2 = (((hashCode * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0);
        if (this.visibilityListener != null) {
            i = 1;
        }
        // 961 is 31 times 31, so this folds in one more zero-valued term before the element.
        // Example: with super hash 0, only boundListener set, and element and delegate null, h2 is
        // 31. Then (31*31+0)*961 is 923521, and times 31 gives 28629151, which is the result.
        int hashCode3 = ((hashCode2 * 31) + i) * 961;
        RenveLiaElement renveLiaElement = this.element;
        int hashCode4 = (hashCode3 + (renveLiaElement != null ? renveLiaElement.hashCode() : 0)) * 31;
        RenveLiaListener renveLiaListener = this.delegate;
        return hashCode4 + (renveLiaListener != null ? renveLiaListener.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists only element and delegate, then appends the superclass's own text.
        return "CategoryLayeredListElementBindingModel_{element=" + this.element + ", delegate=" + this.delegate + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CategoryLayeredListElementModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CategoryLayeredListElementModel categoryLayeredListElementModel = (CategoryLayeredListElementModel) o;
        // Listeners are compared by presence only, so two models with different non-null listeners
        // still count as equal here.
        if ((this.boundListener == null) != (categoryLayeredListElementModel.boundListener == null) || (this.unboundListener == null) != (categoryLayeredListElementModel.unboundListener == null) || (this.visibilityListener == null) != (categoryLayeredListElementModel.visibilityListener == null)) {
            return false;
        }
        RenveLiaElement renveLiaElement = this.element;
        if (renveLiaElement == null ? categoryLayeredListElementModel.element != null : !renveLiaElement.equals(categoryLayeredListElementModel.element)) {
            return false;
        }
        RenveLiaListener renveLiaListener = this.delegate;
        return renveLiaListener == null ? categoryLayeredListElementModel.delegate == null : renveLiaListener.equals(categoryLayeredListElementModel.delegate);
    }

    public void notifyVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void notifyVisibilityStateChanged(int visibilityState, Holder holder) {
        // The visibility listener is called before the superclass handles the state, so it sees
        // the event first.
        OnModelVisibilityStateChangedListener listener = this.visibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void notifyUnbound(Holder holder) {
        // The superclass unbinds first and then the unbound listener is told, the reverse of the
        // visibility order.
        super.unbind(holder);
        OnModelUnboundListener listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    /**
     * Each of the three listeners is optional and is skipped when null.
     */
    private OnModelBoundListener boundListener;

    private OnModelUnboundListener unboundListener;

    private OnModelVisibilityStateChangedListener visibilityListener;
}
