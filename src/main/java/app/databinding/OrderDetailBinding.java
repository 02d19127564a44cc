/*
 * Abstract data-binding base that declares two bindable variables, an order detail and a my-page
 * view, for subclasses. It holds no views and only forwards its constructor arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.order.OrderDetailRootDTO;
import jp.miratia.kinarinoapp.view.mypage.MypageView;

public abstract class OrderDetailBinding extends ViewDataBinding {
  @Bindable
  protected OrderDetailRootDTO.OrderDetail orderDetail;

  @Bindable
  protected MypageView orderViewModel;

  protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
