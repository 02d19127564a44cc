/*
 * Data binding for an exercise timeline caption: setCaption stores the caption DTO, and
 * executeBindings later copies its text into captionText. Dirty bit 0x1 marks a new caption and
 * 0x2 marks a full invalidation, which also applies the W6 Hiragino weight. Setters and
 * executeBindings share dirtyFlags under the object's lock, and each setter ends by requesting a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.exercise.ExerciseTopDTO;
import jp.miratia.kinarinoapp.R;

public class ExerciseCaptionBinding extends ExerciseTimelineCaptionBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        // viewIds puts the two separator views into slots 2 and 3 of the array that mapBindings
        // returns; the constructor reads slot 0 as the root layout and slot 1 as the caption text.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.left_separator, 2);
        viewIds.put(R.id.right_separator, 3);
    };

    private final ConstraintLayout constraintLayout;
    private long dirtyFlags = -1L;

    public ExerciseCaptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ExerciseCaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (View) bindings[3], (TextView) bindings[1]);

        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.captionText.setTag(null);

        setRootTag(root);

        // Starting with a full invalidation makes the first executeBindings set the font weight
        // and the text even before a caption is supplied, in which case the text is set to null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;

        // Variable id 54 is the only one accepted; any other id returns false, so the caller knows
        // the variable was not applied.
        if (54 == variableId) {
            setCaption((ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO) variable);
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a setter that runs during binding
        // raises bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO caption = this.caption;

        String text = null;

        if ((dirtyFlags & 0x3L) != 0L &&
                        caption != null) {
            text = caption.getText();
        }

        // 0x2 is only set by invalidateAll, so the font weight is applied on a full rebind
        if ((dirtyFlags & 0x2L) != 0L) {
            TextViewExtensions.setHiraginoWeight(this.captionText, HiraginoSansWeight.W6);
        }

        // Mask 0x3 covers both the caption bit and the full bit; for example, after setCaption
        // alone the flags are 0x1, so only the text is rewritten and the weight is left as it was.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.captionText, text);
        }
    }

    public void setCaption(ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO caption) {
        this.caption = caption;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
