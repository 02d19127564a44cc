/*
 * Binds a label string onto a TextView inside a FrameLayout root and turns taps on that text into
 * a cart callback. Setters record a dirty bit (0x1 item, 0x2 cart listener, 0x4 label, 0x8 full
 * invalidate) and request a rebind. executeBindings sets the font weight and click listener only
 * on a full pass, and rewrites the text when the label bit or the full bit is set. The item and
 * cart listener are used only in onClick, which reads them at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.kinarinoapp.view.cart.CartView;

public class MallItemBinding2 extends MallItemBindingBase implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // views
    private final FrameLayout container;
    private final TextView textView;
    // listeners
    private final View.OnClickListener clickListener;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    private long dirtyFlags = -1L;

    public MallItemBinding2(final DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: index 0 is the root FrameLayout and index 1 is the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private MallItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches both masks in executeBindings (0x8 and 0xc), so a full pass
            // restyles the text, reattaches the listener and resets the text.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (93 == variableId) {
            setItem(
                    (MallItemDTO) variable
            );
        } else if (51 == variableId) {
            setCartListener(
                    (CartView) variable
            );
        } else if (187 == variableId) {
            setLabel(
                    (java.lang.String) variable
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // setLabel stores into text, so this is the value setLabel last wrote.
        java.lang.String label = this.text;
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewExtensions.hiraginoW(this.textView, HiraginoSansWeight.W3);
            this.textView.setOnClickListener(this.clickListener);
        }
        // Example: setLabel sets 0x4. 0x4 & 0x8 = 0 skips restyling, and 0x4 & 0xc = 0x4 updates
        // the text. Setting only the item (0x1) or the cart listener (0x2) matches neither mask,
        // so nothing is redrawn.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.textView, label);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        MallItemDTO item = this.item;
        boolean cartListenerJavaLangObjectNull = false;
        CartView cartListener = this.cartView;

        // With no cart listener a tap does nothing. When a listener exists, the item is passed to
        // it even if it is null.
        cartListenerJavaLangObjectNull = (cartListener) != (null);
        if (cartListenerJavaLangObjectNull) {
            cartListener.onItemClicked(item);
        }
    }

    // setters
    public void setCartListener(CartView cartListener) {
        this.cartView = cartListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setItem(MallItemDTO item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    public void setLabel(java.lang.String label) {
        this.text = label;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
}
