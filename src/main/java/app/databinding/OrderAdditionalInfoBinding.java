/*
 * Abstract base for a binding of one payment additional-info item; it only holds that variable for
 * a subclass and passes construction through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.order.OrderDetailRootDTO;

public abstract class OrderAdditionalInfoBinding extends ViewDataBinding {

    protected OrderDetailRootDTO.OrderDetail.PaymentInfo.AdditionalInfo additionalInfo;

    protected OrderAdditionalInfoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
