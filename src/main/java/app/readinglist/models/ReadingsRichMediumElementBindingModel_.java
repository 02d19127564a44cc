/*
 * Epoxy list model for the medium rich reading element, built the same way as its large and small
 * counterparts but typed to RichMediumReadingModel.Holder and inflating
 * readings_rich_medium_element. Three data fields (viewState, bookmarkViewState, delegate) are set
 * through chained setters that call onMutation first. Epoxy's lifecycle calls flow from the
 * overridden hooks into dispatch methods, which add optional bound, unbound and visibility-state
 * listeners around the base behaviour. After addTo, handlePreBind and handlePostBind both run
 * validateStateHasNotChangedSinceAdded with the position. equals and hashCode compare the data
 * fields and whether each listener is present, which drives Epoxy's diffing.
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

public class ReadingsRichMediumElementBindingModel_ extends RichMediumReadingModel implements GeneratedModel {
    /**
     * Each listener is optional and null disables it. Only its presence, not its identity, feeds
     * equals and hashCode.
     */
    private OnModelBoundListener<ReadingsRichMediumElementBindingModel_, RichMediumReadingModel.Holder> bindListener;
    private OnModelUnboundListener<ReadingsRichMediumElementBindingModel_, RichMediumReadingModel.Holder> unbindListener;
    private OnModelVisibilityStateChangedListener<ReadingsRichMediumElementBindingModel_, RichMediumReadingModel.Holder> visibilityStateListener;

    public ReadingsRichMediumElementBindingModel_() {
    }

    /**
     * Delegates to dispatchVisibilityChanged. That method calls super.onVisibilityChanged
     * directly, so this override is not re-entered.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RichMediumReadingModel.Holder object) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Routed through dispatchVisibilityStateChanged so that the optional listener can run before
     * the base handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, RichMediumReadingModel.Holder object) {
        dispatchVisibilityStateChanged(visibilityState, object);
    }

    /**
     * dispatchUnbind calls super.unbind, not this method, which keeps the override from calling
     * itself.
     */
    @Override
    public void unbind(RichMediumReadingModel.Holder object) {
        dispatchUnbind(object);
    }

    /**
     * The setter calls onMutation() before assigning the field, then returns this for chaining.
     */
    public ReadingsRichMediumElementBindingModel_ bookmarkViewState(final BookmarkViewState bookmarkViewState) {
        this.onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    @Override
    protected RichMediumReadingModel.Holder createNewHolder(ViewParent viewParent) {
        return new RichMediumReadingModel.Holder();
    }

    @Override
    public void handlePostBind(Object object, int position) {
        dispatchBind((RichMediumReadingModel.Holder) object, position);
    }

    /**
     * Calls onMutation, assigns, and returns this. The delegate is part of equals and hashCode, so
     * changing it after the model was added is seen by the validation checks.
     */
    public ReadingsRichMediumElementBindingModel_ delegate(final ReadingsRichView readingsRichView) {
        this.onMutation();
        this.delegate = readingsRichView;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        // The holder cast happens here, before rejectChangedAfterAdd passes its message and
        // position to validateStateHasNotChangedSinceAdded.
        rejectChangedAfterAdd(epoxyViewHolder, (RichMediumReadingModel.Holder) object, position);
    }

    /**
     * The bound listener, when set, runs first, and validateStateHasNotChangedSinceAdded is called afterwards with the same position.
     */
    public void dispatchBind(RichMediumReadingModel.Holder holder, int position) {
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Only the message and position reach the validation. The message marks this as the check for
     * changes made between adding and binding.
     */
    public void rejectChangedAfterAdd(EpoxyViewHolder infoEpoxyHolder, RichMediumReadingModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns the concrete type so the call chains with the other setters.
     */
    @Override
    public ReadingsRichMediumElementBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Only sets the model id from the given text via the base id(CharSequence), then returns this.
     */
    public ReadingsRichMediumElementBindingModel_ setLayoutKey(CharSequence layoutKey) {
        super.id(layoutKey);
        return this;
    }

    /**
     * Same onMutation-then-assign pattern; viewState is the first data field compared in equals.
     */
    public ReadingsRichMediumElementBindingModel_ viewState(final ReadingListElementViewState.Rich.Medium Medium) {
        this.onMutation();
        this.viewState = Medium;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // layout resource id
        return R.layout.readings_rich_medium_element;
    }

    @Override
    public boolean equals(Object o) {
        // Identity first, then the type check, then the base-class equals, before any field of
        // this class is read.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReadingsRichMediumElementBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReadingsRichMediumElementBindingModel_ readingsRichMediumElementBindingModel_ = (ReadingsRichMediumElementBindingModel_) o;
        // Presence test: equal only if both listeners are null or both are non-null, even when the
        // two non-null objects differ.
        if ((this.bindListener == null) != (readingsRichMediumElementBindingModel_.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (readingsRichMediumElementBindingModel_.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (readingsRichMediumElementBindingModel_.visibilityStateListener == null)) {
            return false;
        }
        // Null-safe comparison, where two nulls match, a null against a non-null does not, and
        // otherwise the field's equals decides.
        if (this.viewState != null ? !this.viewState.equals(readingsRichMediumElementBindingModel_.viewState) : readingsRichMediumElementBindingModel_.viewState != null) {
            return false;
        }
        if (this.bookmarkViewState != null ? !this.bookmarkViewState.equals(readingsRichMediumElementBindingModel_.bookmarkViewState) : readingsRichMediumElementBindingModel_.bookmarkViewState != null) {
            return false;
        }
        if (this.delegate != null ? !this.delegate.equals(readingsRichMediumElementBindingModel_.delegate) : readingsRichMediumElementBindingModel_.delegate != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists the three data fields and then appends the base model's toString.
        return "ReadingsRichMediumElementBindingModel_{viewState=" + this.viewState + ", bookmarkViewState=" + this.bookmarkViewState + ", delegate=" + this.delegate + "}" + super.toString();
    }

    /**
     * No listener exists for this event, so the call goes straight to super.onVisibilityChanged,
     * which also avoids recursing into the override.
     */
    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RichMediumReadingModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * super.addTo must run before addWithDebugValidation, and both receive the same controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The visibility listener runs before onVisibilityStateChanged.
     */
    public void dispatchVisibilityStateChanged(int visibilityState, RichMediumReadingModel.Holder holder) {
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Passes the callback to the base spanSizeOverride and returns this so it can be chained.
     */
    public ReadingsRichMediumElementBindingModel_ setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * super.unbind runs before the unbound listener, the opposite order from bind and visibility dispatch.
     */
    public void dispatchUnbind(RichMediumReadingModel.Holder holder) {
        super.unbind(holder);
        if (this.unbindListener != null) {
            this.unbindListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Hash built with multiply-by-31 steps, where a listener adds 1 when set and 0 when null.
        // Example: super.hashCode() of 2 with no listeners gives (2*31+0)*31+0 = 1922 at this
        // point.
        int hashCode = (((super.hashCode() * 31) + (this.bindListener != null ? 1 : 0)) * 31) + (this.unbindListener != null ? 1 : 0);
        if (this.visibilityStateListener != null) {
            i = 1;
        }
        // The constant 0 term still costs a *31 step, so it shifts the fields after it. Null
        // fields add 0, and the int arithmetic wraps on overflow.
        return (((((((((hashCode * 31) + i) * 31) + 0) * 31) + (this.viewState != null ? this.viewState.hashCode() : 0)) * 31) + (this.bookmarkViewState != null ? this.bookmarkViewState.hashCode() : 0)) * 31) + (this.delegate != null ? this.delegate.hashCode() : 0);
  }
}
