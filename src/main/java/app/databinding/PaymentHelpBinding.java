/*
 * Base binding type that holds a MypageView and the help URL from an order's payment info, both
 * declared for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.order.OrderDetailRootDTO;
import jp.miratia.kinarinoapp.view.mypage.MypageView;

public abstract class PaymentHelpBinding extends ViewDataBinding {
  protected MypageView view;

  protected OrderDetailRootDTO.OrderDetail.PaymentInfo.HelpUrl helpUrl;

  protected PaymentHelpBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
