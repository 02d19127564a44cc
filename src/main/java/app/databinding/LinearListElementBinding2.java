/*
 * Binds a list element that shows an image from a view state and forwards taps to a
 * MallItemListener. setState and setHandler store their values, mark dirty bits and request a
 * rebind; executeBindings then reloads the image when the state has changed and attaches the click
 * listener on a full rebind. Taps go through ClickHandler to onClick, which reads the current
 * state and handler at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import jp.miratia.kinarinoapp.view.items.MallItemListener;
import jp.miratia.kinarinoapp.viewstate.item.ItemLinearListElementViewState;

public class LinearListElementBinding2 extends LinearListElementBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The id-mapped view fills slot 2, which becomes the ConstraintLayout passed to the parent
     * binding; slots 0 and 1 come from binding tags.
     */
    private static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362383, 2);
    }

    /**
     * Bit 0x1 marks a new state, 0x2 a new handler and 0x4 a full rebind; it starts as all ones so
     * the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    private final ImageView imageView;

    private final View.OnClickListener itemClickListener;

    public LinearListElementBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private LinearListElementBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // Source id 1 is what onClick receives when the root layout is tapped.
        itemClickListener = new ClickHandler(this, 1);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ItemLinearListElementViewState state = this.viewState;
        MallItemListener handler = this.item;
        // A tap before both the handler and the state are set does nothing.
        if (handler != null && state != null) {
            handler.onMallItemClicked(state.getItem());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 56 and 51 are the only variable ids this binding takes; any other id returns false
        // so the caller knows it was not applied.
        if (56 == variableId) {
            setState((ItemLinearListElementViewState) variable);
        }
        else if (51 == variableId) {
            setHandler((MallItemListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemLinearListElementViewState state = this.viewState;
        String imageUrl = null;

        // 0x5 covers a state change and a full rebind; with a null state imageUrl stays null and
        // is still passed to the loader below.
        if ((dirtyFlags & 0x5L) != 0 && state != null) {
            imageUrl = state.getImageUrl();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindings.loadImageWithDpRadius(this.imageView, imageUrl, 2);
        }
    }

    public void setHandler(MallItemListener handler) {
        this.item = handler;
        synchronized (this) {
            // No branch of executeBindings tests bit 0x2, since onClick reads the handler at tap
            // time; the rebind still clears the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setState(ItemLinearListElementViewState state) {
        this.viewState = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
