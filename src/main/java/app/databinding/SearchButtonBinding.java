/*
 * Binds a cart search-button entry: its title list is rendered as decorated text in titleText, and
 * both contentLayout and titleText are clickable. setSearchButton sets dirty bit 1, setListener
 * sets bit 2 and invalidateAll sets bit 4. executeBindings reads and clears the bits under the
 * lock. It attaches both click handlers and the W6 weight on bit 4, and renders the title on bit 1
 * or 4. Either click calls onSearchItems on the cart view with the button's search condition and
 * catalyst, read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public class SearchButtonBinding extends OrderSearchBinding implements app.callback.ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout container;
    /**
     * Handler with source id 1, attached to contentLayout.
     */
    private final android.view.View.OnClickListener mCallback;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Handler with source id 2, attached to titleText.
     */
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.widget.TextView titleText;
    /**
     * Starting at -1 marks everything dirty. Bit 1 is the search button, bit 2 is the listener and
     * bit 4 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    public SearchButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        mCallback = new app.callback.ClickHandler(this, 1);
        mCallback1 = new app.callback.ClickHandler(this, 2);
        // runs a full binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because the title mask 5 also covers a full rebind.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        final jp.miratia.dto.cart.CartDTO.OrderSectionDTO.OrderDTO.ItemsSearchButtonDTO searchButton = this.searchButton;
        final jp.miratia.kinarinoapp.view.cart.CartView cartActions = this.cartActions;
        boolean cartActionsJavaLangObjectNull = (cartActions) != (null);
        boolean searchButtonJavaLangObjectNull = (searchButton) != (null);
        // A click does anything only when both the listener and the search button are set.
        // Otherwise it is dropped.
        boolean cartActionsJavaLangObjectNullSearchButtonJavaLangObjectNull = (cartActionsJavaLangObjectNull) && (searchButtonJavaLangObjectNull);

        // Both sources run the same call, so a tap on the row and a tap on the title behave alike.
        // Any other id does nothing.
        switch (sourceId) {
            case 1: {
                if (cartActionsJavaLangObjectNullSearchButtonJavaLangObjectNull) {
                    cartActions
                            .onSearchItems(
                                    searchButton.getSearchCondition()
                                    , searchButton.getCatalyst()
                            );
                }
                break;
            }
            case 2: {
                if (cartActionsJavaLangObjectNullSearchButtonJavaLangObjectNull) {
                    cartActions
                            .onSearchItems(
                                    searchButton.getSearchCondition()
                                    , searchButton.getCatalyst()
                            );
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 54 is routed to setSearchButton and 51 to setListener. Both values are cast, and any
        // other id returns false.
        if (54 == variableId) {
            setSearchButton((jp.miratia.dto.cart.CartDTO.OrderSectionDTO.OrderDTO.ItemsSearchButtonDTO) variable);
        } else if (51 == variableId) {
            setListener((jp.miratia.kinarinoapp.view.cart.CartView) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @MainThread
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // A raw List that is passed unchanged to setDecoratedTexts. It stays null when no search
        // button is set.
        List searchButtonTitle = null;

        synchronized (this) {
            // Read and clear dirty flags atomically for thread safety.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        jp.miratia.dto.cart.CartDTO.OrderSectionDTO.OrderDTO.ItemsSearchButtonDTO searchButton = this.searchButton;

        // Conditional checks
        if ((5L & dirtyFlags) != 0L) {
            if (searchButton != null) {
                // Direct property accessors
                searchButtonTitle = searchButton.getTitle();
            } else {
                // Defaults (initialized)
                searchButtonTitle = null;
            }
        }

        // The handlers and the weight never change, so they are set only on a full rebind.
        if ((dirtyFlags & 4L) != 0L) {
            this.contentLayout.setOnClickListener(mCallback);
            app.common2.TextViewExtensions.setHiraginoWeight(this.titleText, jp.miratia.component.core.util.HiraginoSansWeight.W6);
            this.titleText.setOnClickListener(mCallback1);
        }
        if ((5L & dirtyFlags) != 0L) {
            // The null second argument is passed to setDecoratedTexts unchanged on every title
            // update.
            app.common2.TextViewExtensions.setDecoratedTexts(this.titleText, searchButtonTitle, null);
        }
    }

    public void setListener(@Nullable jp.miratia.kinarinoapp.view.cart.CartView Listener) {
        // Bit 2 drives no view update. The new listener is used because onClick reads cartActions
        // when the click happens.
        this.cartActions = Listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setSearchButton(@Nullable jp.miratia.dto.cart.CartDTO.OrderSectionDTO.OrderDTO.ItemsSearchButtonDTO SearchButton) {
        // Stored before bit 1 is set, so the next pass reads this entry's title.
        this.searchButton = SearchButton;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
