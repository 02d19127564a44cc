/*
 * Binds one title string into a text view inside a frame, while a second frame found by view ID is
 * handed to the superclass. setTitle stores the string in the inherited text field and sets bit 0,
 * invalidateAll sets bit 1, and executeBindings writes the text whenever either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;

public class FrameTextBinding4 extends TitleFrameBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 2 is found by view ID rather than a binding tag, which is why mapBindings is sized
        // for three slots while the constructor clears tags only on slots 0 and 1.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.frame_layout_2, 2);
    }

    // bit 0: title, bit 1: full rebind
    private long dirtyFlags = -1L;
    private final FrameLayout rootFrame;
    private final TextView titleTextView;

    public FrameTextBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds));
    }

    private FrameTextBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (FrameLayout) bindings[2]);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        titleTextView = (TextView) bindings[1];
        titleTextView.setTag(null);
        setRootTag(view);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        if (BR.title == variableId) {
            setTitle((String) value);
            handled = true;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        String title = this.text;
        // Mask 3 covers both bits, so the title is written after setTitle and also on a full
        // rebind, even while it is still null.
        if ((dirty & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, title);
        }
    }

    /**
     * Stores the value in the superclass field text rather than a field of this class, and
     * executeBindings reads that same field back.
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.text = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
}
