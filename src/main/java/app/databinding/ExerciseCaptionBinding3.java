/*
 * Data binding for a caption row with two text views, one for a solar term and one for the caption
 * text, both filled from a single caption DTO. setCaption stores the DTO, marks it dirty and
 * requests a rebind. executeBindings() reads the flags under the lock, copies the text and the
 * solar term out of the DTO, and sets them on the views. Font weights are applied only on a full
 * invalidation, not on every caption change.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.exercise.ExerciseTopDTO;

public class ExerciseCaptionBinding3 extends ExerciseTimelineCaptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView solarTermView;
    @NonNull
    private final TextView textView;

    // variables
    private long mDirtyFlags = -1L;

    public ExerciseCaptionBinding3(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills 3 slots: the root LinearLayout at 0 and the two text views at 1 and 2,
        // as read back by the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
                sIncludes, sViewsWithIds));
    }

    private ExerciseCaptionBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0);

        // views
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.solarTermView = (TextView) bindings[1];
        this.solarTermView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);

        // set root
        setRootTag(view);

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
        synchronized (this) {
            // 0x2 is the full-rebind bit. executeBindings() tests it alone for the font weights
            // and together with the caption bit, under mask 0x3, for the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 54 is handled; other ids return false.
        if (54 == variableId) {
            setCaption((ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCaption(@Nullable ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO caption) {
        this.caption = caption;
        synchronized (this) {
            // Keeps other pending bits, and executeBindings() clears them all at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // set data
        ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO data = caption;

        // variables
        String solarTerm = null;
        String text = null;

        // Mask 0x3 is caption bit 0x1 or full-rebind bit 0x2. A null caption leaves both strings
        // null, so the views are set to null text.
        if ((dirtyFlags & 0x3L) != 0) {
            // from data
            if (data != null) {
                text = data.getText();
                solarTerm = data.getSolarTerm();
            }
        }

        // Weights are applied only on a full rebind. For example, after setCaption alone
        // dirtyFlags is 0x1, 0x1 & 0x2 is zero, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setHiraginoWeight(solarTermView, HiraginoSansWeight.W6);
            TextViewExtensions.setHiraginoWeight(textView, HiraginoSansWeight.W4);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // main setup
            TextViewBindingAdapter.setText(this.solarTermView, solarTerm);
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
