/*
 * Renders one PressBodyTextViewState into a TextView inside a frame, using its clickable segments,
 * bold flag and text size. setPressState stores the state in an inherited field, sets a bit and
 * requests a rebind. executeBindings snapshots and clears the bits; when either bit is pending, it
 * reads the three values and applies them in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.viewstate.press.PressBodyTextViewState;

/**
 * Binds a PressBodyTextViewState onto one TextView. Dirty bits: 0x1 is the press state and 0x2 forces
 * a full rebind, so testing 0x3 catches either.
 */
public class PressStateListBinding extends PressViewStateBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray SPARSE_INCLUDES = null;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final TextView textView;

    /**
     * Starts as all ones, so everything counts as pending until invalidateAll narrows it.
     */
    private long dirtyFlags;

    public PressStateListBinding(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings with a count of 2 yields the frame at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INCLUDES));
    }

    private PressStateListBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        textView = (TextView) bindings[1];
        textView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start with the full-rebind bit and schedules the first pass, so
        // the view is drawn even if no state is ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 205 is the only variable this layout accepts; any other id returns false and leaves
        // the state untouched.
        if (205 == variableId) {
            setPressState((PressBodyTextViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean isBold = false;
        float textSize = 0.0f;
        List clickableStrings = null;
        // Copying and zeroing under the lock lets a setPressState call during this pass mark its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PressBodyTextViewState pressState = mViewState;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null state the locals keep their defaults: null segments, not bold and a text
            // size of 0.0f. These defaults are still applied to the view below.
            if (pressState != null) {
                isBold = pressState.isBold();
                textSize = pressState.getTextSize();
                clickableStrings = pressState.getClickableStrings();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewExtensions.setRichSegments(this.textView, clickableStrings);
            TextViewExtensions.setBoldStyle(this.textView, isBold);
            TextViewExtensions.setScaledTextSize(this.textView, textSize);
        }
    }

    /**
     * The new state becomes visible only on the scheduled pass; hasPendingBindings returns true
     * until that pass clears the bits.
     */
    public void setPressState(@Nullable final PressBodyTextViewState pressState) {
        this.mViewState = pressState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
}
