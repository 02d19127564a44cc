/*
 * Binds one selectable gift-condition row, a ConstraintLayout root and one label, from three
 * variables: a selected flag, a condition and a listener. Each setter stores its value, ORs its
 * bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears the mask under
 * the lock and touches only the views whose bits are set. The bits are 0x1 for the flag, 0x2 for
 * the condition, 0x4 for the listener and 0x8 for everything. A click on the root goes through a
 * ClickHandler back to onClick, which reads the listener, condition and flag at the moment of the
 * click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.dto.gift.ChristmasGiftDTO;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftListener;

public class ChristmasGiftConditionBinding2 extends ChristmasGiftConditionBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-update bit mask, read and written only under synchronized(this); it starts with all
     * bits set and the constructor's invalidateAll call replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;
    private final TextView labelView;
    // listener
    private final View.OnClickListener clickListener;

    public ChristmasGiftConditionBinding2(DataBindingComponent bindingComponent, View root) {

        // Two tagged views are mapped: index 0 is the root layout and index 1 is the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChristmasGiftConditionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Marks everything dirty so the first executeBindings also sets the click listener, the
        // font weight and the text size, not only the bound values.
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
            // Replaces the mask rather than ORing into it; 0x8 alone satisfies the 0x9, 0xa and
            // 0x8 checks in executeBindings, so every view is written.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int id, View target) {
        final ChristmasGiftListener listener = this.mViewModel;
        final ChristmasGiftDTO.Header.Condition condition = this.mCondition;
        // mFlag is passed on as a Boolean and may be null; with no listener set the click is
        // dropped.
        final Boolean selected = this.mFlag;
        if (listener != null) {
            listener.onConditionChanged(condition, selected);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell this layout does not declare that
        // variable.
        if (88 == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.condition == variableId) {
            setCondition((ChristmasGiftDTO.Header.Condition) variable);
        } else if (51 == variableId) {
            setHandler((ChristmasGiftListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during the view updates
            // re-marks its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final Boolean view = this.mFlag;
        final ChristmasGiftDTO.Header.Condition condition = this.mCondition;

        // split binding ===
        boolean selected = false;
        String conditionLabel = null;
        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag shows the unselected state.
            selected = ViewDataBinding.safeUnbox(view);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null condition yields a null label.
            conditionLabel = condition != null ? condition.getLabel() : null;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ViewExtensionKt.setSelectedState(this.rootLayout, selected);
        }
        // Runs only on a full rebind, because the click listener, the W6 weight and the 12-unit
        // scaled size depend on no variable.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            TextViewExtensions.setHiraginoWeight(this.labelView, HiraginoSansWeight.W6);
            TextViewExtensions.setScaledTextSize(this.labelView, 12.0F);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, conditionLabel);
        }
    }

    public void setCondition(ChristmasGiftDTO.Header.Condition condition) {
        this.mCondition = condition;
        synchronized (this) {
            // Example: setCondition alone leaves only 0x2 set; 0x2 & 0xa is non-zero and 0x2 & 0x9
            // is zero, so only the label text is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.condition);
        super.requestRebind();
    }

    public void setHandler(ChristmasGiftListener handler) {
        this.mViewModel = handler;
        synchronized (this) {
            // Bit 0x4 is in none of the masks that executeBindings checks, so this rebind changes
            // no view; the listener is read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setEnabled(Boolean enabled) {
        this.mFlag = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

}
