/*
 * Binds a store action strip: a title, a price row, and wish, cart and share buttons whose frames
 * are shown or hidden from a StoreSnsLinksViewState. setStore sets bit 0x1 and setStoreView sets
 * bit 0x2. executeBindings applies the title and visibility when the state or a full rebind is
 * dirty, and attaches the three icon listeners only on a full rebind. Taps go through ClickHandler
 * instances with source ids 1, 2 and 3 into one onClick switch, which reads the current state and
 * handler at tap time and passes the matching URL to the handler's showTitle.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.store.StoreSnsLinksViewState;
import app.binding.visibility.ViewExt;

public class StoreActionsBinding extends StoreBindingBase implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleText;
    private final android.widget.LinearLayout priceRow;
    private final android.widget.FrameLayout wishFrame;
    private final android.widget.ImageView wishIcon;
    private final android.widget.FrameLayout cartFrame;
    private final android.widget.ImageView cartIcon;
    private final android.widget.FrameLayout shareFrame;
    private final android.widget.ImageView shareIcon;
    // listeners
    private final android.view.View.OnClickListener shareListener;
    private final android.view.View.OnClickListener wishListener;
    private final android.view.View.OnClickListener cartListener;

    public StoreActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine tagged views, slots 0 to 8, are all kept as fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private StoreActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.priceRow = (android.widget.LinearLayout) bindings[2];
        this.priceRow.setTag(null);
        this.wishFrame = (android.widget.FrameLayout) bindings[3];
        this.wishFrame.setTag(null);
        this.wishIcon = (android.widget.ImageView) bindings[4];
        this.wishIcon.setTag(null);
        this.cartFrame = (android.widget.FrameLayout) bindings[5];
        this.cartFrame.setTag(null);
        this.cartIcon = (android.widget.ImageView) bindings[6];
        this.cartIcon.setTag(null);
        this.shareFrame = (android.widget.FrameLayout) bindings[7];
        this.shareFrame.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[8];
        this.shareIcon.setTag(null);
        setRootTag(root);
        // listeners
        shareListener = new ClickHandler(this, 3);
        wishListener = new ClickHandler(this, 1);
        cartListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Afterwards only the full-rebind bit is set; because 0x4 falls inside the 0x5
                // mask, the first pass both attaches the listeners and writes the state-driven
                // views.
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

    /**
     * Always false because zero observed local fields were registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 205 routes to setStore and id 51 to setStoreView; any other id returns false.
        if (205 == variableId) {
            setStore((StoreSnsLinksViewState) variable);
        }
        else if (51 == variableId) {
            setStoreView((jp.miratia.kinarinoapp.view.store.StoreView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStore(StoreSnsLinksViewState Store) {
        this.viewState = Store;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    public void setStoreView(jp.miratia.kinarinoapp.view.store.StoreView StoreView) {
        // A handler change only marks 0x2, which no binding mask tests, because onClick reads
        // storeHandler fresh on each tap.
        this.storeHandler = StoreView;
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
        // The state is read once after the snapshot, so all five values come from the same object.
        StoreSnsLinksViewState store = this.viewState;
        boolean storeWishVisible = false;
        java.lang.String storeTitle = null;
        boolean storePriceVisible = false;
        boolean storeCartVisible = false;
        boolean storeShareVisible = false;

        // 0x5 is the state bit (0x1) or a full rebind (0x4). A lone setStoreView leaves dirty at
        // 0x2, and 0x2 & 0x5 is zero, so no view changes.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null state leaves the title null and all four visibility flags false, and
                // these defaults are still applied below.
                if (store != null) {
                    // read store.wishVisible
                    storeWishVisible = store.isWishVisible();
                    // read store.priceVisible
                    storePriceVisible = store.isPriceVisible();
                    // read store.title
                    storeTitle = store.getTitle();
                    // read store.cartVisible
                    storeCartVisible = store.isCartVisible();
                    // read store.shareVisible
                    storeShareVisible = store.isShareVisible();
                }
        }
        // Listeners go on the icons, while the visibility below is applied to their enclosing
        // frames, so hiding a frame also hides its icon.
        if ((dirtyFlags & 0x4L) != 0) {
            this.wishIcon.setOnClickListener(this.wishListener);
            this.cartIcon.setOnClickListener(this.cartListener);
            this.shareIcon.setOnClickListener(this.shareListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, storeTitle);
            ViewExt.setVisibleOrGone(this.priceRow, storePriceVisible);
            ViewExt.setVisibleOrGone(this.wishFrame, storeWishVisible);
            ViewExt.setVisibleOrGone(this.cartFrame, storeCartVisible);
            ViewExt.setVisibleOrGone(this.shareFrame, storeShareVisible);
        }
    }
    // Listeners
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Each case checks both the state and the handler for null before reading a URL, so a tap
        // before either setter has run does nothing.
        switch(sourceId) {
            case 3: {
                // store
                StoreSnsLinksViewState store = this.viewState;
                // storeHandler != null
                boolean storeHandlerJavaLangObjectNull = false;
                // store != null
                boolean storeJavaLangObjectNull = false;
                // storeHandler != null && store != null
                boolean storeHandlerJavaLangObjectNullStoreJavaLangObjectNull = false;
                // storeHandler
                jp.miratia.kinarinoapp.view.store.StoreView storeHandler = this.storeHandler;
                // store.shareUrl
                java.lang.String storeShareUrl = null;
                storeHandlerJavaLangObjectNull = (storeHandler) != (null);
                storeJavaLangObjectNull = (store) != (null);
                storeHandlerJavaLangObjectNullStoreJavaLangObjectNull = (storeHandlerJavaLangObjectNull) && (storeJavaLangObjectNull);
                // Share button: the share URL is read only after both null checks pass.
                if (storeHandlerJavaLangObjectNullStoreJavaLangObjectNull) {
                    // read store.shareUrl
                    storeShareUrl = store.getShareUrl();
                    storeHandler.showTitle(storeShareUrl);
                }
                break;
            }
            case 1: {
                // store
                StoreSnsLinksViewState store = this.viewState;
                // store != null
                boolean storeJavaLangObjectNull = false;
                // storeHandler
                jp.miratia.kinarinoapp.view.store.StoreView storeHandler = this.storeHandler;
                // storeHandler != null
                boolean storeHandlerJavaLangObjectNull = false;
                // store != null && storeHandler != null
                boolean storeJavaLangObjectNullStoreHandlerJavaLangObjectNull = false;
                // store.wishUrl
                java.lang.String storeWishUrl = null;
                storeJavaLangObjectNull = (store) != (null);
                storeHandlerJavaLangObjectNull = (storeHandler) != (null);
                storeJavaLangObjectNullStoreHandlerJavaLangObjectNull = (storeJavaLangObjectNull) && (storeHandlerJavaLangObjectNull);
                // Wish button: same checks as share, passing the wish URL.
                if (storeJavaLangObjectNullStoreHandlerJavaLangObjectNull) {
                    // read store.wishUrl
                    storeWishUrl = store.getWishUrl();
                    storeHandler.showTitle(storeWishUrl);
                }
                break;
            }
            case 2: {
                // store
                StoreSnsLinksViewState store = this.viewState;
                // store != null
                boolean storeJavaLangObjectNull = false;
                // storeHandler
                jp.miratia.kinarinoapp.view.store.StoreView storeHandler = this.storeHandler;
                // storeHandler != null
                boolean storeHandlerJavaLangObjectNull = false;
                // store != null && storeHandler != null
                boolean storeJavaLangObjectNullStoreHandlerJavaLangObjectNull = false;
                // store.cartUrl
                java.lang.String storeCartUrl = null;
                storeJavaLangObjectNull = (store) != (null);
                storeHandlerJavaLangObjectNull = (storeHandler) != (null);
                storeJavaLangObjectNullStoreHandlerJavaLangObjectNull = (storeJavaLangObjectNull) && (storeHandlerJavaLangObjectNull);
                // Cart button: same checks again, passing the cart URL.
                if (storeJavaLangObjectNullStoreHandlerJavaLangObjectNull) {
                    // read store.cartUrl
                    storeCartUrl = store.getCartUrl();
                    storeHandler.showTitle(storeCartUrl);
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 store, 0x2 storeHandler, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
