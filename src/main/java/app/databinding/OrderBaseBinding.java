/*
 * Abstract data-binding base for an order row. It stores four text views for the order's ID, date,
 * status and total, passed in by a subclass, plus the order and list view values that subclasses
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.order.OrderDTO;
import jp.miratia.kinarinoapp.view.mypage.OrderListView;

public abstract class OrderBaseBinding extends ViewDataBinding {

    public final TextView orderId;
    public final TextView orderDate;
    public final TextView orderStatus;
    public final TextView orderTotal;
    protected OrderDTO order;
    protected OrderListView viewModel;

    protected OrderBaseBinding(Object component, View view, int nViews, TextView morderId, TextView norderDate, TextView norderStatus, TextView norderTotal) {
        super(component, view, nViews);
        orderId = morderId;
        orderDate = norderDate;
        orderStatus = norderStatus;
        orderTotal = norderTotal;
    }
}
