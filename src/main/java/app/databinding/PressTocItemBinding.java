/*
 * Binds a table-of-contents entry: its title, a collapsible contents layout and a toggle row.
 * Three setters each mark their own dirty bit (visible 0x1, view model 0x2, contents 0x4) and
 * request a rebind. The constructor's invalidateAll sets the full bit 0x8, and executeBindings
 * applies only the parts whose bits are set. A click on the toggle row goes through ClickHandler
 * route 1 to onClick, which passes the current contents to the presenter.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.visibility.ViewExt;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressTocItemBinding extends PressTocBaseBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the fragment container is found by id, at index 5, so mapBindings also returns that
        // view for the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentContainer, 5);
    }
    // views
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final LinearLayout tocLayout;
    @NonNull
    private final LinearLayout toggleLayout;
    @NonNull
    private final TextView pageNumberView;
    // listeners
    private final View.OnClickListener toggleClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public PressTocItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: indexes 0 to 4 from the layout and index 5 from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PressTocItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            );
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.tocLayout = (LinearLayout) bindings[2];
        this.tocLayout.setTag(null);
        this.toggleLayout = (LinearLayout) bindings[3];
        this.toggleLayout.setTag(null);
        this.pageNumberView = (TextView) bindings[4];
        this.pageNumberView.setTag(null);
        setRootTag(root);
        // listeners
        toggleClickListener = new ClickHandler(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 8 is the full-invalidation bit, above the three variable bits 0x1, 0x2 and 0x4.
            mDirtyFlags = 8l;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int __route, View __view) {
        // localize variables for thread safety
        PressDelegate presenter = this.presenter;
        // Copying the fields into locals keeps the null check and the call on the same references
        // even if a setter runs on another thread.
        PressDetailDTO.Press.Part.TableOfContents contents = tableOfContents;
        // With no presenter the click does nothing; the contents are passed as they are, possibly
        // null.
        if (presenter != null) {
            presenter.onTableOfContentsClick(contents);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 165, 51 and 183 select setVisible, setViewModel and setContents; any other id
        // returns false.
        if (165 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (51 == variableId) {
            setViewModel((PressDelegate) variable);
        }
        else if (183 == variableId) {
            setContents((PressDetailDTO.Press.Part.TableOfContents) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PressDelegate viewModel) {
        this.presenter = viewModel;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, so this setter's effect is the stored
            // presenter that onClick reads later.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setVisible(@Nullable Boolean visible) {
        this.expanded = visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    public void setContents(@Nullable PressDetailDTO.Press.Part.TableOfContents contents) {
        this.tableOfContents = contents;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visible = expanded;
        PressDetailDTO.Press.Part.TableOfContents contents = tableOfContents;
        String contentsTitle = null;
        boolean visibleGetValue = false;

        // 0x9 is the visible bit 0x1 or the full bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // read visible.getValue()
            visibleGetValue = safeUnbox(visible);
        }
        // 0xc is the contents bit 0x4 or the full bit 0x8; a null contents leaves the title null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (contents != null) {
                // read contents.title
                contentsTitle = contents.getTitle();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewExtensions.setScaledTextSize(this.titleView, 13.0f);
            // The listener never changes, so it is attached only on full invalidation.
            this.toggleLayout.setOnClickListener(toggleClickListener);
            TextViewExtensions.setScaledTextSize(this.pageNumberView, 13.0f);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, contentsTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Example: after setVisible(true) the flags are 0x1, and 0x1 & 0x9 is nonzero, so only
            // this step runs and the contents layout becomes visible.
            ViewExt.setVisibleOrGone(this.tocLayout, visibleGetValue);
        }
    }
}
