/*
 * Abstract data-binding base for a layout with an image, a LinearLayout container, a FrameLayout
 * and a label, exposed as public final fields set once by the constructor. The view state and the
 * TodayCallbacks are kept in protected fields for a subclass. The first three constructor
 * arguments go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model.mall.TodayFullWidthSmallViewState;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

public abstract class TodayBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label;

  protected TodayFullWidthSmallViewState mModel;

  protected TodayCallbacks mViewModel;

  protected TodayBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout container, FrameLayout frame, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.frame = frame;
    this.label = label;
  }
}
