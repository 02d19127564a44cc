/*
 * Abstract data-binding base for a today pickup item: it keeps the image, badge and title views
 * passed to its constructor. It declares setters for the pickup item, a listener and a navigation
 * view model for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.navigation2.NavigationEvent;
import jp.miratia.dto.today.TodayDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class TodayPickupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView titleView;

  protected TodayDTO.Object.PickupItem pickupItem;

  protected NavigationEvent viewModel;

  protected TodayCallbacks listener;

  /**
   * The three views are taken as given and kept in public final fields, so callers can reach them
   * directly.
   */
  protected TodayPickupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView badgeView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.badgeView = badgeView;
    this.titleView = titleView;
  }

  public abstract void setPickupItem(@Nullable TodayDTO.Object.PickupItem pickupItem);

  public abstract void setListener(@Nullable TodayCallbacks listener);

  public abstract void setViewModel(@Nullable NavigationEvent viewModel);
}
