/*
 * Binds three values to a layout whose header is an included TextCountBinding. The index and the
 * first text are forwarded to the header as its count and label. The second text fills titleView
 * and decides whether contentLayout is shown. Setters set bits in dirtyFlags (1 second text, 2
 * first text, 4 index, 8 full invalidation), and executeBindings snapshots and clears them,
 * updates only what changed, then runs the header's bindings. Pending-work checks, invalidation
 * and the lifecycle owner are all passed down to the header too.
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
import androidx.lifecycle.LifecycleOwner;

import app.binding.visibility.ViewExt;
import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;
import jp.miratia.kinarinoapp.R;

public class CouponBinding3 extends TextInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsIds;
    private final LinearLayout topLayout;
    private final TextCountBinding header;
    private final LinearLayout contentLayout;
    private final TextView titleView;
    private long dirtyFlags;

    public CouponBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsIds));
    }

    private CouponBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The header comes from the included layout at binding slot 3 and is registered as a
        // contained binding of this one.
        this.header = (TextCountBinding)bindings[3];
        this.setContainedBinding((ViewDataBinding)this.header);
        this.topLayout = (LinearLayout)bindings[0];
        this.topLayout.setTag(null);
        this.contentLayout = (LinearLayout)bindings[1];
        this.contentLayout.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (this.dirtyFlags != 0L)
            {
                return true;
            }
        }

        // Work counts as pending if either this binding or the included header has unapplied
        // changes.
        if (this.header.hasPendingBindings())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Bit 8 alone covers all three variables, because every changed-mask in
            // executeBindings (9, 10, 12) includes it. The header is invalidated as well.
            this.dirtyFlags = 8L;
        }

        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value)
    {
        if (181 == variableId)
        {
            this.setSecondText((String)value);
        }
        else if (64 == variableId)
        {
            this.setFirstText((String)value);
        }
        else
        {
            if (63 != variableId)
            {
                return false;
            }

            // A null index throws NullPointerException when the Integer is unboxed for setIndex.
            this.setIndex((Integer)value);
        }

        return true;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String secondText = this.mSecondText;
        String firstText = this.mFirstText;
        int index = this.mIndex;
        long secondTextChanged = dirtyFlags & 9L;
        boolean visibility = false;
        boolean secondTextIsNull;
        if (secondTextChanged != 0L) {
            secondTextIsNull = secondText == null;
            if (secondTextIsNull) {
                // Bits 32 (null) and 16 (non-null) exist only in this local copy and record which
                // branch applies; isEmpty is called only on the 16 branch.
                dirtyFlags |= 32L;
            } else {
                dirtyFlags |= 16L;
            }
        } else {
            secondTextIsNull = false;
        }

        long firstTextChanged = dirtyFlags & 10L;
        long indexChanged = dirtyFlags & 12L;
        boolean secondTextIsEmpty = (dirtyFlags & 16L) != 0L && secondText != null ? secondText.isEmpty() : false;
        if (secondTextChanged != 0L) {
            // the content is shown only for a non-empty second text
            visibility = !(secondTextIsNull ? true : secondTextIsEmpty);
        }

        if (indexChanged != 0L) {
            this.header.setCount(index);
        }

        if (firstTextChanged != 0L) {
            this.header.setLabel(firstText);
        }

        if (secondTextChanged != 0L) {
            // For example, "" sets bit 16 and isEmpty is true, so setVisibleOrGone gets false
            // while titleView still receives the empty string.
            ViewExt.setVisibleOrGone(this.contentLayout, visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, secondText);
        }

        if ((dirtyFlags & 8L) != 0L) {
            // The font weight is applied only on a full invalidation, which the constructor
            // requests, and not on text changes.
            TextViewExtensions.setHiraginoWeight(this.titleView, HiraginoSansWeight.W5);
        }

        // The header's count and label are set earlier in this pass, so running its bindings here
        // applies them in the same pass.
        executeBindingsOn(this.header);
    }

    @Override
    public void setIndex(int index) {
        // Each setter stores its value, sets its own bit under the lock, notifies with the
        // matching id and requests a rebind. An index reaches the header only through
        // executeBindings.
        this.mIndex = index;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setFirstText(@Nullable String firstText) {
        this.mFirstText = firstText;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setSecondText(@Nullable String secondText) {
        this.mSecondText = secondText;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(181);
        super.requestRebind();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the top layout, includes coupon_header_text as binding index 3, which the
        // constructor reads as header. The 4 matches the array size passed to mapBindings.
        includes.setIncludes(0, new String[]{"coupon_header_text"}, new int[]{3}, new int[]{R.layout.coupon_header_text});
        viewsIds = null;
    }
}
