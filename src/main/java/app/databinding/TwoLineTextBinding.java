/*
 * Binds a title and a subtitle string to two TextViews in a LinearLayout. Each setter stores its
 * string, sets its own dirty bit (0x1 for the title, 0x2 for the subtitle) and requests a rebind.
 * executeBindings then rewrites only the lines whose own bit, or the full-rebind bit 0x4, is set.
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

public class TwoLineTextBinding extends TextBaseBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView firstLine;
    @NonNull
    private final TextView secondLine;
    /**
     * The -1 start holds until the constructor's invalidateAll sets 4, so the first pass fills
     * both lines.
     */
    private long dirtyFlags = -1;

    public TwoLineTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no includes and no id map, the three views come back in slot order: container,
        // first line, second line.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TwoLineTextBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) views[0];
        this.container.setTag(null);
        this.firstLine = (TextView) views[1];
        this.firstLine.setTag(null);
        this.secondLine = (TextView) views[2];
        this.secondLine.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 4;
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
        // Ids 150 and 197 are the ones setTitle and setSubtitle notify. The casts throw
        // ClassCastException for non-String values, and any other id returns false.
        if (150 == variableId) {
            setTitle((String) variable);
        } else if (197 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps bits from a concurrent setter for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String title = this.title;
        final String subtitle = this.subtitle;

        // 0x5 means the title changed or a full rebind; 0x6 means the subtitle changed or a full
        // rebind. Example: if only setSubtitle ran since the last pass, the flags are 2, so the
        // first line is left as is and only the second is set.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLine, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLine, subtitle);
        }
    }
}
