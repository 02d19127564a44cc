/*
 * Shows the body text of a ContentErrorHeader in a TextView inside a LinearLayout. setHeader, or
 * setVariable with id 43, stores the header and marks it dirty. executeBindings later reads the
 * body and writes it to the text view. No observable fields are tracked, so the text changes only
 * when a header is set again or everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import jp.miratia.dto.core.ContentErrorHeader;

public class ContentErrorHeaderBinding extends ContentErrorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    private final TextView bodyText;

    public ContentErrorHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, 0 the container and 1 the body text view; no includes or id-only
        // views are listed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContentErrorHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.bodyText = (TextView) bindings[1];
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (43 == variableId) {
            setHeader((ContentErrorHeader) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHeader(ContentErrorHeader Header) {
        this.header = Header;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headerGetBody = null;
        ContentErrorHeader header = this.header;


        // Example: a new header sets 0x1 and invalidateAll sets 0x2, and either gives a non-zero
        // result with 0x3. A null header leaves the body null, and that null is still passed to
        // the text view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (header != null) {
                    headerGetBody = header.getBody();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.bodyText, headerGetBody);
        }
    }
    /**
     * Starts with all bits set because field initializers run before the constructor body; the
     * invalidateAll there then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
