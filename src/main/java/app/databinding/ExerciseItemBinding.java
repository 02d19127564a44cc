/*
 * Fills a detail header with an image, title, time text, introduction and credit line, and hides
 * the credit line unless a flag is true. Each setter stores its value, sets one dirty bit under
 * the lock and schedules a rebind. executeBindings snapshots and clears the bits, then updates
 * just the views whose inputs changed. All dto text and the image are refreshed together, the
 * credit visibility on its own, and the title's font weight only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.visibility.ViewExt;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;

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
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView requiredTime;
    @NonNull
    private final TextView introduction;
    @NonNull
    private final TextView credit;
    @Nullable
    private jp.miratia.kinarinoapp.view.exercise.ExerciseMessageView mDelegate;
    @Nullable
    private jp.miratia.dto.exercise.ExerciseDTO mDto;
    @Nullable
    private java.lang.Boolean mIsCreditExist;
    @Nullable
    private app.exercise2.ExerciseDetailViewState mViewState;
    /**
     * The constructor's invalidateAll overwrites this, so the first pass sees only 0x10, which
     * still satisfies every mask in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ExerciseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are collected; the private constructor reads them by index, from the
        // root frame at 0 to the credit text at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExerciseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.requiredTime = (TextView) bindings[3];
        this.requiredTime.setTag(null);
        this.introduction = (TextView) bindings[4];
        this.introduction.setTag(null);
        this.credit = (TextView) bindings[5];
        this.credit.setTag(null);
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
        // Unknown ids return false so the caller knows this layout has no such variable.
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
        // Reading and zeroing the bits under the same lock means a setter that runs during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are copied to locals once, so every view in this pass uses the same snapshot even
        // if a setter runs meanwhile.
        jp.miratia.dto.exercise.ExerciseDTO dto = mDto;
        java.lang.Boolean isCreditExist = mIsCreditExist;
        String imageUrl = null;
        String titleText = null;
        String requiredTimeText = null;
        String introductionText = null;
        String creditText = null;
        // 0x12 fires on a dto change or a full rebind. With a null dto, or a dto without a detail
        // image, the matching values stay null and are still pushed, so the views are cleared
        // rather than left showing the previous item.
        if ((dirtyFlags & 0x12L) != 0) {
            if (dto != null) {
                titleText = dto.getTitle();
                requiredTimeText = dto.getRequiredTimeText();
                introductionText = dto.getIntroduction();
                creditText = dto.getCredit();
                if (dto.getDetailImage() != null) {
                    imageUrl = dto.getDetailImage().getUrl();
                }
            }
            ImageBindings.loadImage(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.title, titleText);
            TextViewBindingAdapter.setText(this.requiredTime, requiredTimeText);
            TextViewBindingAdapter.setText(this.introduction, introductionText);
            TextViewBindingAdapter.setText(this.credit, creditText);
        }
        // 0x14 fires on a flag change or a full rebind. A null Boolean counts as false, so
        // setIsCreditExist(null), for example, hides the credit line; only Boolean.TRUE shows it.
        if ((dirtyFlags & 0x14L) != 0) {
            ViewExt.setVisibleOrGone(this.credit, isCreditExist != null && isCreditExist);
        }
        // The weight is a constant, so it is applied once per full rebind and skipped on later
        // variable changes.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.title, HiraginoSansWeight.W6);
        }
    }
}
