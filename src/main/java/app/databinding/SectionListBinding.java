/*
 * Binds a list of items to a section layout whose RecyclerView, divider, progress view and
 * empty-message TextView are held by ContentListBinding. The constructor maps six views and passes
 * four of them to the base class. Slots 3 to 5 are found through the static id table. setItems
 * stores the list and marks it dirty. executeBindings applies font weights on a pass after
 * invalidation and writes the items into messageText through TextViewExtensions.setDecoratedTexts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.R;

public class SectionListBinding extends ContentListBinding
         {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array: progress to 3, divider to 4
        // and recycler_view_6 to 5, matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.recycler_view_6, 5);
    }
    @NonNull
    private final android.widget.LinearLayout listContainer;
    @NonNull
    private final android.widget.TextView messageText;

    public SectionListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is recycler at 5, empty message at 2, divider at 4 and progress at 3;
        // swapping indices would cast the wrong view or hand the base class the wrong view.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
        );
        // emptyMessage is slot 2, stored by the base constructor, so its tag can only be cleared
        // after super returns.
        this.emptyMessage.setTag(null);
        this.listContainer = (android.widget.LinearLayout) bindings[0];
        this.listContainer.setTag(null);
        this.messageText = (android.widget.TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 181 is a literal; any other id returns false.
        if (181 == variableId) {
            setItems((List) variable);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List items = this.items;

        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.emptyMessage, HiraginoSansWeight.W3);
            TextViewExtensions.setHiraginoWeight(this.messageText, HiraginoSansWeight.W3);
        }
        // Mask 0x3 covers items and static, so the first pass writes even a null list; after
        // setItems alone the flags are 0x1 and only this call runs, leaving the font weights as
        // they were.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewExtensions.setDecoratedTexts(this.messageText, items, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): items
        flag 1 (0x2L): static bindings
    flag mapping end*/
    @Override
    public void setItems(@Nullable List Items) {
        // Overrides the base setter, so a call made through a ContentListBinding reference also
        // sets bit 0x1 and requests a rebind here.
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
}
