/*
 * Connects a loading list layout to its superclass fields. It maps eight views, seven of them by
 * ID, and handles two binding variables. Setting the loading state or the skus listener only
 * stores the value in a superclass field. Neither setter touches the dirty flags, so
 * executeBindings has nothing to apply and just clears them.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.miratia.component.core.util.loadingview.LoadingViewState;
import jp.miratia.kinarinoapp.view.skusbottomsheet.SkuBottomSheetListener;

public class LoadingListBinding4 extends LoadingListBinding3 {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout root;
    private long mDirtyFlags;

    static {
        NO_INCLUDES = null;
        // Each entry maps a view ID to its slot in the array that mapBindings returns; slot 0 is
        // the root, so the seven IDs take slots 1 to 7.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.cancelButton, 1);
        VIEWS_WITH_IDS.put(R.id.shopRecycler, 2);
        VIEWS_WITH_IDS.put(R.id.earthImageView, 3);
        VIEWS_WITH_IDS.put(R.id.earthProgress, 4);
        VIEWS_WITH_IDS.put(R.id.reloadButton, 5);
        VIEWS_WITH_IDS.put(R.id.errorView, 6);
        VIEWS_WITH_IDS.put(R.id.list, 7);
    }

    public LoadingListBinding4(final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                NO_INCLUDES, VIEWS_WITH_IDS));
    }

    private LoadingListBinding4(
        final DataBindingComponent bindingComponent,
        final View root,
        final Object[] bindings) {
        // The slots go in the superclass's parameter order, not slot order: earthProgress (4) as a
        // TextView, earthImageView (3) as a FrameLayout, cancelButton (1) and errorView (6) as
        // TextViews, reloadButton (5) as a FrameLayout, list (7) as a RecyclerView and
        // shopRecycler (2) as a LinearLayout.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[5]
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[2]
            );
        mDirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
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
                // Bit 4 marks a full invalidate; because executeBindings resets the flags to 0,
                // hasPendingBindings reports true only until the next binding pass.
                mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // ID 100 selects the loading state and 51 the skus listener; a value of another type
        // throws ClassCastException at the cast, and unknown IDs return false.
        if (100 == variableId) {
            setLoadingState((LoadingViewState) variable);
        }
        else if (51 == variableId) {
            setSkusListener((SkuBottomSheetListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public void setSkusListener(SkuBottomSheetListener skusListener) {
        this.mSkusView = skusListener;
    }

    public void setLoadingState(LoadingViewState loadingView) {
        this.mLoadingView = loadingView;
    }

}
