/*
 * Data binding for a caption layout that shows the text of one exercise timeline caption DTO.
 * setCaption, or setVariable with id 54, stores the DTO and sets one dirty bit, and invalidateAll
 * sets another. executeBindings consumes both bits to push the caption's text into the TextView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.miratia.dto.exercise.ExerciseTopDTO;

public class ExerciseCaptionBinding2 extends TimelineCaptionBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;
    // dirty flag
    private long dirtyFlags = -1L;
    // views
    private final RelativeLayout container;
    private final TextView captionText;

    public ExerciseCaptionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ExerciseCaptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // mapBindings collects two views: slot 0 is the root container and slot 1 the caption
        // text.
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.captionText = (TextView) bindings[1];
        this.captionText.setTag(null);
        setRootTag(root);
        // invalidate target instances
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2, the full-refresh bit, which also clears the -1 the field
            // starts with; executeBindings treats 0x2 and the caption bit 0x1 the same way.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setCaption((ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCaption(ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO Caption) {
        this.caption = Caption;
        // Dirty bits are read and written under this object's lock because setters and the rebind
        // pass can run on different threads.
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a bit set while bindings execute
            // survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO caption = this.caption;
        String captionValueText = null;

        // Mask 0x3 covers both the caption bit and the full-refresh bit. A null caption leaves the
        // text null, so the TextView is cleared.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (caption != null) {
                // read caption.text
                captionValueText = caption.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.captionText, captionValueText);
        }
    }
}
