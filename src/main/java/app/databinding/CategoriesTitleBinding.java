/*
 * Binds a categories DTO to a title TextView in a layout that also holds an Epoxy recycler view.
 * mapBindings fills a three-slot array from the root: slot 0 is the root LinearLayout, slot 1 is
 * the title, and slot 2 is the recycler, which is handed to the superclass. setCategories records
 * the DTO, sets dirty bit 0x1 and asks for a rebind. executeBindings later copies and clears the
 * flags and writes the title. invalidateAll sets bit 0x2, which also passes the 0x3 mask, so a
 * full rebind rewrites the title as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.miratia.dto.readings.CategoriesDTO;
import jp.miratia.kinarinoapp.R;

public class CategoriesTitleBinding extends EpoxyListBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The recycler view is looked up by its id and lands at binding index 2.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    private final LinearLayout mRoot;
    private final TextView mTitle;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public CategoriesTitleBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoriesTitleBinding(DataBindingComponent bindingComponent, View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (EpoxyRecyclerView) bindings[2]
        );

        this.mRoot = (LinearLayout) bindings[0];
        // Clearing the tags that mapBindings relied on keeps them from being read again as binding
        // markers.
        this.mRoot.setTag(null);

        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind, separate from bit 0x1, which records a changed categories
            // value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 54 is the only one this binding accepts. Any other id returns false so the
        // caller knows the variable was not taken.
        if (54 == variableId) {

            setCategories((CategoriesDTO) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter that runs during binding
            // therefore sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CategoriesDTO vm = this.categories;
        String catVmTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With null categories, catVmTitle stays null and null is passed to setText.
            if (vm != null) {

                catVmTitle = vm.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mTitle, catVmTitle);
        }
    }

    public void setCategories(@Nullable CategoriesDTO Categories) {

        this.categories = Categories;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The listener is notified before the rebind is requested, so observers see the new value
        // even if the views update later.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

}
