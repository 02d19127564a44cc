/*
 * Binds an exercise text block by putting the body of the current ExerciseTextDTO into a single
 * TextView inside a RelativeLayout root. setItem marks bit 0x1 and invalidateAll marks 0x2.
 * executeBindings then acts only on the bits set since the last pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.exercise.ExerciseDetailDTO;

public class ExerciseTextBinding2 extends ExerciseTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout container;
    private final TextView bodyView;

    private long mDirtyFlags = -1;

    public ExerciseTextBinding2(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root at index 0 and the body view at index 1, with no includes and no
        // extra ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private ExerciseTextBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        container = (RelativeLayout) bindings[0];
        container.setTag(null);
        bodyView = (TextView) bindings[1];
        bodyView.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // 0x2 matches both masks in executeBindings, so a full refresh sets both the font
            // weight and the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 188 is known and it routes to setItem; any other id returns false.
        if (188 == variableId) {
            setItem((ExerciseDetailDTO.ExerciseTextDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExerciseDetailDTO.ExerciseTextDTO item = this.exerciseText;
        String body = null;
        // 0x3 covers an item change and a full refresh. A null item leaves the body null, and that
        // null is still passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                body = item.getBody();
            }
        }
        // The font weight is applied only on a full refresh, since it never depends on the item.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setHiraginoWeight(bodyView, HiraginoSansWeight.W4);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(bodyView, body);
        }
    }

    public void setItem(ExerciseDetailDTO.ExerciseTextDTO item) {
        this.exerciseText = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }
}
