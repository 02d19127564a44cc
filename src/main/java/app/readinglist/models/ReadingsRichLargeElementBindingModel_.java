/*
 * Epoxy list model for the large rich reading element: it holds a view state, a bookmark view
 * state and a delegate, and it inflates readings_rich_large_element. Epoxy's bind, unbind and
 * visibility callbacks go through dispatch methods that wrap the base-class behaviour with
 * optional listeners. The chained setters call onMutation first. After addTo, both handlePreBind
 * and dispatchBind call validateStateHasNotChangedSinceAdded with the position. equals and
 * hashCode cover the three data fields plus whether each listener is set, which Epoxy's diffing
 * relies on to tell whether a rebuilt model differs from the one shown.
 */
package app.readinglist.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView;

public class ReadingsRichLargeElementBindingModel_ extends RichLargeReadingModel implements GeneratedModel {
    /**
     * Optional callbacks, where null means none. equals and hashCode look only at whether each one
     * is set, so two models holding different listener instances still compare equal.
     */
    private OnModelBoundListener<ReadingsRichLargeElementBindingModel_, RichLargeReadingModel.Holder> bindListener;
    private OnModelUnboundListener<ReadingsRichLargeElementBindingModel_, RichLargeReadingModel.Holder> unbindListener;
    private OnModelVisibilityStateChangedListener<ReadingsRichLargeElementBindingModel_, RichLargeReadingModel.Holder> visibilityStateListener;

    public ReadingsRichLargeElementBindingModel_() {
    }

    /**
     * Forwards to dispatchVisibilityChanged, which calls the super version rather than this
     * override, so the routing does not loop back here.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RichLargeReadingModel.Holder object) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RichLargeReadingModel.Holder object) {
        dispatchVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Goes through dispatchUnbind, which calls super.unbind directly, so overriding unbind here
     * does not recurse.
     */
    @Override
    public void unbind(RichLargeReadingModel.Holder object) {
        dispatchUnbind(object);
    }

    /**
     * Runs after the view is bound. The cast expects the holder built by createNewHolder, and any
     * other object fails with ClassCastException.
     */
    @Override
    public void handlePostBind(Object object, int position) {
        dispatchBind((RichLargeReadingModel.Holder) object, position);
    }

    /**
     * Each setter calls onMutation() before writing its field and returns this, so calls can be chained.
     */
    public ReadingsRichLargeElementBindingModel_ bookmarkViewState(final BookmarkViewState bookmarkViewState) {
        this.onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    /**
     * Runs before the bind. A change made between addTo and binding is caught here, and a change
     * made inside the bind listener is caught later by dispatchBind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        rejectChangedAfterAdd(epoxyViewHolder, (RichLargeReadingModel.Holder) object, position);
    }

    /**
     * The parent is not consulted, and each call returns a new, empty holder.
     */
    @Override
    protected RichLargeReadingModel.Holder createNewHolder(ViewParent viewParent) {
        return new RichLargeReadingModel.Holder();
    }

    /**
     * Uses the same onMutation-then-assign pattern as bookmarkViewState. The delegate takes part
     * in equals and hashCode, so replacing it after addTo shows up in the validation checks.
     */
    public ReadingsRichLargeElementBindingModel_ delegate(final ReadingsRichView readingsRichView) {
        this.onMutation();
        this.delegate = readingsRichView;
        return this;
    }

    /**
     * The bound listener, when set, runs before validateStateHasNotChangedSinceAdded, so validateStateHasNotChangedSinceAdded sees the model as the listener left it.
     */
    public void dispatchBind(RichLargeReadingModel.Holder holder, int position) {
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Only the position is passed on, with a message that tells this check apart from the one in
     * dispatchBind.
     */
    public void rejectChangedAfterAdd(EpoxyViewHolder infoEpoxyHolder, RichLargeReadingModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        // Checks run in this order: identity, then type, then the base-class fields. A model of
        // another class never reaches the field-by-field comparison.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReadingsRichLargeElementBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReadingsRichLargeElementBindingModel_ readingsRichLargeElementBindingModel_ = (ReadingsRichLargeElementBindingModel_) o;
        // Listeners are compared by presence only. If one is set and the other is null they
        // differ, while two different non-null listeners count as equal, matching the 1 or 0 that
        // hashCode adds.
        if ((this.bindListener == null) != (readingsRichLargeElementBindingModel_.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (readingsRichLargeElementBindingModel_.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (readingsRichLargeElementBindingModel_.visibilityStateListener == null)) {
            return false;
        }
        // Null-safe field comparison: two nulls are equal, a null and a non-null are not, and
        // otherwise the field's own equals decides.
        if (this.viewState != null ? !this.viewState.equals(readingsRichLargeElementBindingModel_.viewState) : readingsRichLargeElementBindingModel_.viewState != null) {
            return false;
        }
        if (this.bookmarkViewState != null ? !this.bookmarkViewState.equals(readingsRichLargeElementBindingModel_.bookmarkViewState) : readingsRichLargeElementBindingModel_.bookmarkViewState != null) {
            return false;
        }
        if (this.delegate != null ? !this.delegate.equals(readingsRichLargeElementBindingModel_.delegate) : readingsRichLargeElementBindingModel_.delegate != null) {
            return false;
        }
        return true;
    }

    /**
     * Narrows the return type so id can sit inside a setter chain.
     */
    @Override
    public ReadingsRichLargeElementBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * super.addTo runs before addWithDebugValidation, and both receive the same controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Only sets the model id, taken from the given text through the base id(CharSequence), and
     * returns this.
     */
    public ReadingsRichLargeElementBindingModel_ setLayoutKey(CharSequence layoutKey) {
        super.id(layoutKey);
        return this;
    }

    /**
     * Follows the same onMutation pattern. viewState is the first data field in equals, hashCode
     * and toString.
     */
    public ReadingsRichLargeElementBindingModel_ viewState(final ReadingListElementViewState.Rich.Large Large) {
        this.onMutation();
        this.viewState = Large;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // layout resource id
        return R.layout.readings_rich_large_element;
    }

    /**
     * Prints the three data fields, then appends the base model's own toString.
     */
    @Override
    public String toString() {
        return "ReadingsRichLargeElementBindingModel_{viewState=" + this.viewState + ", bookmarkViewState=" + this.bookmarkViewState + ", delegate=" + this.delegate + "}" + super.toString();
    }

    /**
     * Calls super.onVisibilityChanged rather than the override, which avoids recursion. Unlike the
     * state-change path, no listener is consulted here.
     */
    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RichLargeReadingModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Each term is folded in as previous*31 plus the term, and a listener adds 1 when set and
        // 0 when null. Example: with super.hashCode() of 1, bindListener set and unbindListener
        // null, the result is (1*31+1)*31+0 = 992.
        int hashCode = (((super.hashCode() * 31) + (this.bindListener != null ? 1 : 0)) * 31) + (this.unbindListener != null ? 1 : 0);
        if (this.visibilityStateListener != null) {
            i = 1;
        }
        // The fixed 0 term still multiplies the running value by 31, shifting the later fields.
        // All arithmetic is int and wraps silently on overflow.
        return (((((((((hashCode * 31) + i) * 31) + 0) * 31) + (this.viewState != null ? this.viewState.hashCode() : 0)) * 31) + (this.bookmarkViewState != null ? this.bookmarkViewState.hashCode() : 0)) * 31) + (this.delegate != null ? this.delegate.hashCode() : 0);
  }

    /**
     * Here the listener runs before onVisibilityStateChanged, while unbind calls super.unbind before its listener.
     */
    public void dispatchVisibilityStateChanged(int visibilityState, RichLargeReadingModel.Holder holder) {
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Hands the callback to the base spanSizeOverride and returns this for chaining.
     */
    public ReadingsRichLargeElementBindingModel_ setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * The order is the reverse of the visibility dispatch: super.unbind runs first, then the unbound
     * listener.
     */
    public void dispatchUnbind(RichLargeReadingModel.Holder holder) {
        super.unbind(holder);
        if (this.unbindListener != null) {
            this.unbindListener.onModelUnbound(this, holder);
        }
    }
}
