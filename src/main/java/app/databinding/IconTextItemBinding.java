/*
 * Binds a string into the title view of an image-and-title item whose root is a RelativeLayout.
 * setText stores the string, sets bit 0x1 and requests a rebind, and bit 0x2 marks a full rebind.
 * executeBindings applies the W4 font weight only on a full rebind and rewrites the title text
 * whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.R;

public class IconTextItemBinding extends ImageTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The image view has no binding tag, so mapBindings locates it by its id and places it at
        // index 2 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 2);
    }

    private long mDirtyFlags = -1L;

    private final RelativeLayout container;

    public IconTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the RelativeLayout root, 1 is the title found by its tag, and 2 is the
        // image found by its id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );

        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        // Only the tagged views have their tags cleared here; the image found by id is not
        // touched.
        this.titleView.setTag(null);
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
            // 0x2 alone satisfies both the 0x2 and the 0x3 checks, so a full rebind sets both the
            // weight and the text.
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
        if (106 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = this.mText;

        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setHiraginoWeight(this.titleView, HiraginoSansWeight.W4);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setText("Hi") leaves only 0x1 set; 0x1 & 0x3 is non-zero, so the text is
            // written, but 0x1 & 0x2 is zero, so the weight is not reapplied.
            TextViewBindingAdapter.setText(this.titleView, text);
        }
    }

    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

}
