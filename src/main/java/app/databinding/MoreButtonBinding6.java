/*
 * Binds a tappable "more" row: a RelativeLayout root with a title view. The title comes from the
 * MoreButton set through setButton. The outfit listener and the label are read only when the root
 * is clicked; onClick then passes the label to the listener's onLinkClicked. The click listener is
 * a ClickHandler with source id 1 that calls back into onClick, and it is attached to the root on
 * each full pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;

public class MoreButtonBinding6 extends MoreButtonBinding5 implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.RelativeLayout root;
    private final android.widget.TextView titleView;
    // listeners
    private final android.view.View.OnClickListener onClickListener;

    public MoreButtonBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private MoreButtonBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.onClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit. It is part of the 0x9 mask, so a full pass also
                // resets the title.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (108 == variableId) {
            setButton((jp.miratia.dto.core.MoreButton) variable);
        }
        else if (51 == variableId) {
            setOutfit((jp.miratia.kinarinoapp.view.outfit.OutfitListener) variable);
        }
        else if (96 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null button, null is passed as the title text.
        jp.miratia.dto.core.MoreButton moreButton = this.moreButton;
        java.lang.String moreButtonTitle = null;
        if ((dirtyFlags & 0x9L) != 0) {
                if (moreButton != null) {
                    moreButtonTitle = moreButton.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener and the 14f scaled text size depend on no variable, so they are set
            // only on a full refresh.
            this.root.setOnClickListener(onClickListener);
            app.common2.TextViewExtensions.setScaledTextSize(this.titleView, 14f);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, moreButtonTitle);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // label
        java.lang.String label = this.label;
        // outfit
        jp.miratia.kinarinoapp.view.outfit.OutfitListener outfit = this.listener;
        // outfit != null
        boolean outfitJavaLangObjectNull = false;



        // The label and listener are read at click time, so setOutfit and setLabel apply to the
        // next tap without a rebind. No mask in executeBindings tests their bits 0x2 or 0x4.
        outfitJavaLangObjectNull = (outfit) != (null);
        if (outfitJavaLangObjectNull) {



            // A null listener makes the click do nothing.
            outfit.onLinkClicked(label);
        }
    }
    public void setOutfit(jp.miratia.kinarinoapp.view.outfit.OutfitListener outfit) {
        this.listener = outfit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setLabel(java.lang.String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    public void setButton(jp.miratia.dto.core.MoreButton moreButton) {
        // For example, setButton sets 0x1. Because 0x1 & 0x9 is nonzero the title updates, and
        // because 0x1 & 0x8 is 0 the click listener is not attached again.
        this.moreButton = moreButton;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreButton
        flag 1 (0x2L): outfit
        flag 2 (0x4L): label
        flag 3 (0x8L): null
    flag mapping end*/
}
