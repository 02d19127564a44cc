/*
 * Binds an order line: an image, a name, a color-and-size line, a quantity label and a
 * tax-inclusive price, plus a click on the info area that forwards the order item to a listener.
 * setOrderItem sets bit 0x1 and triggers a rebind that reads every displayed value from the item.
 * setHandler sets bit 0x2, which no binding mask includes, because onClick reads the handler only
 * at tap time. The constructor maps seven views, hands slots 3 and 4 to the base class and calls
 * invalidateAll for the first full pass.
 */
package app.databinding;

import android.view.View;

import app.binding.adapter.ClickBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.BR;

public class OrderItemBinding2 extends OrderItemBindingBase implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout rootFrame;
    private final android.widget.LinearLayout infoLayout;
    private final android.widget.ImageView skuImage;
    private final android.widget.TextView quantityText;
    private final android.widget.TextView priceText;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public OrderItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrderItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes titleView and slot 4 becomes priceView; the other five slots are kept as
        // fields here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.skuImage = (android.widget.ImageView) bindings[2];
        this.skuImage.setTag(null);
        this.quantityText = (android.widget.TextView) bindings[5];
        this.quantityText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[6];
        this.priceText.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only the full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The order item is matched through the BR.orderItem constant and the handler through id
        // 51; other ids return false.
        if (BR.orderItem == variableId) {
            setOrderItem((jp.miratia.dto.order.OrderItemDTO) variable);
        }
        else if (51 == variableId) {
            setHandler((jp.miratia.kinarinoapp.view.mypage.OrderItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderItem(jp.miratia.dto.order.OrderItemDTO OrderItem) {
        this.orderItem = OrderItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderItem);
        super.requestRebind();
    }
    public void setHandler(jp.miratia.kinarinoapp.view.mypage.OrderItemListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.miratia.dto.order.OrderItemDTO orderItem = this.orderItem;
        int orderItemGetQuantity = 0;
        java.lang.String orderItemPriceInTax = null;
        java.lang.String orderItemName = null;
        java.lang.String orderItemSkuImageUrl = null;
        java.lang.String orderItemColorAndSize = null;
        boolean orderItemIsClickable = false;
        java.lang.String orderItemSize = null;
        java.lang.String orderItemColor = null;
        java.lang.String quantityLabel = null;

        // 0x5 is the order item bit (0x1) or a full rebind (0x4); a handler change alone skips
        // both blocks.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item every local stays at null, 0 or false, and those defaults are
                // still written below.
                if (orderItem != null) {
                    // read orderItem.priceInTax
                    orderItemPriceInTax = orderItem.getPriceInTax();
                    // read orderItem.name
                    orderItemName = orderItem.getName();
                    // read orderItem.getQuantity()
                    orderItemGetQuantity = orderItem.getQuantity();
                    // read orderItem.getColor()
                    orderItemColor = orderItem.getColor();
                    // read orderItem.isClickable()
                    orderItemIsClickable = orderItem.isClickable();
                    // read orderItem.skuImageUrl
                    orderItemSkuImageUrl = orderItem.getSkuImageUrl();
                    // read orderItem.getSize()
                    orderItemSize = orderItem.getSize();
                }
                // A fixed label prefix followed by the count: a quantity of 3 ends the text in
                // "3", and a null item gives a count of 0.
                quantityLabel = "\u6570\u91cf\uff1a" + java.lang.String.valueOf(orderItemGetQuantity);
                // Color and size are joined with " / ", so "Blue" and "M" give "Blue / M".
                orderItemColorAndSize = (orderItemColor + " / ") + orderItemSize;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The clickable flag goes to the adapter together with the listener, so each rebind
            // reapplies whether the area reacts to taps.
            ClickBindingAdapter.setClickable(this.infoLayout, this.clickListener, orderItemIsClickable);
            ImageBindings.loadImageWithDpRadius(this.skuImage, orderItemSkuImageUrl, 2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, quantityLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, orderItemPriceInTax);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, orderItemName);
            // priceView shows the color-and-size text, while the separate priceText shows the
            // price.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, orderItemColorAndSize);
        }
    }
    // Listeners
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // isClickable is checked again at tap time, so the listener does nothing once the current
        // item is not clickable, whatever was bound earlier.
        jp.miratia.kinarinoapp.view.mypage.OrderItemListener handler = this.handler;
        jp.miratia.dto.order.OrderItemDTO orderItem = this.orderItem;
        // orderItem != null && orderItem.isClickable() && handler != null
        if (orderItem != null && orderItem.isClickable() && handler != null) {
            handler.onOrderItemClicked(orderItem);
        }
    }
    // dirty flag bits: 0x1 orderItem, 0x2 handler, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
