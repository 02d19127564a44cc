/*
 * Binds one text value to a label and styles a circle view, under a LinearLayout root. setText, or
 * setVariable with id 194, stores the text, sets bit 0x1 and requests a rebind. invalidateAll sets
 * bit 0x2. executeBindings later takes the bits and updates only the views those bits select: the
 * label on either bit, the circle only on 0x2.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.circle.CircleViewAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class CircleBadgeBinding extends CircleTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first pass.
     */
    private long dirtyFlags = -1L;

    public CircleBadgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is the root layout, slot 1 the label and
        // slot 2 the circle view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CircleBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(jp.miratia.kinarinoapp.view.custom.CircleView) bindings[2], (android.widget.TextView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.circleView.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the first pass, so the circle is styled
        // and the text applied once.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during the pass sets
        // its bit again and gets a later pass of its own.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.String _text = text;
        // Only invalidateAll() sets bit 0x2. So the circle is styled on a full refresh, not when the text
        // changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewExtensionKt.setVisibleOrInvisible(this.circleView, false);

            CircleViewAdapter.setCircleColor(this.circleView, R.color.blue);

            CircleViewAdapter.setStrokeWidth(this.circleView, 3.0f);
        }
        // Example: setText alone leaves 0x1. Then 0x1 & 0x2 is 0, so the circle block is skipped,
        // while 0x1 & 0x3 is 1, so the label is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, _text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x2. The text still gets applied because the 0x3 mask in executeBindings() includes this
            // bit.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 194 is accepted, and its value must be a String or null or the cast throws
        // ClassCastException. Any other id stores nothing and returns false.
        if (194 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 local fields, so no observable is watched and nothing can
        // reach this method to mark a flag.
        return false;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
}
