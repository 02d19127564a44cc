/*
 * Abstract data-binding base for the fragment_today_base layout. It exposes the layout's
 * container, nested SimpleTextBinding, search box and toolbar, and provides static inflate methods
 * that create the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.miratia.component.core.util.searchboxview.SearchBoxView;
import jp.miratia.kinarinoapp.R;

public abstract class SearchBoxBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SimpleTextBinding innerBinding;

  @NonNull
  public final SearchBoxView searchBox;

  @NonNull
  public final Toolbar toolbar;

  protected SearchBoxBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, SimpleTextBinding innerBinding, SearchBoxView searchBox,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.innerBinding = innerBinding;
    this.searchBox = searchBox;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SearchBoxBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up and passed on
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate overloads end here, whether the component comes from the caller or from
   * DataBindingUtil.
   */
  @NonNull
  public static SearchBoxBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_today_base and returns its generated binding typed as this
    // base class; attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<SearchBoxBinding2>inflateInternal(inflater, R.layout.fragment_today_base, root, attachToRoot, component);
  }
}
