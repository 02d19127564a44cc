/*
 * An Epoxy model for a press entry in the weather forecast detail footer, reusing
 * RichMediumReadingModel and its holder with the weather_forecast_detail_footer_content_press
 * layout. Epoxy's bind, unbind and visibility callbacks pass through dispatch methods, which
 * combine the superclass behaviour with optional listeners in a set order. The builder-style
 * setters for delegate, view state and bookmark state each call onMutation first and return this.
 * equals and hashCode cover those three inherited fields and whether each listener is present,
 * which lets Epoxy diff models and validate that a bound model was not changed after being added.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import app.readinglist.models.RichMediumReadingModel;

import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class WeatherForecastDetailFooterPressModel extends RichMediumReadingModel
        implements GeneratedModel<RichMediumReadingModel.Holder> {

    /**
     * Each listener field may be null; null means that callback is skipped. Only presence enters
     * equality and hashing.
     */
    private OnModelBoundListener<WeatherForecastDetailFooterPressModel, RichMediumReadingModel.Holder> onBindListener;
    private OnModelUnboundListener<WeatherForecastDetailFooterPressModel, RichMediumReadingModel.Holder> onUnbindListener;
    private OnModelVisibilityStateChangedListener<WeatherForecastDetailFooterPressModel, RichMediumReadingModel.Holder> onVisibilityListener;

    /**
     * The listener runs before validation, so any change it makes to the model during bind fails
     * the state check.
     */
    @Override
    public void handlePostBind(RichMediumReadingModel.Holder holder, int position) {
        OnModelBoundListener<WeatherForecastDetailFooterPressModel, RichMediumReadingModel.Holder> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Verifies that nothing changed between adding the model to the controller and binding it.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RichMediumReadingModel.Holder holder, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Forwards all arguments unchanged and in the same order to dispatchVisibilityChanged, which
     * hands them to the superclass.
     */
    @Override
    public void onVisibilityChanged(float previouslyVisibleDx, float previouslyVisibleDy, int totalWidth, int totalHeight, RichMediumReadingModel.Holder holder) {
        dispatchVisibilityChanged(previouslyVisibleDx, previouslyVisibleDy, totalWidth, totalHeight, holder);
    }

    @Override
    public void onVisibilityStateChanged(int state, RichMediumReadingModel.Holder holder) {
        dispatchVisibilityStateChanged(state, holder);
    }

    @Override
    public void unbind(RichMediumReadingModel.Holder holder) {
        dispatchUnbind(holder);
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RichMediumReadingModel.Holder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * The listener is notified before the superclass handles the state change.
     */
    public void dispatchVisibilityStateChanged(int visibilityState, RichMediumReadingModel.Holder holder) {
        OnModelVisibilityStateChangedListener<WeatherForecastDetailFooterPressModel, RichMediumReadingModel.Holder> listener = this.onVisibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * The superclass unbinds first, then the unbind listener is called with the same holder.
     */
    public void dispatchUnbind(RichMediumReadingModel.Holder holder) {
        super.unbind(holder);
        OnModelUnboundListener<WeatherForecastDetailFooterPressModel, RichMediumReadingModel.Holder> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    /**
     * Identity short-circuits to true, and a different class or unequal superclass state gives
     * false. Listeners then match only on being set or unset, and view state, bookmark state and
     * delegate use null-aware equals, so a null field matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherForecastDetailFooterPressModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WeatherForecastDetailFooterPressModel that = (WeatherForecastDetailFooterPressModel) o;
        if ((this.onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityListener == null) != (that.onVisibilityListener == null)) {
            return false;
        }
        if (this.viewState != null ? !this.viewState.equals(that.viewState) : that.viewState != null) {
            return false;
        }
        if (this.bookmarkViewState != null ? !this.bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
            return false;
        }
        if (this.delegate != null ? !this.delegate.equals(that.delegate) : that.delegate != null) {
            return false;
        }

        return true;
    }

    /**
     * Consistent with equals: each listener contributes 1 or 0, then the view state, bookmark
     * state and delegate hashes are folded in, and each step is 31 times the prior result plus the
     * new term. With base hash h and no listeners, the first three steps give 31*h, 961*h and
     * 29791*h.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.viewState != null ? this.viewState.hashCode() : 0);
        result = 31 * result + (this.bookmarkViewState != null ? this.bookmarkViewState.hashCode() : 0);
        result = 31 * result + (this.delegate != null ? this.delegate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WeatherForecastDetailFooterContentPressBindingModel_{"
                + "viewState=" + viewState
                + ", bookmarkViewState=" + bookmarkViewState
                + ", delegate=" + delegate
                + "}"
                + super.toString();
    }

    /**
     * Adding also records the model's state so the pre-bind and post-bind checks have something to
     * compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Setting the delegate counts as a mutation, so it must happen before the model is added to a
     * controller.
     */
    public WeatherForecastDetailFooterPressModel delegate(ReadingsRichView delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public WeatherForecastDetailFooterPressModel viewState(ReadingListElementViewState.Rich.Medium viewState) {
        onMutation();
        this.viewState = viewState;
        return this;
    }

    /**
     * Stored bookmark state takes part in equals and hashCode, so changing it makes Epoxy see a
     * different model.
     */
    public WeatherForecastDetailFooterPressModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
        onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.weather_forecast_detail_footer_content_press;
    }

    /**
     * A new holder per view; the parent is ignored.
     */
    @Override
    protected RichMediumReadingModel.Holder createNewHolder(ViewParent parent) {
        return new RichMediumReadingModel.Holder();
    }

    @Override
    public WeatherForecastDetailFooterPressModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Passes the numbers to Epoxy's id overload, which combines them into this model's id, and
     * returns this for chaining.
     */
    public WeatherForecastDetailFooterPressModel setIds(Number... value) {
        super.id(value);
        return this;
    }
}
