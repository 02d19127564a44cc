/*
 * Binds an ImageTagViewState to a chip made of a RelativeLayout and one label TextView, setting
 * the label's text, background drawable and text color. setProgress stores the state, sets a dirty
 * bit and requests a rebind. executeBindings later takes and clears the dirty bits under the lock
 * and updates only what those bits call for.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import app.item.state.ImageTagViewState;

public class ChipBinding extends ProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout chipLayout;
    @NonNull
    private final TextView label;
    /**
     * Dirty bits: 0x1 marks a new progress state and 0x2 a full rebind. The -1 start lasts until
     * the constructor's invalidateAll sets 2.
     */
    private long dirtyFlags3 = -1;

    public ChipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the layout's two bound views, with the root at index 0 and the label
        // at index 1.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChipBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        this.chipLayout = (RelativeLayout) views[0];
        this.chipLayout.setTag(null);
        this.label = (TextView) views[1];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags3 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags3 = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the id that setProgress notifies, and returns false for any other id. A
        // value of another type fails the cast.
        if (205 == variableId) {
            setProgress((ImageTagViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgress(@Nullable ImageTagViewState progress) {
        this.progress = progress;
        synchronized (this) {
            dirtyFlags3 |= 0x1;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one synchronized step, so bits set by a concurrent
        // setter during this pass wait for the next one.
        long dirtyFlags3 = 0;
        synchronized (this) {
            dirtyFlags3 = this.dirtyFlags3;
            this.dirtyFlags3 = 0;
        }
        final ImageTagViewState progress = this.progress;

        java.lang.String progressValue = null;
        Drawable progressIconDrawable = null;
        int progressTextColor = 0;

        // With a null state the label gets null text, a null background and color 0.
        if ((dirtyFlags3 & 0x3L) != 0) {

            if (progress != null) {
                // read progress.value
                progressValue = progress.getValue();
                // read progress.getIconDrawable()
                progressIconDrawable = progress.getIconDrawable();
                // read progress.getTextColor()
                progressTextColor = progress.getTextColor();
            }
        }
        // Only the full-rebind bit applies the relative size. Example: after construction the
        // flags are 2, setProgress makes them 3, and one pass runs both blocks; a later
        // setProgress gives 1, which skips the size.
        if ((dirtyFlags3 & 0x2L) != 0) {
            TextViewExtensions.setRelativeSize(this.label, 10f);
        }
        if ((dirtyFlags3 & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.label, progressIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, progressValue);
            this.label.setTextColor(progressTextColor);
        }
    }
}
