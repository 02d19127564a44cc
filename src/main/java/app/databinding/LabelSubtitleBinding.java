/*
 * Binds two nullable strings into two TextViews inside a LinearLayout, and tracks no observable
 * fields. Each setter stores its value in an inherited field, sets one dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock and writes only the
 * changed strings into the views. Bit 0x1 marks the title, 0x2 the subtitle and 0x4 a full
 * refresh. The constructor forces a full refresh through invalidateAll, so the first pass writes
 * both views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelSubtitleBinding extends StringPairBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public LabelSubtitleBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View
            root) {
        // mapBindings collects the layout's three views, indexed 0 to 2, into the array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LabelSubtitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 5 and 194 are accepted; any other id changes nothing and returns false.
        if (5 == variableId) {
            setTitle((String) variable);
        }
        else if (194 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@androidx.annotation.Nullable String Title) {
        this.mFirstText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setSubtitle(@androidx.annotation.Nullable String Subtitle) {
        this.mSecondText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during the update
        // keeps its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = this.mFirstText;
        java.lang.String Subtitle = this.mSecondText;
        // Bit 0x4 is in both masks, so a full refresh rewrites both views; flags 0x1 alone touch
        // only the second TextView, and 0x2 alone only the first.
        long dirtyFlagsForBranch = dirtyFlags & 0x5L;
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, Subtitle);
        }
        if (dirtyFlagsForBranch != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, Title);
        }
    }
}
