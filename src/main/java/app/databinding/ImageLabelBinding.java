/*
 * Data binding for a relative layout whose icon image is loaded from the string passed through
 * setText, so that string is an image URL, not displayed text. Setting it marks a dirty bit and
 * requests a rebind. executeBindings then clears the bits under the lock and passes the icon view
 * and the string to ImageBindings.loadImage.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.ImageBindings;

public class ImageLabelBinding extends AbstractTextSetterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.RelativeLayout mRoot;
    private final ImageView mIcon;

    // dirty flag
    private  long mDirtyFlags = -1L;

    public ImageLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
/*
main = [
0: mRoot => android.widget.RelativeLayout,
1: mIcon => ImageView
]
*/
    ) {
        super(bindingComponent, root, 0
        );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIcon = (ImageView) bindings[1];
        this.mIcon.setTag(null);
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
            // Overwrites the -1 start value with just the initial bit, so the first pass loads the
            // icon once.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int localFieldId, Object variable) {
            boolean variableSet = true;
            // Only variable id 70 is accepted, the same id setText reports through
            // notifyPropertyChanged. Any other id returns false, so the caller knows the variable
            // does not belong to this layout.
            if (70 == localFieldId) {
                    setText((String) variable);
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
        String imageUrl = this.text;

        // With mask 3 the load also runs on the initial pass, when text may still be null.
        if ((dirty & 3L) != 0) {
            ImageBindings.loadImage(this.mIcon, imageUrl);
        }
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
}
