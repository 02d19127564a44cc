/*
 * Binds one exercise point row. The point supplies number and text strings, and a nullable
 * selected flag controls whether the number is shown. Setters store the value, set a dirty bit (1
 * point, 2 selected, 4 full) and request a rebind. executeBindings snapshots and clears the bits
 * under the lock and runs only the blocks whose masks match; the fixed font weights are applied
 * only on a full rebind.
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

import app.binding.visibility.ViewExt;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.exercise.ExerciseDetailDTO;
import jp.miratia.kinarinoapp.BR;

public class ExercisePointBinding extends ExercisePointBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView numberText;
    @NonNull
    private final TextView textText;
    /**
     * Starts with all bits set; invalidateAll in the constructor resets it to the full-rebind bit
     * 4.
     */
    private long dirtyFlags = -1L;

    public ExercisePointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots, for the root layout, the number text and the point text, with no id
        // map.
        this(
            bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, includes, viewsWithIds
            )
        );
    }

    private ExercisePointBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        numberText = (TextView) bindings[1];
        numberText.setTag(null);
        textText = (TextView) bindings[2];
        textText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 reaches every block, because 4 & 5, 4 & 6 and 4 & 4 are all nonzero.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Point is matched through the BR constant and selected through the literal id; any other
        // id returns false.
        if (BR.point == variableId) {
            setPoint((ExerciseDetailDTO.ExercisePointDTO.Point) variable);
        } else if (85 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selectedJavaLangObjectNull = this.selected;
        ExerciseDetailDTO.ExercisePointDTO.Point pointJavaLangObjectNull = this.point;
        String pointNumberJavaLangObjectNull = null;
        String pointTextJavaLangObjectNull = null;
        boolean ViewExtSetVisibleOrGoneViewIsVisibleSelectedJavaLangObjectNull = false;

        // Mask 5 means point (1) or full (4). A null point leaves both strings null, which clears
        // the two text views.
        if ((dirtyFlags & 5) != 0) {
            if (pointJavaLangObjectNull != null) {
                pointNumberJavaLangObjectNull = pointJavaLangObjectNull.getNumber();
                pointTextJavaLangObjectNull = pointJavaLangObjectNull.getText();
            }
        }
        // Mask 6 means selected (2) or full (4). safeUnbox turns a null Boolean into false, so an
        // unset selected flag hides the number.
        if ((dirtyFlags & 6) != 0) {
            ViewExtSetVisibleOrGoneViewIsVisibleSelectedJavaLangObjectNull = ViewDataBinding.safeUnbox(
                selectedJavaLangObjectNull
            );
        }
        if ((dirtyFlags & 6) != 0) {
            ViewExt.setVisibleOrGone(
                this.numberText,
                ViewExtSetVisibleOrGoneViewIsVisibleSelectedJavaLangObjectNull
            );
        }
        // Both views get weight W4, which is fixed, so it is applied only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            TextViewExtensions.setHiraginoWeight(
                this.numberText,
                HiraginoSansWeight.W4
            );
            TextViewExtensions.setHiraginoWeight(
                this.textText,
                HiraginoSansWeight.W4
            );
        }
        // For example, setPoint alone gives flags 1: 1 & 5 runs this block, while 1 & 6 = 0 leaves
        // the number's visibility unchanged.
        if ((dirtyFlags & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                this.numberText, pointNumberJavaLangObjectNull
            );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                this.textText, pointTextJavaLangObjectNull
            );
        }
    }

    /**
     * Overrides the base-class setter and notifies property id 85, the id setVariable accepts for
     * this flag.
     */
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setPoint(@Nullable ExerciseDetailDTO.ExercisePointDTO.Point Point) {
        // Notifies with BR.point, the same id setVariable accepts for this variable.
        this.point = Point;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.point);
        super.requestRebind();
    }

}
