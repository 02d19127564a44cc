/*
 * Binds a one-line label by writing a title string into a TextView inside a LinearLayout root; the
 * text size is capped once on a full rebind. setTitle marks bit 1 and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, applies the text on bit 1 or 2,
 * and applies the size limit only on bit 2.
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

import app.common2.TextViewExtensions;

public class TextLabelBinding2 extends TextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    /**
     * Bits are 1 for title and 2 for a full rebind; all bits are set until invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public TextLabelBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 2, includes, viewsWithIds
            )
        );
    }

    private TextLabelBinding2(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 alone matches both masks used in executeBindings, 3 and 2.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 106 is accepted, and a non-String value throws ClassCastException.
        if (106 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The title is kept in the inherited field text.
        String titleJavaLangObjectNull = this.text;

        // Mask 3 means title or full. For example, setTitle gives flags 1: 1 & 3 = 1 sets the
        // text, while 1 & 2 = 0 skips the size call.
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                this.titleText, titleJavaLangObjectNull
            );
        }
        if ((dirtyFlags & 2) != 0) {
            // Both size arguments are 13.0f, and the call runs only on a full rebind.
            TextViewExtensions.setMaxTextSize(
                this.titleText, 13.0f, 13.0f
            );
        }
    }

    public void setTitle(@Nullable String Title) {
        this.text = Title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

}
