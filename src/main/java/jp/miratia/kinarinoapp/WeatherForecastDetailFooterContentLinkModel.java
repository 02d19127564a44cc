/*
 * Describes a footer link row on the weather forecast detail screen as an Epoxy data-binding
 * model. It feeds a view delegate, a link taken from the forecast DTO and a bookmark view state
 * into the weather_forecast_detail_footer_content_link layout. Callers set the three values
 * through chained setters, each guarded by onMutation, and then call addTo, which records the
 * state that handlePreBind and handlePostBind later verify. Binding either sets all three layout
 * variables and fails at the first one the layout does not declare, or diffs against a previous
 * model of this class and sets only the ones that changed. equals and hashCode apply the same
 * rules as the diff, judging the delegate and the listeners by presence only.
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
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO;
import jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class WeatherForecastDetailFooterContentLinkModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Optional callbacks, each judged by equals and hashCode only by whether it is null.
   */
  private OnModelBoundListener<WeatherForecastDetailFooterContentLinkModel, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener;
  private OnModelUnboundListener<WeatherForecastDetailFooterContentLinkModel, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<WeatherForecastDetailFooterContentLinkModel, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener;

  /**
   * Screen-level handler bound to the layout's delegate variable. Only whether it is null is
   * compared, in the diff bind, in equals and in hashCode.
   */
  private WeatherForecastDetailView delegate;

  /**
   * Link data shown by the row. It is compared with its own equals, so a link with equal content
   * does not trigger a new setVariable.
   */
  private WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link link;

  /**
   * Bookmark display state, also compared with equals in diffing, equality and hashing.
   */
  private BookmarkViewState bookmarkViewState;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingEpoxyModel.DataBindingHolder dataBindingHolder,
      final int position) {
    // Throws if the model was changed after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public WeatherForecastDetailFooterContentLinkModel id(long id) {
    // The id overloads forward to Epoxy and return this, keeping the chain typed as this class.
    super.id(id);
    return this;
  }

  @Override
  public WeatherForecastDetailFooterContentLinkModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WeatherForecastDetailFooterContentLinkModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public WeatherForecastDetailFooterContentLinkModel delegate(WeatherForecastDetailView delegate) {
    // onMutation comes before the write, so a model a controller already holds can be rejected
    // before it changes.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public WeatherForecastDetailFooterContentLinkModel link(
      WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link link) {
    // Same guard as the other setters, because link is part of equals and hashCode.
    onMutation();
    this.link = link;
    return this;
  }

  public WeatherForecastDetailFooterContentLinkModel bookmarkViewState(
      BookmarkViewState bookmarkViewState) {
    // Guarded for the same reason: bookmarkViewState feeds the equality and hash checks.
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state right after adding, which gives the pre-bind and post-bind validations
    // their baseline.
    addWithDebugValidation(controller);
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding) {
    // Variables are set in the order delegate, link, bookmarkViewState. The first one missing from
    // the layout throws and leaves the later ones unset.
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.link, link)) {
      throw new IllegalStateException("The attribute link was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(final ViewDataBinding binding, final EpoxyModel<?> previousModel) {
    // A null previous model, or one of another type, cannot be diffed, so all three variables are
    // set.
    if (!(previousModel instanceof WeatherForecastDetailFooterContentLinkModel)) {
      setDataBindingVariables(binding);
      return;
    }
    WeatherForecastDetailFooterContentLinkModel that = (WeatherForecastDetailFooterContentLinkModel) previousModel;
    // The delegate is set only when it moves between null and non-null. Replacing one non-null
    // delegate with another sets nothing.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    // For example, a previous link equal to the new one is skipped, while an unequal one, or a
    // change to or from null, is set.
    if (link != null ? !link.equals(that.link) : that.link != null) {
      binding.setVariable(BR.link, link);
    }
    // Same null-safe equality rule as link, applied to the bookmark state.
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.weather_forecast_detail_footer_content_link;
  }

  @Override
  public void handlePostBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
    // The bound listener runs before validation, so a change it makes to the model during bind is
    // reported.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WeatherForecastDetailFooterContentLinkModel)) {
      return false;
    }
    // The base comparison covers fields such as the id. The checks below add listener presence,
    // delegate presence, link and bookmarkViewState.
    if (!super.equals(o)) {
      return false;
    }
    WeatherForecastDetailFooterContentLinkModel that = (WeatherForecastDetailFooterContentLinkModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    // Like the diff bind, this compares the delegate only by presence.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (link != null ? !link.equals(that.link) : that.link != null) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Example: base hash 0, no listeners, delegate set, link and bookmarkViewState null gives 0,
    // 0, 0, then 961 * 0 + 1 = 1, then 31, then 961.
    _result = 31 * _result + (onModelBoundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // 961 = 31 * 31: one always-empty slot is folded in here.
    _result = 961 * _result + (delegate != null ? 1 : 0);
    _result = 31 * _result + (link != null ? link.hashCode() : 0);
    _result = 31 * _result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints the three field values inside braces, then appends the base class's string.
    return "WeatherForecastDetailFooterContentLinkBindingModel_{"
        + "delegate=" + delegate
        + ", link=" + link
        + ", bookmarkViewState=" + bookmarkViewState
        + "}"
        + super.toString();
  }

  @Override
  public WeatherForecastDetailFooterContentLinkModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Returns this typed as the subclass, so the setter chain continues.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
