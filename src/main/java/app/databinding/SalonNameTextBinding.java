/*
 * Shows the caption of a SectionBodyCaptionViewState in a TextView inside a LinearLayout. setItem
 * stores the state, sets bit 0x1 and asks for a rebind; executeBindings reads the caption only
 * when the item or the whole binding is dirty. Fixed text styling (bold, size 18, W6 weight) is
 * applied only on a full invalidation, so plain item changes only reset the text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;
import app.model.content.SectionBodyCaptionViewState;
import jp.miratia.component.core.util.HiraginoSansWeight;

public class SalonNameTextBinding extends ReactiveBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView nameText;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public SalonNameTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are mapped: the container at index 0 and the name text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SalonNameTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here invalidateAll is bit 0x2 because the single variable uses the bit below it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 205 is handled; any other id returns false and leaves the state unchanged.
        if (205 == variableId) {
            setItem((SectionBodyCaptionViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SectionBodyCaptionViewState Item) {
        this.mViewState = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemCaption = null;
        SectionBodyCaptionViewState item = this.mViewState;

        // A null item leaves itemCaption null, so the text is cleared rather than left stale.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemCaption = item.getCaption();
        }
        // Flags 0x1 from setItem skip this block, since 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {
            HiraginoSansWeight nameTextHiraginoW6 = HiraginoSansWeight.W6;
            // The bold flag, the 18f size and the W6 weight are passed in this order to
            // TextViewExtensions; a restyle happens again only after another invalidateAll.
            TextViewExtensions.bold(nameText, true);
            TextViewExtensions.textSize(nameText, 18f);
            TextViewExtensions.fontWeight(nameText, nameTextHiraginoW6);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemCaption);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
