/*
 * Epoxy list model for the small rich reading element, mirroring the medium and large models with
 * RichSmallReadingModel.Holder and the readings_rich_small_element layout. Chained setters call
 * onMutation before storing viewState, bookmarkViewState or delegate. Epoxy's callbacks enter
 * through the overridden hooks and pass to dispatch methods that call the base class and any
 * optional bound, unbound or visibility-state listener. Once addTo has run, handlePreBind and
 * dispatchBind both call validateStateHasNotChangedSinceAdded with the position. equals and
 * hashCode cover the data fields and listener presence, so Epoxy's diffing treats models with
 * equal data and the same set of listeners as the same.
 */
package app.readinglist.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView;

public class ReadingsRichSmallElementBindingModel_ extends RichSmallReadingModel implements GeneratedModel {
    /**
     * Optional callbacks, where null disables each one. Only whether each is set counts in equals
     * and hashCode.
     */
    private OnModelBoundListener<ReadingsRichSmallElementBindingModel_, RichSmallReadingModel.Holder> bindListener;
    private OnModelUnboundListener<ReadingsRichSmallElementBindingModel_, RichSmallReadingModel.Holder> unbindListener;
    private OnModelVisibilityStateChangedListener<ReadingsRichSmallElementBindingModel_, RichSmallReadingModel.Holder> visibilityStateListener;

    public ReadingsRichSmallElementBindingModel_() {
    }

    /**
     * Goes through dispatchVisibilityChanged, which calls the super method rather than this
     * override, so the hand-off cannot loop.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RichSmallReadingModel.Holder object) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RichSmallReadingModel.Holder object) {
        dispatchVisibilityStateChanged(visibilityState, object);
    }

    /**
     * dispatchUnbind calls super.unbind, not this override, which keeps the two from recursing
     * into each other.
     */
    @Override
    public void unbind(RichSmallReadingModel.Holder object) {
        dispatchUnbind(object);
    }

    /**
     * Runs once the view is bound. The cast expects the holder from createNewHolder, and anything
     * else throws ClassCastException.
     */
    @Override
    public void handlePostBind(Object object, int position) {
        dispatchBind((RichSmallReadingModel.Holder) object, position);
    }

    /**
     * Each setter calls onMutation() before writing its field and returns this for chaining.
     */
    public ReadingsRichSmallElementBindingModel_ bookmarkViewState(final BookmarkViewState bookmarkViewState) {
        this.onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        rejectChangedAfterAdd(epoxyViewHolder, (RichSmallReadingModel.Holder) object, position);
    }

    @Override
    protected RichSmallReadingModel.Holder createNewHolder(ViewParent viewParent) {
        return new RichSmallReadingModel.Holder();
    }

    /**
     * Same onMutation, assign, return-this pattern. The delegate counts in equals and hashCode, so
     * replacing it after addTo is detected.
     */
    public ReadingsRichSmallElementBindingModel_ delegate(final ReadingsRichView readingsRichView) {
        this.onMutation();
        this.delegate = readingsRichView;
        return this;
    }

    /**
     * The listener, when set, runs before validateStateHasNotChangedSinceAdded, so validateStateHasNotChangedSinceAdded sees the model after the listener returns.
     */
    public void dispatchBind(RichSmallReadingModel.Holder holder, int position) {
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Passes only the message and position. This message distinguishes the pre-bind check from the
     * one made during binding.
     */
    public void rejectChangedAfterAdd(EpoxyViewHolder infoEpoxyHolder, RichSmallReadingModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        // Order of checks: identity, then class, then base-class equals, and only after that the
        // fields of this model.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReadingsRichSmallElementBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReadingsRichSmallElementBindingModel_ readingsRichSmallElementBindingModel_ = (ReadingsRichSmallElementBindingModel_) o;
        // Listener presence only: one null and one set means unequal, while two different set
        // listeners count as equal, in line with the 1 or 0 in hashCode.
        if ((this.bindListener == null) != (readingsRichSmallElementBindingModel_.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (readingsRichSmallElementBindingModel_.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (readingsRichSmallElementBindingModel_.visibilityStateListener == null)) {
            return false;
        }
        // Null-safe, where both null is equal, exactly one null is unequal, and otherwise the
        // field's equals is used.
        if (this.viewState != null ? !this.viewState.equals(readingsRichSmallElementBindingModel_.viewState) : readingsRichSmallElementBindingModel_.viewState != null) {
            return false;
        }
        if (this.bookmarkViewState != null ? !this.bookmarkViewState.equals(readingsRichSmallElementBindingModel_.bookmarkViewState) : readingsRichSmallElementBindingModel_.bookmarkViewState != null) {
            return false;
        }
        if (this.delegate != null ? !this.delegate.equals(readingsRichSmallElementBindingModel_.delegate) : readingsRichSmallElementBindingModel_.delegate != null) {
            return false;
        }
        return true;
    }

    /**
     * Covariant return so id can be chained with the setters.
     */
    @Override
    public ReadingsRichSmallElementBindingModel_ id(long id) {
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
     * Only sets the model id from the given text through the base id(CharSequence), returning
     * this.
     */
    public ReadingsRichSmallElementBindingModel_ setLayoutKey(CharSequence layoutKey) {
        super.id(layoutKey);
        return this;
    }

    /**
     * Follows the same onMutation pattern, with viewState as the first data field in equals,
     * hashCode and toString.
     */
    public ReadingsRichSmallElementBindingModel_ viewState(final ReadingListElementViewState.Rich.Small Small) {
        this.onMutation();
        this.viewState = Small;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // layout resource id
        return R.layout.readings_rich_small_element;
    }

    @Override
    public String toString() {
        // Three data fields first, then the base model's own toString appended.
        return "ReadingsRichSmallElementBindingModel_{viewState=" + this.viewState + ", bookmarkViewState=" + this.bookmarkViewState + ", delegate=" + this.delegate + "}" + super.toString();
    }

    /**
     * Calls the super method directly, so the override is not re-entered, and no listener is
     * involved for this event.
     */
    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RichSmallReadingModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Multiply-by-31 folding, where a listener adds 1 if set and 0 if null. Example:
        // super.hashCode() of 1 with only unbindListener set gives (1*31+0)*31+1 = 962 here.
        int hashCode = (((super.hashCode() * 31) + (this.bindListener != null ? 1 : 0)) * 31) + (this.unbindListener != null ? 1 : 0);
        if (this.visibilityStateListener != null) {
            i = 1;
        }
        // The fixed 0 term still adds a *31 step before viewState. Null fields contribute 0, and
        // int overflow wraps.
        return (((((((((hashCode * 31) + i) * 31) + 0) * 31) + (this.viewState != null ? this.viewState.hashCode() : 0)) * 31) + (this.bookmarkViewState != null ? this.bookmarkViewState.hashCode() : 0)) * 31) + (this.delegate != null ? this.delegate.hashCode() : 0);
  }

    /**
     * The listener runs before onVisibilityStateChanged, whereas dispatchUnbind calls super.unbind first.
     */
    public void dispatchVisibilityStateChanged(int visibilityState, RichSmallReadingModel.Holder holder) {
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * super.unbind runs first and the unbound listener after it, the reverse of the bind and
     * visibility-state order, so the listener sees the holder after the base unbind has finished.
     */
    public void dispatchUnbind(RichSmallReadingModel.Holder holder) {
        super.unbind(holder);
        if (this.unbindListener != null) {
            this.unbindListener.onModelUnbound(this, holder);
        }
    }
}
