/*
 * Shows a string resource as a label and makes the whole row clickable. mapBindings fills two
 * slots: the root FrameLayout and the label TextView. setResId sets dirty bit 0x1, setListener
 * sets 0x2, and invalidateAll sets 0x4 for a full rebind. executeBindings resolves the string
 * under mask 0x5 and installs the listener under mask 0x6. A change to one variable therefore
 * touches only the view that uses it, while a full rebind refreshes both.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ResourceLabelBinding extends ClickableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mRoot;
    private final TextView mLabel;

    private long mDirtyFlags = -1;

    public ResourceLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ResourceLabelBinding(DataBindingComponent bindingComponent, View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);

        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mLabel = (TextView) bindings[1];
        this.mLabel.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both masks used by executeBindings, so a full rebind re-resolves the
            // text and re-installs the listener.
            mDirtyFlags = 0x4L;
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
        if (195 == variableId) {

            // Variable id 195 must carry a non-null Integer, since the cast unboxes it.
            setResId((int) variable);

        } else if (121 == variableId) {

            setListener((View.OnClickListener) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // viewId and clickListener are stored in the superclass by the setters below and read here
        // for the current pass.
        int resResId = this.viewId;
        String labelResResId = null;
        View.OnClickListener listener = this.clickListener;

        if ((dirtyFlags & 0x5L) != 0) {

            // The string is resolved on every pass that touches bit 0x1 or 0x4, using the root's
            // current context. An id that is not a string resource makes getString throw
            // Resources.NotFoundException.
            Resources resources = getRoot().getContext().getResources();
            if (resources != null) {

                labelResResId = resources.getString(resResId);
            }
        }
        // Only a listener change or a full rebind re-installs the click listener. A null listener
        // is passed through as-is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mRoot.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mLabel, labelResResId);
        }
    }

    public void setListener(@Nullable View.OnClickListener Listener) {

        this.clickListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    public void setResId(int ResId) {

        this.viewId = ResId;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The notification uses the same id, 195, that setVariable matches for this value.
        notifyPropertyChanged(195);
        super.requestRebind();
    }
}
