/*
 * Data binding for a more button: setMoreButton supplies the DTO whose text labels the button, and
 * setCallback supplies the handler that a click reaches. Taps on the frame layout go through a
 * ClickHandler to onClick, which passes the DTO's page menu and catalyst to the handler. Dirty
 * bits are 0x1 for the button, 0x2 for the callback and 0x4 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import category.CategoryActionHandler;
import jp.miratia.dto.core.MoreButtonWithPageMenuDTO;
import jp.miratia.kinarinoapp.BR;

public class MoreButtonBinding4 extends AbstractMoreButtonBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;

    private final FrameLayout frameLayout;
    private final TextView textView;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public MoreButtonBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private MoreButtonBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);

        setRootTag(root);

        // The listener is created before invalidateAll, so it is already assigned when the full
        // pass attaches it to the frame layout.
        this.clickListener = new ClickHandler(this, 1);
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
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        MoreButtonWithPageMenuDTO dto = moreButton;
        CategoryActionHandler handler = callback;

        // A click with no handler or no button DTO does nothing.
        if (handler != null && dto != null) {
            handler.onPageMenuClick(dto.getPageMenu(), dto.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;

        // The button variable is matched by its BR constant and the callback by the literal id 51;
        // any other id returns false.
        if (BR.moreButton == variableId) {
            setMoreButton((MoreButtonWithPageMenuDTO) variable);
        }
        else if (51 == variableId) {
            setCallback((CategoryActionHandler) variable);
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MoreButtonWithPageMenuDTO button = moreButton;

        // The DTO is read only when the button bit or the full bit is set; for example, flags of
        // 0x2 from setCallback alone give 0x2 & 0x5 == 0, so title stays null and the text is not
        // touched.
        boolean booleanResult = (dirtyFlags & 0x5L) != 0L &&
                        button != null;

        String title = booleanResult ? button.getText() : null;

        // 0x4 is only set by invalidateAll, so the listener is attached on a full rebind
        if ((dirtyFlags & 0x4L) != 0L) {
            this.frameLayout.setOnClickListener(this.clickListener);
        }

        // A null button on a full pass or a button pass clears the text.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }

    public void setCallback(CategoryActionHandler handler) {
        this.callback = handler;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setMoreButton(MoreButtonWithPageMenuDTO button) {
        this.moreButton = button;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BR.moreButton);
        super.requestRebind();
    }
}
