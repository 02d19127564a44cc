/*
 * Binds one order row: store logo and name, order number, state text styled by the state code,
 * optional preorder label, repayment message and delivery schedule, and the order date. setOrder
 * stores the OrderDTO, ORs bit 1 into dirtyFlags and requests a rebind; invalidateAll sets bit 2.
 * executeBindings takes and clears the bits, and if either is set reads every field of the order
 * and pushes it into its view, so a full rebind and an order change do the same work.
 */
package app.databinding;

import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.order.OrderDTO;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import app.binding.visibility.ViewExt;

public class OrderItemBinding extends OrderBinding {
    private static final ViewDataBinding.IncludedLayouts preorderIncludes = null;
    private static final SparseIntArray preorderViewsWithIds = new SparseIntArray();
    private final TextView deliverySchedule;
    private long dirtyFlags;
    private final TextView orderNumber;
    private final TextView orderedAtText;
    private final TextView preorderLabel;
    private final LinearLayout preorderLayout;
    private final LinearLayout repaymentLayout;
    private final TextView repaymentMessage;
    private final LinearLayout rootLayout;
    private final ImageView storeLogo;
    private final TextView storeName;
    private final TextView stateView;

    static {
        // Maps the t_preorder view into slot 11, which the constructor passes to the superclass.
        preorderViewsWithIds.put(R.id.t_preorder, 11);
    }

    public OrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Twelve slots: 0 to 10 are tagged views, 11 is the one mapped by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, preorderIncludes, preorderViewsWithIds));
    }

    private OrderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, 0, (LinearLayout)views[11]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout)views[0];
        rootLayout.setTag(null);
        storeLogo = (ImageView)views[1];
        storeLogo.setTag(null);
        // The order number sits in slot 10 while the others follow slots 1 to 9, so the indices
        // here must match the layout's tag numbering rather than field order.
        orderNumber = (TextView)views[10];
        orderNumber.setTag(null);
        storeName = (TextView)views[2];
        storeName.setTag(null);
        stateView = (TextView)views[3];
        stateView.setTag(null);
        preorderLabel = (TextView)views[4];
        preorderLabel.setTag(null);
        repaymentLayout = (LinearLayout)views[5];
        repaymentLayout.setTag(null);
        repaymentMessage = (TextView)views[6];
        repaymentMessage.setTag(null);
        preorderLayout = (LinearLayout)views[7];
        preorderLayout.setTag(null);
        deliverySchedule = (TextView)views[8];
        deliverySchedule.setTag(null);
        orderedAtText = (TextView)views[9];
        orderedAtText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, which is inside mask 3, so every view is rebound on the next pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int changeId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Only the order variable is accepted; any other id returns false.
        if (BR.order == variableId) {
            setOrder((OrderDTO) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            // Read and clear happen under one lock so a setOrder during binding leaves its bit for
            // the next pass.
            dirtyBits = dirtyFlags;
            dirtyFlags = 0L;
        }
        OrderDTO orderDTO = order;
        // Mask 3 covers bit 1 (order set) and bit 2 (full rebind).
        long orderChanged = 3L & dirtyBits;
        String schedule = null;
        String orderedAt = null;
        String number = null;
        String repaymentMsg = null;
        String preorderState = null;
        String stateName = null;
        String store = null;
        String storeLogoImage = null;
        String state = null;
        boolean scheduleVisible = false;
        boolean repaymentVisible = false;
        boolean preorderStateVisible = false;
        if (orderChanged != 0L) {
            // With a null order every string stays null and each view receives null text.
            if (orderDTO != null) {
                schedule = orderDTO.getPreorderDeliverySchedule();
                orderedAt = orderDTO.getOrderedAt();
                number = orderDTO.getNumber();
                repaymentMsg = orderDTO.getRepaymentMsg();
                preorderState = orderDTO.getPreorderState();
                stateName = orderDTO.getStateName();
                store = orderDTO.getStoreName();
                storeLogoImage = orderDTO.getStoreLogoImage();
                state = orderDTO.getState();
            }
            // A null string is treated as not empty, so a null order leaves the preorder label,
            // repayment block and schedule block visible with empty text; only an empty string
            // hides them.
            boolean scheduleEmpty = schedule != null ? schedule.isEmpty() : false;
            boolean repaymentEmpty = repaymentMsg != null ? repaymentMsg.isEmpty() : false;
            boolean preorderStateEmpty = preorderState != null ? preorderState.isEmpty() : false;
            scheduleVisible = !scheduleEmpty;
            repaymentVisible = !repaymentEmpty;
            preorderStateVisible = !preorderStateEmpty;
        }
        if (orderChanged != 0L) {
            // The logo is loaded with a corner radius argument of 2.
            ImageBindings.loadImageWithDpRadius(storeLogo, storeLogoImage, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(orderNumber, number);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(storeName, store);
            // The style comes from the state code while the text shown comes from the state name,
            // so both fields must agree for a consistent row.
            TextViewExtensions.setOrderStateStyle(stateView, state);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(stateView, stateName);
            ViewExt.setVisibleOrGone(preorderLabel, preorderStateVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(preorderLabel, preorderState);
            // Visibility is applied to the whole repayment and preorder layouts, while the text
            // goes into the message views inside them.
            ViewExt.setVisibleOrGone(repaymentLayout, repaymentVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(repaymentMessage, repaymentMsg);
            ViewExt.setVisibleOrGone(preorderLayout, scheduleVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(deliverySchedule, schedule);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(orderedAtText, orderedAt);
        }
    }

    public void setOrder(OrderDTO orderDTO) {
        order = orderDTO;
        synchronized (this) {
            // OR keeps a pending full rebind until executeBindings() runs.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }
}
