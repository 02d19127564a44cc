/*
 * Binds a more-button item. The title text comes from the bound MoreButton, and a click on the
 * root layout reports the label and the button's catalyst to the detail view. Each setter stores
 * its variable in a field inherited from MoreButtonItemBinding, sets a dirty bit and requests a
 * rebind. executeBindings copies and clears the bits under the lock and updates only the views
 * those bits touch. The label and detail listener are never drawn; onClick reads them at the
 * moment of the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common2.TextViewExtensions;
import app.callback.ClickHandler;
import jp.miratia.dto.core.MoreButton;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class MoreButtonBinding7 extends MoreButtonItemBinding implements ClickHandler.Listener  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray SPARSE_INCLUDES = null;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final TextView titleView;

    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Dirty bits: 0x1 is the MoreButton, 0x2 the detail listener, 0x4 the label and 0x8 a full
     * rebind. All bits start set until invalidateAll narrows them to 0x8.
     */
    private long dirtyFlags;

    public MoreButtonBinding7(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings with a count of 2 yields the root layout at index 0 and the title view at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INCLUDES));
    }

    private MoreButtonBinding7(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        // Clearing each tag after mapBindings has found the view leaves the tag free for other
        // use.
        rootLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row are drawn in one pass.
        requestRebind();
    }

    @Override
    public final void onClick(final int id, final View view) {
        // Fields are copied into locals once, so the null check and the call below see the same
        // objects even if a setter runs meanwhile.
        MoreButton moreButton = this.data;

        java.lang.String label = this.label;

        ItemDetailView detailListener = this.detailView;

        // Both the detail view and the button must be set, or the click does nothing. The label
        // may be null and is passed through unchanged.
        if (detailListener != null && moreButton != null) {
            detailListener.trackDescriptionAction(label, moreButton.getCatalyst());
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell this layout has no such variable.
        if (BR.moreButton == variableId) {
            setMoreButton((MoreButton) variable);
        }
        else if (51 == variableId) {
            setDetailListener((ItemDetailView) variable);
        }
        else if (96 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String moreButtonTitle = null;
        MoreButton moreButton = null;
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // marks its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        moreButton = this.data;

        // 0x9 covers a new button or a full rebind. A null button leaves the title null, and that
        // null is then written to the title view.
        if ((dirtyFlags & 0x9L) != 0) {
            if (moreButton != null) {
                moreButtonTitle = moreButton.getTitle();
            }
        }
        // The click listener and the 14.0f text size never depend on the variables, so they are
        // applied only on a full rebind, such as the first pass after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            TextViewExtensions.setScaledTextSize(this.titleView, 14.0f);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, moreButtonTitle);
        }
    }

    public void setDetailListener(@Nullable final ItemDetailView detailListener) {
        this.detailView = detailListener;
        synchronized (this) {
            // No branch of executeBindings tests bit 0x2; the new listener takes effect only when
            // onClick reads the field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setLabel(@Nullable final java.lang.String label) {
        this.label = label;
        synchronized (this) {
            // Bit 0x4 is likewise tested by no branch; the label is used only in onClick.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    public void setMoreButton(@Nullable final MoreButton moreButton) {
        this.data = moreButton;
        synchronized (this) {
            // Bit 0x1 makes the next pass reread the title through the 0x9 tests.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.moreButton);
        super.requestRebind();
    }
}
