package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import jp.miratia.dto.order.OrderDetailRootDTO;
import jp.miratia.kinarinoapp.view.mypage.MypageView;

/**
 * Contains Views used to define the help item layouts.
 */
public class HelpUrlItemBinding extends PaymentHelpBinding implements ClickHandler.Listener {

    // region Static Variables

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // endregion

    // region Member Variables

    // Name of the help item.
    @NotNull
    private final TextView nameText;
    // Layout root view for the help item.
    @NotNull
    private final LinearLayout rootLayout;
    // View click listener handling interactions on the help item's root.
    @NotNull
    private final View.OnClickListener clickHandler;

    private long dirtyFlags;

    // endregion

    // region Initializers

    /**
     * Primary initializer for the class.
     *
     * @param bindingComponent The binding component underlying the layout's databinding.
     * @param root The layout's root view.
     */
    public HelpUrlItemBinding(@NotNull DataBindingComponent bindingComponent, @NotNull View root) {
        // The count 2 is the number of views mapped, read back below as indexes 0 and 1.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Private secondary initializer for the class.
     *
     * @param bindingComponent The binding component underlying the layout's databinding.
     * @param root The layout's root view.
     * @param bindings The data binding object containing the layout's views.
     */
    private HelpUrlItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits are set so the binding reports pending work at once; invalidateAll then narrows
        // the flags to the full-rebind bit.
        this.dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener exists when the first bind attaches it.
        clickHandler = new ClickHandler(this, 1);
        invalidateAll();
    }

    // endregion

    // region Overridden Member Functions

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
            // Bit 4 means full rebind, bit 1 a new help URL, bit 2 a new callback.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        Object callbackObject;
        MypageView callback;

        {
            // Both fields are read once, so the null check and the call use the same references; a
            // click with either one null returns early.
            OrderDetailRootDTO.OrderDetail.PaymentInfo.HelpUrl helpUrl = this.helpUrl;
            callback = this.view;

            boolean callbackObjectsNonNull = (callback != null) && (helpUrl != null);

            if (!callbackObjectsNonNull) {
                return;
            }

            callbackObject = helpUrl;
        }

        // The URL, not the name, is passed to showMessage.
        callback.showMessage(
                ((OrderDetailRootDTO.OrderDetail.PaymentInfo.HelpUrl)callbackObject).getUrl()
        );
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 54 (help URL) and 51 (callback) are handled; any other id returns false.
        boolean variableSet = true;
        if (54 == variableId) {
            setHelpUrl((OrderDetailRootDTO.OrderDetail.PaymentInfo.HelpUrl) variable);
        }
        else if (51 == variableId) {
            setCallback((MypageView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so a setter that runs during binding is
            // kept for the next pass.
            this.dirtyFlags = 0;
        }
        String name = null;
        OrderDetailRootDTO.OrderDetail.PaymentInfo.HelpUrl helpUrl = this.helpUrl;
        // Mask 5 is help URL changed (1) or full rebind (4). A null help URL sets the name text to
        // null.
        if ((dirtyFlags & 5) != 0 && helpUrl != null) {
            name = helpUrl.getName();
        }
        // The listener is attached only on a full rebind. A callback change (bit 2) needs no view
        // work because onClick reads it at click time.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    // endregion

    // region HelpUrlItemBindingImpl Member Functions

    /**
     * Sets the callback class that handles events from the item.
     *
     * @param callback The callback class that handles events from the item.
     */
    public void setCallback(@Nullable MypageView callback) {
        this.view = callback;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Sets the model driving the item in the list.
     *
     * @param model The model driving the item in the list.
     */
    public void setHelpUrl(@Nullable OrderDetailRootDTO.OrderDetail.PaymentInfo.HelpUrl model) {
        this.helpUrl = model;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    // endregion
}
