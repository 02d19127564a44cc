/*
 * Binds one mileage-stage condition row: an icon, a title and a value inside a ConstraintLayout.
 * Callers set the condition and hint through setCondition and setHint, or through setVariable by
 * id. Each setter stores the value in a superclass field, marks its dirty bit and requests a
 * rebind. executeBindings then applies only the blocks whose bits are set. Bit 0x4 stands for a
 * full refresh and is part of every mask, so invalidateAll reapplies everything.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import jp.miratia.kinarinoapp.R;

public class MileageConditionBinding extends MileageStageBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public MileageConditionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the icon, 2 the title and 3 the value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private MileageConditionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet every mask below (0x5, 0x6, 0x4) includes it, so a full
                // pass reruns all three blocks.
                mDirtyFlags = 0x4L;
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
        // Each accepted id goes to its setter. Any other id leaves the fields untouched and
        // returns false, telling the caller this layout lacks that variable.
        if (1 == variableId) {
            setCondition((jp.miratia.dto.mileage.MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition) variable);
        }
        else if (31 == variableId) {
            setHint((java.lang.String) variable);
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
        // Reads the superclass fields once into locals, so the whole pass works from one snapshot
        // even if a setter replaces a field meanwhile.
        jp.miratia.dto.mileage.MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition condition = this.mileageCondition;
        java.lang.String hint = this.stageName;
        int primaryTextViewRid11PrimaryTextAndroidColorPrimaryText = 0;
        java.lang.String conditionSupplementKey = null;
        int secondaryTextViewRid11SecondaryTextAndroidColorSecondaryText = 0;
        java.lang.String conditionSupplementValue = null;
        boolean conditionAchieved = false;
        jp.miratia.dto.core.KeyValueDTO conditionSupplement = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null condition, achieved stays false and the supplement stays null, so the
            // row is drawn as not achieved with null title and value text.
            if (condition != null) {
                // read condition.achieved
                conditionAchieved = condition.isAchieved();
                // read condition.supplement
                conditionSupplement = condition.getSupplement();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(conditionAchieved) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


            // An achieved condition colors both texts gray_dark; otherwise both get gray_darkest.
            // For example, a pending condition gets a gray_darkest title and value.
            primaryTextViewRid11PrimaryTextAndroidColorPrimaryText = conditionAchieved
                    ? androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView, R.color.gray_dark)
                    : androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView, R.color.gray_darkest);
            secondaryTextViewRid11SecondaryTextAndroidColorSecondaryText = conditionAchieved
                    ? androidx.databinding.ViewDataBinding.getColorFromResource(this.valueView, R.color.gray_dark)
                    : androidx.databinding.ViewDataBinding.getColorFromResource(this.valueView, R.color.gray_darkest);
            // read condition.supplement.key and condition.supplement.value
            if (conditionSupplement != null) {
                // The supplement's key becomes the title and its value becomes the value text; a
                // missing supplement leaves both null.
                conditionSupplementKey = conditionSupplement.getKey();
                conditionSupplementValue = conditionSupplement.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // These updates all derive from the condition. A setHint call alone (bit 0x2) skips
            // this block, because 0x2 & 0x5 is 0.
            jp.miratia.kinarinoapp.extension.ViewExtensionKt.setActivatedVisible(this.iconView, conditionAchieved);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, conditionSupplementKey);
            this.titleView.setTextColor(primaryTextViewRid11PrimaryTextAndroidColorPrimaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, conditionSupplementValue);
            this.valueView.setTextColor(secondaryTextViewRid11SecondaryTextAndroidColorSecondaryText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The hint string is passed to setTintColorFromHex on the icon. setHint sets 0x2, and
            // 0x2 & 0x6 is nonzero, so this block reruns for it.
            app.common2.ImageBindings.setTintColorFromHex(this.iconView, hint);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Font weights depend on no variable, so they are reapplied only on a full refresh.
            app.common2.TextViewExtensions.setHiraginoWeight(this.titleView, jp.miratia.component.core.util.HiraginoSansWeight.W3);
            app.common2.TextViewExtensions.setHiraginoWeight(this.valueView, jp.miratia.component.core.util.HiraginoSansWeight.W3);
        }
    }
    public void setCondition(jp.miratia.dto.mileage.MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition condition) {
        this.mileageCondition = condition;
        synchronized(this) {
            // Marks bit 0x1 before notifying and requesting a rebind, so the scheduled pass sees
            // the new condition.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setHint(java.lang.String hint) {
        // Stores the hint in the stageName field, which executeBindings reads.
        this.stageName = hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): condition
        flag 1 (0x2L): hint
        flag 2 (0x4L): null
    flag mapping end*/
}
