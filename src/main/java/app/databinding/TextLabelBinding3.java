/*
 * Data binding for a linear layout holding one label text view. setLabel stores the string and
 * sets a dirty bit. executeBindings clears the bits under the lock and sets the scaled text size
 * once on the initial pass. It writes the label text whenever the text bit or the initial bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextLabelBinding3 extends AbstractTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout mRoot;
    private final TextView mLabel;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public TextLabelBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TextLabelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings
/*
main = [
0: mRoot => android.widget.LinearLayout,
1: mLabel => TextView
]
*/
    ) {
        super(bindingComponent, root, 0
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabel = (TextView) bindings[1];
        this.mLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
// this.mDirtyFlags = [
// text: 1
// initial binding: 2
// ]
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 start value with just the initial bit; the text bit stays clear,
            // but mask 3 still covers the text write.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int localFieldId, Object variable) {
            boolean variableSet = true;
            // Variable id 14 is the same id setLabel reports through notifyPropertyChanged; any
            // other id returns false.
            if (14 == localFieldId) {
                    setLabel((String) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mLabelText = this.text;
        android.widget.TextView mlabel4 = this.mLabel;
        long dirty2 = dirty & 3L;
        // Bit 2 comes only from invalidateAll, so the 14f scaled size is applied once per full
        // invalidation; a label change alone keeps the current size.
        if(((dirty & 2) != 0)) {
            TextViewExtensions.setScaledTextSize(mlabel4, 14f);
        }

        // With mask 3, a null label on the first pass is written too, clearing any text the layout
        // supplied.
        if (dirty2 != 0) {
            TextViewBindingAdapter.setText(this.mLabel, mLabelText);
        }
    }

    public void setLabel(String label) {
        // The label is kept in the inherited text field, which executeBindings reads on its next
        // pass.
        this.text = label;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
}
