/*
 * Abstract data-binding base for a mall item layout that exposes an included
 * ConstraintItemBinding2 and a ConstraintLayout as public fields. It keeps the MallItemDTO,
 * PressDelegate and boxed selected flag in protected fields for a subclass. The constructor
 * forwards the component, root and field count to ViewDataBinding, then stores the two views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class MallItemBinding3 extends ViewDataBinding {
  @NonNull
  public final ConstraintItemBinding2 itemBinding;

  @NonNull
  public final ConstraintLayout contentLayout;

  protected MallItemDTO mMallItem;

  protected PressDelegate mViewModel;

  protected Boolean mSelected;

  protected MallItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintItemBinding2 itemBinding, ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBinding = itemBinding;
    this.contentLayout = contentLayout;
  }
}
