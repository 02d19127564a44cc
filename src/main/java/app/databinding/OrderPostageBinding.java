/*
 * Shows the postage part of a cart order: postage, item total, an optional postage message, a
 * free-shipping difference message and an underlined postage link title that opens the link when
 * tapped. setOrderSection stores the view state, sets bit 1 and schedules a rebind.
 * executeBindings then reads the order from that state and decides each view's text and
 * visibility. Fonts and the click listener are applied only on a full invalidate (bit 2).
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import link.LinkDetail;
import cart.viewstate.CartOrderViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.cart.CartDTO;
import jp.miratia.dto.cart.CommonLinkDTO;
import jp.miratia.dto.core.DecoratableTextDTO;
import jp.miratia.kinarinoapp.view.cart.CartView;

public class OrderPostageBinding extends TripleTextBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final FrameLayout container;
    private final TextView priceView;
    private final TextView dateView;
    private final TextView totalView;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;

    static {
        NO_INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // price_guideline is the only view found by ID, at slot 6; mapBindings fills seven slots
        // with the root at 0, and the other slots come from binding tags.
        VIEWS_WITH_IDS.put(R.id.price_guideline, 6);
    }

    public OrderPostageBinding(final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                NO_INCLUDES, VIEWS_WITH_IDS));
    }

    private OrderPostageBinding(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings) {
        // The superclass receives slots 2, 1 and 6, in that order, as its three text views; slots
        // 3 to 5 stay here as priceView, dateView and totalView.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        mDirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.dateView = (TextView) bindings[4];
        this.dateView.setTag(null);
        this.totalView = (TextView) bindings[5];
        this.totalView.setTag(null);
        // Tags are cleared on every tagged view, including the two the superclass holds: first shows
        // the postage and second the item total.
        this.first.setTag(null);
        this.second.setTag(null);
        setRootTag(root);
        // ClickHandler forwards taps to onClick with the ID 1 given here; the listener is created
        // once and attached to totalView in the first full binding pass.
        clickListener = new ClickHandler(this, 1);
       invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 2 is the full-invalidate bit and the only way the font and click-listener
                // block in executeBindings runs.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    // Opens the postage link of the order, if there is one
    @Override
    public final void onClick(final int viewId, View view) {

        final CartOrderViewState state = this.viewState;

        // Each link in the chain may be null, and any null ends the tap silently: no view state,
        // no delegate, no order or no postage link.
        if (state != null) {

            final LinkDetail linkDelegate = state.getDelegate();

            if (linkDelegate != null) {

                final CartDTO.OrderSectionDTO.OrderDTO order = state.getOrder();

                if (order != null) {

                    final CommonLinkDTO dto = order.getPostageLink();

                    if (dto != null) {
                        linkDelegate.openLink(dto.getUrl(), dto.getCatalyst());
                    }
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (205 == variableId) {
            setOrderSection((CartOrderViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartOrderViewState state = this.viewState;
        boolean stateOrderDTOPostageMessageBoolean = false;
        List<DecoratableTextDTO.Rich> stateOrderDTODifferenceFromFreeShippingMessage = null;
        boolean stateOrderDTOPostageLinkViewGoTo = false;
        String stateOrderDTOPostage = null;
        String stateOrderDTOPostageMessage = null;
        CartView stateDelegate = null;
        String stateOrderDTOPostageLinkTitle = null;
        String stateOrderDTOItemTotal = null;
        CartDTO.OrderSectionDTO.OrderDTO stateOrder = null;

        if ((dirtyFlags & 3) != 0) {

                if (state != null) {
                    stateDelegate = state.getDelegate();
                    stateOrder = state.getOrder();
                }

            CommonLinkDTO stateOrderPostageLink = null;
            if (stateOrder != null) {
                stateOrderDTOItemTotal = stateOrder.getItemTotal();
                stateOrderDTOPostage = stateOrder.getPostage();
                stateOrderDTOPostageMessage = stateOrder.getPostageMessage();
                stateOrderDTODifferenceFromFreeShippingMessage = stateOrder.getDifferenceFromFreeShippingMessage();
                stateOrderPostageLink = stateOrder.getPostageLink();
            }

            // A null list counts as not empty here, so dateView stays visible; only a non-null
            // empty list hides it.
            boolean differenceMessageEmpty = (stateOrderDTODifferenceFromFreeShippingMessage != null)
                ? stateOrderDTODifferenceFromFreeShippingMessage.isEmpty()
                : false;

            if (stateOrderPostageLink != null) {
                stateOrderDTOPostageLinkTitle = stateOrderPostageLink.getTitle();
            }

            // Traced with the XOR below: a null message keeps false, which flips to true, so
            // priceView shows with no text; "  " gives isBlank true, which flips to false, so the
            // view is gone; any text with a visible character ends true and shows.
            if (stateOrderDTOPostageMessage != null) {
                stateOrderDTOPostageMessageBoolean = stateOrderDTOPostageMessage.isBlank();
            }

            stateOrderDTOPostageLinkViewGoTo = !differenceMessageEmpty;
            stateOrderDTOPostageMessageBoolean ^= true;
        }

        if ((dirtyFlags & 3) != 0) {

            ViewExt.setVisibleOrGone(this.priceView, stateOrderDTOPostageMessageBoolean);
            TextViewBindingAdapter.setText(this.priceView, stateOrderDTOPostageMessage);
            ViewExt.setVisibleOrGone(this.dateView, stateOrderDTOPostageLinkViewGoTo);
            // The delegate read from the state is passed along with the rich text parts; both are
            // null when no state is set.
            TextViewExtensions.setDecoratedTexts(this.dateView, stateOrderDTODifferenceFromFreeShippingMessage, stateDelegate);
            TextViewExtensions.setUnderlinedText(this.totalView, stateOrderDTOPostageLinkTitle);
            TextViewBindingAdapter.setText(this.first, stateOrderDTOPostage);
            TextViewBindingAdapter.setText(this.second, stateOrderDTOItemTotal);
        }

        // Runs only when bit 2 is set, after construction or invalidateAll; a later
        // setOrderSection sets bit 1 alone and leaves the fonts and the listener as they were.
        if ((dirtyFlags & 0x2) != 0) {

            TextViewExtensions.setHiraginoWeight(this.priceView, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.dateView, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.totalView, HiraginoSansWeight.W4);
            this.totalView.setOnClickListener(clickListener);
        }
    }

    /**
     * The flag is ORed in, so a pending full invalidate survives: 2 | 1 = 3 still passes both the
     * mask 3 and the mask 2 checks.
     */
    public void setOrderSection(CartOrderViewState State) {
        this.viewState = State;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

}
