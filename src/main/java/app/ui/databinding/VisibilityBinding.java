/*
 * Binds a single FrameLayout whose visibility follows a Boolean LiveData exposed by a
 * ListItemModel. Setting the model marks bit 2. A change to the observed LiveData marks bit 1, and
 * `invalidateAll` marks bit 4. `executeBindings` re-reads the LiveData on any of these bits,
 * re-registers observer slot 0 on it, and passes the unboxed value to the visibility helper.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.navigation6.BR;
import app.model.ListItemModel;
import app.binding.visibility.ViewExt;

@SuppressWarnings("unused")
public class VisibilityBinding extends ViewModelBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout frameLayout;

    /**
     * Bit 1 means the LiveData changed, bit 2 means the model was set, and bit 4 means full
     * invalidation. The initial -1 holds until `invalidateAll` runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public VisibilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is collected, the root frame at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private VisibilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves slot 0 for the model's visibility LiveData.
        super(bindingComponent, root, 1);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelLiveData(MutableLiveData viewModelLiveData, int fieldId) {
        // Live data value changes arrive with the all-properties field id and mark the binding
        // dirty. Other field ids return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is always registered with the model's LiveData, which is why it is cast
                // to MutableLiveData here.
                return onChangeViewModelLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The model is bound under the item variable ID, not viewModel, and `setViewModel`
        // notifies with that same ID.
        if (BR.item == variableId) {
            setViewModel((ListItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ListItemModel viewModel;
        LiveData viewModelLiveDataValueBoolean = null;
        boolean viewModelLiveDataValueBooleanJavaLangObjectNullUnboxbooleanViewModel = false;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = this.viewModel;

        // Mask 7 is 1|2|4, so any pending flag re-reads the LiveData and reapplies visibility.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelLiveDataValueBoolean = viewModel.isVisible();
            }

            // Observes the current LiveData in slot 0 so that its value changes reach
            // `onFieldChange`. LiveData observation by a binding depends on a lifecycle owner
            // having been set on it.
            updateLiveDataRegistration(0, viewModelLiveDataValueBoolean);
            // viewModel.isVisible().getValue(), or false when there is no value
            Boolean viewModelLiveDataValueBooleanJavaLangObjectNullViewModelIsVisibleGetValueViewModelIsVisibleGetValueFalse = (viewModelLiveDataValueBoolean != null) ? (Boolean) viewModelLiveDataValueBoolean.getValue() : null;
            // A null model, null LiveData or null value unboxes to false. For example, a model
            // whose isVisible() has no value yet passes false to the visibility helper.
            viewModelLiveDataValueBooleanJavaLangObjectNullUnboxbooleanViewModel = ViewDataBinding.safeUnbox(viewModelLiveDataValueBooleanJavaLangObjectNullViewModelIsVisibleGetValueViewModelIsVisibleGetValueFalse);
        }
        if ((dirtyFlags & 7) != 0) {
            ViewExt.setVisibleOrGone(this.frameLayout, viewModelLiveDataValueBooleanJavaLangObjectNullUnboxbooleanViewModel);
        }
    }

    @Override
    public void setViewModel(@Nullable ListItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
