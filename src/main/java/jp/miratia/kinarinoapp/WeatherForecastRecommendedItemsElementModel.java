/*
 * Describes one element in a row of recommended items for Epoxy. It binds a forecast item, a
 * drawable id, first and last flags, and a detail-view delegate into the variables of one layout.
 * Setters call onMutation before storing, and all five values feed the full bind, the bind against
 * a previous model of this class, equals, hashCode and toString. The full bind throws if the
 * layout lacks a variable, while the diff bind pushes only values that changed. equals and
 * hashCode treat each field alike: value comparison for the item, id and flags, and nullness only
 * for the delegate. Epoxy needs that to find changed elements and to check a model was not altered
 * after being added.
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
import jp.miratia.dto.weatherforecast.WeatherForecastItem;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;

/**
 * Model implementation of WeatherForecastRecommendedItemsElementBindingModel_.
 */
public class WeatherForecastRecommendedItemsElementModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private OnModelBoundListener changeListener;
    private OnModelUnboundListener bindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;
    private WeatherForecastItem item;
    /**
     * Boxed and compared by value. Integer.hashCode is the value itself, so an id of 5 adds 5 at
     * its place in hashCode.
     */
    private Integer drawableId;
    /**
     * Boxed, so isFirst and isLast each have three states, and a null flag is never the same as
     * FALSE.
     */
    private Boolean isFirst;
    private Boolean isLast;
    /**
     * Only its nullness is compared, so replacing one non-null delegate with another changes
     * neither equality, hash nor the bound variable.
     */
    private WeatherForecastDetailView delegate;

    /**
     * onMutation precedes the assignment so Epoxy can flag a change made after the model was
     * added; returning this lets the setters chain.
     */
    public WeatherForecastRecommendedItemsElementModel item(
            WeatherForecastItem item) {
        onMutation();
        this.item = item;
        return this;
    }

    public WeatherForecastRecommendedItemsElementModel drawableId(Integer drawableId) {
        onMutation();
        this.drawableId = drawableId;
        return this;
    }

    public WeatherForecastRecommendedItemsElementModel isFirst(Boolean isFirst) {
        onMutation();
        this.isFirst = isFirst;
        return this;
    }

    public WeatherForecastRecommendedItemsElementModel isLast(Boolean isLast) {
        onMutation();
        this.isLast = isLast;
        return this;
    }

    public WeatherForecastRecommendedItemsElementModel delegate(
            WeatherForecastDetailView delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * Sets the variables in field order. A false return means the layout declares no such
     * variable, and it stops the bind with an IllegalStateException.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        if (!dataBinding.setVariable(BR.item,
                this.item)) {
            throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.drawableId,
                this.drawableId)) {
            throw new IllegalStateException("The attribute drawableId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.isFirst,
                this.isFirst)) {
            throw new IllegalStateException("The attribute isFirst was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.isLast,
                this.isLast)) {
            throw new IllegalStateException("The attribute isLast was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.delegate,
                this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Any previous model of another class gets the full bind, because the view may hold unrelated
     * values. Between two models of this class, for example isFirst TRUE followed by FALSE, only
     * isFirst is pushed; unchanged fields are left as bound.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof WeatherForecastRecommendedItemsElementModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        WeatherForecastRecommendedItemsElementModel that = (WeatherForecastRecommendedItemsElementModel) previousModel;
        // item is compared with equals, so a different non-null item replacing an earlier one is
        // pushed.
        if (this.item != null ? !this.item.equals(that.item) : that.item != null) {
            dataBinding.setVariable(BR.item, this.item);
        }
        if (this.drawableId != null ? !this.drawableId.equals(that.drawableId) : that.drawableId != null) {
            dataBinding.setVariable(BR.drawableId, this.drawableId);
        }
        if (this.isFirst != null ? !this.isFirst.equals(that.isFirst) : that.isFirst != null) {
            dataBinding.setVariable(BR.isFirst, this.isFirst);
        }
        if (this.isLast != null ? !this.isLast.equals(that.isLast) : that.isLast != null) {
            dataBinding.setVariable(BR.isLast, this.isLast);
        }
        if ((this.delegate == null) != (that.delegate == null)) {
            dataBinding.setVariable(BR.delegate, this.delegate);
        }
    }

    /**
     * The superclass unbinds first, then the listener is given the holder.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        if (bindListener != null) {
            bindListener.onModelUnbound(this, holder);
        }
    }

    /**
     * The listener runs before the check, so a listener that changes this model's hash fails with
     * the during-bind message.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if(this.changeListener != null) {
            this.changeListener.onModelBound(this, holder, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails before binding if the model's hash no longer matches the one recorded when it was
     * added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public WeatherForecastRecommendedItemsElementModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The fields are compared in the same order and way as hashCode combines them, which keeps
     * equal models hashing alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WeatherForecastRecommendedItemsElementModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WeatherForecastRecommendedItemsElementModel that = (WeatherForecastRecommendedItemsElementModel) o;
        if ((changeListener == null) != (that.changeListener == null)) {
            return false;
        }
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // item is compared with equals, so two models holding different non-null items are not
        // equal.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        if (drawableId != null ? !drawableId.equals(that.drawableId) : that.drawableId != null) {
            return false;
        }
        if (isFirst != null ? !isFirst.equals(that.isFirst) : that.isFirst != null) {
            return false;
        }
        if (isLast != null ? !isLast.equals(that.isLast) : that.isLast != null) {
            return false;
        }
        if ((delegate == null) != (that.delegate == null)) {
            return false;
        }
        return true;
    }

    @Override
    public WeatherForecastRecommendedItemsElementModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * addWithDebugValidation runs after super.addTo, so the recorded state reflects the model as
     * added.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);

    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public int hashCode() {
        // Each term multiplies the earlier ones by 31. With super hash h and every field and
        // listener null, the result is h times 31 to the ninth power, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (changeListener != null ? 1 : 0);
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // empty slot
        result = 31 * result;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        result = 31 * result + (drawableId != null ? drawableId.hashCode() : 0);
        result = 31 * result + (isFirst != null ? isFirst.hashCode() : 0);
        result = 31 * result + (isLast != null ? isLast.hashCode() : 0);
        // A set delegate adds 1 as the last term, so two otherwise identical models differ by
        // exactly 1 depending on whether it is set.
        result = 31 * result + (delegate == null ? 0 : 1);
        return result;
    }

    /**
     * Returns this with this class's type so the call chains with the setters.
     */
    @Override
    public WeatherForecastRecommendedItemsElementModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * This layout is inflated for the element and must declare all five variables bound above.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.weather_forecast_recommended_items_element;
    }

    /**
     * Prints the five model fields, then appends the superclass's text.
     */
    @Override
    public String toString() {
        return "WeatherForecastRecommendedItemsElementBindingModel_{"
                + "item=" + item
                + ", drawableId=" + drawableId
                + ", isFirst=" + isFirst
                + ", isLast=" + isLast
                + ", delegate=" + delegate
                + "}"
                + super.toString();
    }
}
