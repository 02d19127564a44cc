/*
 * Binds two strings into two TextViews inside a LinearLayout and applies fixed Hiragino weights on
 * a full rebind. Each setter stores its string in a superclass field, sets one dirty bit, notifies
 * its property id and requests a rebind. setFirstText sets bit 1, setSecondText sets bit 2 and
 * invalidateAll sets bit 4. executeBindings reads and clears the bits under the lock, then updates
 * only the views whose masks match.
 */
package app.databinding;

import jp.miratia.kinarinoapp.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DualTextBinding extends TwoLineFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // extraLayout carries no binding expression, so it gets an id-only slot, index 3. The
        // constructor passes that slot to the superclass as its FrameLayout.
        sViewsWithIds.put(R.id.extraLayout, 3);
    }

    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView firstText;
    @NonNull
    private final android.widget.TextView secondText;
    /**
     * Starting at -1 marks everything dirty until the first pass. Bit 1 is set by setFirstText,
     * bit 2 by setSecondText and bit 4 by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DualTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DualTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array has four slots: 0 is the container, 1 and 2 are the text views, and 3
        // is extraLayout.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[3]);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstText = (android.widget.TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (android.widget.TextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        // runs a full binding pass.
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable 194 is routed to setFirstText and 58 to setSecondText. Both values are cast to
        // String, and any other id returns false.
        if (194 == variableId) {
            setFirstText((String) variable);
        } else if (58 == variableId) {
            setSecondText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @MainThread
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String firstTextValue;
        String secondTextValue;

        synchronized (this) {
            // Read and clear dirty flags atomically for thread safety.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // primaryText is written by setSecondText and secondaryText by setFirstText. As a result,
        // the firstText view shows the value passed to setSecondText, and the secondText view
        // shows the value passed to setFirstText.
        firstTextValue = this.primaryText;
        secondTextValue = this.secondaryText;

        // Precompute conditions
        boolean hasSecondTextValue = (5L & dirtyFlags) != 0L;
        // Mask 5 is bit 1 or a full rebind and drives secondText. Mask 6 is bit 2 or a full rebind
        // and drives firstText. Example: after setFirstText alone, dirtyFlags is 1, so 5 & 1 is
        // nonzero and 6 & 1 is zero, and only secondText is reset.
        boolean hasFirstTextValue = (6L & dirtyFlags) != 0L;
        // Bit 4 is set only by invalidateAll or by the initial -1.
        boolean dirtyFlag4 = (dirtyFlags & 4L) != 0L;

        // Batch hiragino weight updates
        if (dirtyFlag4) {
            // The weights are constants, so they are reapplied only on a full rebind and not on
            // every text change.
            app.common2.TextViewExtensions.setHiraginoWeight(this.firstText, jp.miratia.component.core.util.HiraginoSansWeight.W4);
            app.common2.TextViewExtensions.setHiraginoWeight(this.secondText, jp.miratia.component.core.util.HiraginoSansWeight.W5);
        }

        // Batch text updates
        if (hasFirstTextValue) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, firstTextValue);
        }
        if (hasSecondTextValue) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, secondTextValue);
        }
    }

    public void setSecondText(@Nullable String SecondText) {
        // The value is stored before the bit is set, so the pass that the bit triggers reads it.
        // It ends up in the firstText view.
        this.primaryText = SecondText;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setFirstText(@Nullable String FirstText) {
        // Stored in secondaryText, which executeBindings writes to the secondText view.
        this.secondaryText = FirstText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
}
