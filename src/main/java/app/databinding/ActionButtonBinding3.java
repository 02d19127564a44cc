/*
 * Binds an action-button layout that has no bindable variables. The constructor maps four views
 * from the root, passes the button and action text up to ActionButtonBinding2, keeps the container
 * and label here, and then marks the binding dirty. The single dirty bit drives executeBindings,
 * which sets Hiragino weight W3 on the button and W4 on the label and action text. The styling is
 * therefore applied on the first pass and again after any invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ActionButtonBinding3 extends ActionButtonBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.TextView label;

    public ActionButtonBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views by index: 0 is the container, 1 the label, 2 the action
        // text and 3 the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ActionButtonBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0x1 and requests the first pass, which
        // styles the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a call to invalidateAll during this
            // pass sets a bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.common2.TextViewExtensions.setHiraginoWeight(this.actionButton, jp.miratia.component.core.util.HiraginoSansWeight.W3);
            app.common2.TextViewExtensions.setHiraginoWeight(this.label, jp.miratia.component.core.util.HiraginoSansWeight.W4);
            app.common2.TextViewExtensions.setHiraginoWeight(this.actionText, jp.miratia.component.core.util.HiraginoSansWeight.W4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
