/*
 * Binds a title string into an included header layout's label and sets the header's count colour
 * from a colour resource. setTitle stores the title, sets dirty bit 1, notifies property 64 and
 * requests a rebind. invalidateAll sets bit 2 and also invalidates the header. executeBindings
 * reads and clears the bits under the lock, pushes the colour on bit 2 and the label on bit 1 or
 * 2, then runs the header's own pending bindings. hasPendingBindings reports work pending in this
 * binding or in the header.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class CouponBinding extends TitleBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table has two slots. Slot 0, the root FrameLayout, includes coupon_header_text,
        // which mapBindings places at index 1 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[]{"coupon_header_text"}
                , new int[]{1}
                , new int[]{R.layout.coupon_header_text});
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final TextCountBinding couponHeader;
    /**
     * Starting at -1 sets every bit, so the binding counts as dirty before the constructor calls
     * invalidateAll. Bit 1 means the title changed and bit 2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public CouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.couponHeader = (TextCountBinding) bindings[1];
        // Registers the header as a child binding of this one, so it is bound along with this
        // layout.
        setContainedBinding(this.couponHeader);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // runs a full binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside this binding's lock because the header guards its own flags.
        if (couponHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The header is invalidated as well, so its own flags are already set when requestRebind
        // schedules the pass.
        couponHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        couponHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 64 is accepted, and its value is cast to String, so a non-String value
        // throws ClassCastException. Any other id returns false.
        if (64 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @MainThread
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String titleValue = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        titleValue = this.title;

        // Example: right after invalidateAll, dirtyFlags is 2, so this block runs and so does the
        // label block (3 & 2 != 0). After setTitle alone, dirtyFlags is 1, so only the label is
        // updated.
        if ((dirtyFlags & 2L) != 0L) {
            this.couponHeader.setCount(getColorFromResource(getRoot(), R.color.redOrange2));
        }
        if ((3L & dirtyFlags) != 0L) {
            couponHeader.setLabel(titleValue);
        }
        // This runs after the count and label setters, so the header renders the values set in
        // this same pass.
        executeBindingsOn(couponHeader);
    }

    public void setTitle(@Nullable String Title) {
        // title is a superclass field. It is written before the flag is set, so the next pass
        // reads the new value.
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
}
