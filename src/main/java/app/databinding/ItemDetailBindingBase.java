package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model.cart.ItemImagePartViewState;
import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

/**
 * Base for the item detail binding. Subclasses must pass both view references, which stay fixed as
 * non-null fields; the bound variables below start null.
 */
public abstract class ItemDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintItemBinding2 constraintItem;

  @NonNull
  public final TextView titleView;

  protected MallItemDetailDTO.SectionContent.Body.BodyParts.Item item;

  protected ItemImagePartViewState viewModel;

  protected String keyword;

  protected ItemDetailView detailViewModel;

  /**
   * The two views are stored after the super call, so the base never reads them during
   * construction.
   */
  protected ItemDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintItemBinding2 constraintItem, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintItem = constraintItem;
    this.titleView = titleView;
  }
}
