/*
 * Data binding for a mall store row in the cart: setStore and setCart keep a store view state and
 * a CartView, and executeBindings shows the store's name and opening term. The store's own flag
 * decides whether the term label is visible. Clicks on the inner LinearLayout go through a
 * ClickHandler back to onClick, which reports a bookmark action to the cart. Dirty bits are 0x1
 * for the store, 0x2 for the cart and 0x4 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import cart.viewstate.CartOrderStoreViewState;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.cart.CartView;
import app.binding.visibility.ViewExt;

public class MallStoreItemBinding2 extends CartItemBindingBase implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    private final FrameLayout frameLayout;
    private final LinearLayout linearLayout;
    private final TextView nameText;
    private final TextView openingTermText;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public MallStoreItemBinding2(DataBindingComponent bindingComponent, View root) {
        // With no id map, the four slots are filled from the layout alone, in the order the
        // constructor casts them: frame, linear layout, name, opening term.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private MallStoreItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.openingTermText = (TextView) bindings[3];
        this.openingTermText.setTag(null);

        setRootTag(root);

        // Source id 1 comes back to onClick, which ignores it because this binding has only one
        // clickable view.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        CartOrderStoreViewState state = viewState;
        CartView cart = cartViewModel;

        // Both the cart and the state must be set, or the click is dropped; the store and bookmark
        // state are read at click time, not at bind time.
        if (cart != null && state != null) {
            cart.onStoreBookmarked(state.getStore(), state.getBookmarkState());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;

        if (205 == variableId) {
            setStore((CartOrderStoreViewState) variable);
        }
        else if (51 == variableId) {
            setCart((CartView) variable);
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CartOrderStoreViewState state = viewState;

        boolean displayTerm = false;
        String name = null;
        String term = null;

        // The store's fields are read only when the store bit or the full bit is set; a null state
        // or store leaves the defaults, so the name and term are cleared and the term view is not
        // shown.
        if ((dirtyFlags & 0x5L) != 0L) {
            MallStoreDTO store = state != null ? state.getStore() : null;

            if (store != null) {
                displayTerm = store.isDisplayOpeningTermLabel();
                name = store.getName();
                term = store.getOpeningTerm();
            }
        }

        // 0x4 is only set by invalidateAll, so the listener is attached on a full rebind
        if ((dirtyFlags & 0x4L) != 0L) {
            this.linearLayout.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
            ViewExt.setVisibleOrGone(this.openingTermText, displayTerm);
            TextViewBindingAdapter.setText(this.openingTermText, term);
        }
    }

    /**
     * The cart bit 0x2 is outside every mask that executeBindings tests, so setting only the cart
     * changes no view; the cart is read only when a click arrives.
     */
    public void setCart(CartView cart) {
        this.cartViewModel = cart;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setStore(CartOrderStoreViewState store) {
        this.viewState = store;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(205);
        super.requestRebind();
    }
}
