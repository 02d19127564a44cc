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
 * Binding of exercise_detail_header: the exercise detail header. Dirty bits: 0x1 delegate, 0x2
 * dto, 0x4 isCreditExist, 0x8 viewState, 0x10 a full rebind.
 */
public class ExerciseItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView mDelegate;
    @Nullable
    private jp.miratia.dto.exercise.ExerciseDTO mDto;
    @Nullable
    private java.lang.Boolean mIsCreditExist;
    @Nullable
    private app.exercise2.ExerciseDetailViewState mViewState;
    private long mDirtyFlags = -1L;

    public ExerciseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExerciseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            setDelegate((jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView) variable);
        }
        else if (BR.dto == variableId) {
            setDto((jp.miratia.dto.exercise.ExerciseDTO) variable);
        }
        else if (BR.isCreditExist == variableId) {
            setIsCreditExist((java.lang.Boolean) variable);
        }
        else if (BR.viewState == variableId) {
            setViewState((app.exercise2.ExerciseDetailViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDelegate(@Nullable jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView delegate) {
        this.mDelegate = delegate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.delegate);
        super.requestRebind();
    }

    public void setDto(@Nullable jp.miratia.dto.exercise.ExerciseDTO dto) {
        this.mDto = dto;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    public void setIsCreditExist(@Nullable java.lang.Boolean isCreditExist) {
        this.mIsCreditExist = isCreditExist;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isCreditExist);
        super.requestRebind();
    }

    public void setViewState(@Nullable app.exercise2.ExerciseDetailViewState viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewState);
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
