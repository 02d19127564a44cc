/*
 * Fills a mall-store row from a MallStoreDTO (logo image, name, opening term and description) and
 * turns a tap on the row into a removeBookmark call. setBookmarkState sets bit 0x1, setStore 0x2,
 * setStoreActions 0x4 and invalidateAll 0x8. executeBindings rebinds the store values on 0x2 or
 * 0x8 and attaches the listener and font weight only on 0x8. onClick reads the store, bookmark
 * state and listener at tap time, so the bookmark state and listener reach the tap without any
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

@SuppressWarnings({"unchecked","deprecation"})
public class MallStoreBinding2 extends StoreItemBinding2 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views found by id only: the info layout goes to slot 5 and the image layout to slot 6. The
    // constructor hands both to the superclass along with the TextView in slot 4.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mallStoreInfoLayout, 5);
        sViewsWithIds.put(R.id.storeImageLayout, 6);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.view.View.OnClickListener clickListener;

    // Bits: 0x1 bookmark state, 0x2 store, 0x4 listener, 0x8 full rebind.
    private long dirtyFlags = -1L;
    public MallStoreBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MallStoreBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.name.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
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
        synchronized(this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    // callback impls
    // callback: 1
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // store
        jp.miratia.dto.store.MallStoreDTO store = this.mStore;
        // storeActions != null
        boolean storeActionsJavaLangObjectNull = false;
        // storeActions
        jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener storeActions = this.mListener;
        // bookmarkState
        jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState bookmarkState = this.mBookmarkViewState;

        // Only the listener is null-checked; the store and bookmark state are passed as read,
        // whether null or not.
        storeActionsJavaLangObjectNull = (storeActions) != (null);
        if (storeActionsJavaLangObjectNull) {
            storeActions.removeBookmark(store, bookmarkState);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
        // 17, 54 and 51 are the ids that the three setters notify with; any other id returns
        // false.
        if (17 == variableId) {
            setBookmarkState((BookmarkViewState) variable);
        }
        else if (54 == variableId) {
            setStore((MallStoreDTO) variable);
        }
        else if (51 == variableId) {
            setStoreActions((StoreBookmarkListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidTextViewAndroidStringNullOrAndroidStringEmpty = null;
        java.lang.String androidTextViewAndroidStringMallStoreStoreLogoImageUr = null;
        jp.miratia.dto.store.MallStoreDTO store = this.mStore;
        java.lang.String androidTextViewAndroidStringOpeningTerm = null;
        java.lang.String androidTextViewAndroidStringStoreName = null;

        // 0xb covers bits 0x1, 0x2 and 0x8, but the reads sit under the 0xa test. Example: after
        // setBookmarkState alone the flags are 0x1. The test 0x1 & 0xb = 1 passes, but 0x1 & 0xa =
        // 0 fails, so nothing is read.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {
                // A null store leaves all four strings null, and they are still written to the
                // views below.
                if(store != null) {
                    // read this.mStore.description
                    androidTextViewAndroidStringNullOrAndroidStringEmpty = store.getDescription();
                    // read this.mStore.logoImageUrl
                    androidTextViewAndroidStringMallStoreStoreLogoImageUr = store.getLogoImageUrl();
                    // read this.mStore.openingTerm
                    androidTextViewAndroidStringOpeningTerm = store.getOpeningTerm();
                    // read this.mStore.name
                    androidTextViewAndroidStringStoreName = store.getName();
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The name view receives the store's description, and mboundView2 receives the store
            // name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, androidTextViewAndroidStringNullOrAndroidStringEmpty);
            app.common2.ImageBindings.loadImage(this.mboundView1, androidTextViewAndroidStringMallStoreStoreLogoImageUr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidTextViewAndroidStringStoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidTextViewAndroidStringOpeningTerm);
        }
        // Runs only on a full rebind: the click listener and the W3 weight on the opening-term
        // view do not depend on the store.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
            app.common2.TextViewExtensions.setHiraginoWeight(this.mboundView3, jp.miratia.component.core.util.HiraginoSansWeight.W3);
        }
    }
    public void setBookmarkState(BookmarkViewState bookmarkState) {
        this.mBookmarkViewState = bookmarkState;
        synchronized(this) {
            // Bit 0x1 never reaches the binding block on its own (see the 0xa test), so a new
            // bookmark state reaches onClick without updating any view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setStoreActions(StoreBookmarkListener storeActions) {
        this.mListener = storeActions;
        synchronized(this) {
            // Bit 0x4 is in neither binding mask; onClick reads the listener field directly.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setStore(MallStoreDTO store) {
        this.mStore = store;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
