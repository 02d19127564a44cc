/*
 * Binds a PriceSliderViewState to a FrameLayout card: a label text, from and to texts whose color
 * depends on whether a value is set, and the visibility of the root layout and a divider driven by
 * two flags of the state. setViewModel stores the state in an inherited field, marks bit 0x1 and
 * requests a rebind, while invalidateAll marks bit 0x2. executeBindings reacts to either bit
 * through the 0x3 mask, reading every field of the state once and pushing all six view updates
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class ContentCardBinding extends MultiFieldBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    static {
        // Two views are located by resource id instead of layout tag and land in slots 6 and 7 of
        // the eight-slot bindings array, which the constructor passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider2, 6);
        sViewsWithIds.put(R.id.divider1, 7);
    }

    public ContentCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Only tag-located views have their tags cleared; the two views found by id are left
        // untouched.
        this.rootLayout.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider3.setTag(null);
        this.label3.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
                // Replaces pending bits with 0x2, which lies inside the 0x3 mask every update
                // block tests, so a full pass re-reads the view model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is no field change
        // to react to.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 205 routes to setViewModel with a cast, so a value of another type throws
        // ClassCastException; any other id returns false and leaves state unchanged.
        if (205 == variableId) {
            setViewModel((app.model.content.PriceSliderViewState) variable);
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
        java.lang.String viewModelFromText = null;
        java.lang.String viewModelLabel = null;
        boolean viewModelHasValue = false;
        java.lang.String viewModelToText = null;
        int viewModelHasValueViewTextViewColorBlackViewTextViewColorGrey = 0;
        // Read once into a local so the whole pass works on one state even if setViewModel runs
        // meanwhile.
        app.model.content.PriceSliderViewState viewModel = this.viewModel;
        boolean viewModelMoving = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every local keeps its default: null texts, hasValue false
                // and moving false, so the labels clear, the color falls to gray_dark and both the
                // root layout and divider3 get false.
                if (viewModel != null) {
                    // read viewModel.fromText
                    viewModelFromText = viewModel.getFromText();
                    // read viewModel.toText
                    viewModelToText = viewModel.getToText();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.hasMovingThumb
                    viewModelMoving = viewModel.getHasMovingThumb();
                    // read viewModel.hasValue
                    viewModelHasValue = viewModel.getHasValue();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasValue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // One color resource when hasValue is true and another when it is false. Both
                // label2 and label3 get the same one.
                if(viewModelHasValue) {
                    viewModelHasValueViewTextViewColorBlackViewTextViewColorGrey = R.color.gray_darker;
                }
                else {
                    viewModelHasValueViewTextViewColorBlackViewTextViewColorGrey = R.color.gray_dark;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // rootLayout follows hasMovingThumb, while divider3 follows hasValue.
            ViewExtensionKt.setVisibleOrInvisible(this.rootLayout, viewModelMoving);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label1, viewModelLabel);
            TextViewExtensions.setTextColorRes(this.label2, viewModelHasValueViewTextViewColorBlackViewTextViewColorGrey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label2, viewModelFromText);
            ViewExtensionKt.setVisibleOrInvisible(this.divider3, viewModelHasValue);
            TextViewExtensions.setTextColorRes(this.label3, viewModelHasValueViewTextViewColorBlackViewTextViewColorGrey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label3, viewModelToText);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void setViewModel(@Nullable app.model.content.PriceSliderViewState ViewModel) {
        // The field is written outside the lock; only the dirty bit is guarded, and
        // executeBindings reads the field after taking its snapshot of the bits.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 205 are notified before the rebind that applies the new state is
        // scheduled.
        notifyPropertyChanged(205);
        super.requestRebind();
    }
}
