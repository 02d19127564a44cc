package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.BR;

/**
 * Binding of today_pickup_main_contents: the contents of the today pickup main row. Dirty bits:
 * 0x1 delegate, 0x2 item, 0x4 navigation, 0x8 a full rebind.
 */
public class PickupItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private jp.miratia.kinarinoapp.view.today.TodayCallbacks mDelegate;
    @Nullable
    private jp.miratia.dto.today.TodayDTO.Object.PickupItem mItem;
    @Nullable
    private app.navigation2.NavigationEvent mNavigation;
    private long mDirtyFlags = -1L;

    public PickupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PickupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.delegate == variableId) {
            setDelegate((jp.miratia.kinarinoapp.view.today.TodayCallbacks) variable);
        }
        else if (BR.item == variableId) {
            setItem((jp.miratia.dto.today.TodayDTO.Object.PickupItem) variable);
        }
        else if (BR.navigation == variableId) {
            setNavigation((app.navigation2.NavigationEvent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelegate(@Nullable jp.miratia.kinarinoapp.view.today.TodayCallbacks delegate) {
        this.mDelegate = delegate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setItem(@Nullable jp.miratia.dto.today.TodayDTO.Object.PickupItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setNavigation(@Nullable app.navigation2.NavigationEvent navigation) {
        this.mNavigation = navigation;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.navigation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
