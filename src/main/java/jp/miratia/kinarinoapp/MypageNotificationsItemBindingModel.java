/*
 * Describes one notification row in the my-page Epoxy list, binding four layout variables: the
 * notification content, a Navigation object, an unread flag and a MypageMenuListener delegate.
 * Chained setters fill the fields, each marking a mutation first. addTo then records the hash, and
 * both bind hooks re-check it, so a change after adding raises an error. When rebinding against an
 * earlier model of this class, only variables that differ are pushed. Notification and isUnread
 * are compared by value, but navigation and delegate only by null-ness, the same split that equals
 * and hashCode use.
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
import app.navigation8.Navigation;
import jp.miratia.dto.notification.NotificationContentDTO;
import jp.miratia.kinarinoapp.view.mypage.MypageMenuListener;

public class MypageNotificationsItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  /**
   * Called from bindChecked with the holder and adapter position.
   */
  private OnModelBoundListener<MypageNotificationsItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> bindListener;
  /**
   * Holds an unbound listener, which unbind calls after the superclass has finished unbinding.
   */
  private OnModelUnboundListener<MypageNotificationsItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> modelBoundListener;
  /**
   * Holds a visibility-state listener, called from onVisibilityStateChanged.
   */
  private OnModelVisibilityStateChangedListener<MypageNotificationsItemBindingModel, DataBindingEpoxyModel.DataBindingHolder> unbindListener;

  private NotificationContentDTO notification;

  private Navigation navigation;

  /**
   * A boxed Boolean, so it can be null as well as true or false; null, TRUE and FALSE are three
   * distinct states for equals and hashCode.
   */
  private Boolean isUnread;

  private MypageMenuListener delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false if the layout declares no variable of that id; the checks run in
    // field order, so the first missing variable is the one reported.
    if (!binding.setVariable(BR.notification, notification)) {
      throw new IllegalStateException("The attribute notification was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.navigation, navigation)) {
      throw new IllegalStateException("The attribute navigation was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.isUnread, isUnread)) {
      throw new IllegalStateException("The attribute isUnread was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another class, or null, gets a full bind with every check.
    if (!(previousModel instanceof MypageNotificationsItemBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MypageNotificationsItemBindingModel that = (MypageNotificationsItemBindingModel) previousModel;
    if ((notification != null ? !notification.equals(that.notification) : that.notification != null)) {
      binding.setVariable(BR.notification, notification);
    }
    // Navigation counts as changed only when it goes from null to non-null or back; a new non-null
    // instance replacing another non-null one is not pushed.
    if ((navigation == null) != (that.navigation == null)) {
      binding.setVariable(BR.navigation, navigation);
    }
    // For example, previous isUnread TRUE and current FALSE re-sets the variable, while previous
    // null and current null leaves it alone.
    if ((isUnread != null ? !isUnread.equals(that.isUnread) : that.isUnread != null)) {
      binding.setVariable(BR.isUnread, isUnread);
    }
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public void handlePostBind(Object object, int position) {
    bindChecked((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, Object object, int position) {
    // Validation happens before the data is bound, so a change made between addTo and binding is
    // reported before binding starts.
    checkChangedBeforeBind(epoxyHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    // The listener is called only after the superclass unbind has completed.
    if (modelBoundListener != null) {
      modelBoundListener.onModelUnbound(this, holder);
    }
  }

  public MypageNotificationsItemBindingModel setDelegate(MypageMenuListener delegate) {
    // onMutation comes first so Epoxy's debug validation can reject a change to a model already
    // added to a controller.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public void bindChecked(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, holder, position);
    }
    // The listener runs first, so any change it makes to the model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkChangedBeforeBind(EpoxyViewHolder epoxyHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MypageNotificationsItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MypageNotificationsItemBindingModel that = (MypageNotificationsItemBindingModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if (notification != null ? !notification.equals(that.notification) : that.notification != null) {
      return false;
    }
    if ((navigation == null) != (that.navigation == null)) {
      return false;
    }
    // Null-safe comparison: null equals only null, and Boolean values compare by value.
    if (isUnread != null ? !isUnread.equals(that.isUnread) : that.isUnread != null) {
      return false;
    }
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public MypageNotificationsItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Saves the hash computed now; both bind hooks later compare the current hashCode with it.
    addWithDebugValidation(controller);
  }

  @Override
  public MypageNotificationsItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MypageNotificationsItemBindingModel setIsUnread(Boolean isUnread) {
    onMutation();
    this.isUnread = isUnread;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    // slot of a listener this model never holds
    result = 31 * result + (0);
    result = 31 * result + (notification != null ? notification.hashCode() : 0);
    result = 31 * result + (navigation != null ? 1 : 0);
    // A Boolean hashes to 1231 for TRUE and 1237 for FALSE, and null adds 0, so each unread state
    // changes the hash differently.
    result = 31 * result + (isUnread != null ? isUnread.hashCode() : 0);
    // Adds 1 for any non-null delegate, the same presence-only rule that equals applies, so
    // swapping delegate instances leaves the hash unchanged.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  public MypageNotificationsItemBindingModel setNavigation(Navigation navigation) {
    onMutation();
    this.navigation = navigation;
    return this;
  }

  public MypageNotificationsItemBindingModel setNotification(NotificationContentDTO notification) {
    onMutation();
    this.notification = notification;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare all four variables, or the full bind throws IllegalStateException.
    return R.layout.mypage_notifications_item;
  }

  @Override
  public String toString() {
    return "MypageNotificationsItemBindingModel_{"
        + "notification=" + notification
        + ", navigation=" + navigation
        + ", isUnread=" + isUnread
        + ", delegate=" + delegate
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float totalModelHeight, float currentPosition, int carouselWidth,
      int carouselHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(totalModelHeight, currentPosition, carouselWidth, carouselHeight, holder);
  }

  @Override
  public void onVisibilityStateChanged(int carouselWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (unbindListener != null) {
      // The int argument is forwarded to the listener unchanged, before the superclass sees it.
      unbindListener.onVisibilityStateChanged(this, holder, carouselWidth);
    }
    super.onVisibilityStateChanged(carouselWidth, holder);
  }

  @Override
  public MypageNotificationsItemBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback listener) {
    // Returns this so the override can be chained with the setters.
    super.spanSizeOverride(listener);
    return this;
  }
}
