/*
 * Abstract data-binding base that holds a mall banner DTO, its Integer position and a sale banner
 * delegate in protected fields for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import banner.SaleBannerDelegate;
import jp.miratia.dto.itemsearch.MallSearchItemsBannerWithCatalystDTO;

public abstract class MallBannerBinding extends ViewDataBinding {
  protected MallSearchItemsBannerWithCatalystDTO banner;

  protected Integer position;

  protected SaleBannerDelegate viewModel;

  protected MallBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
