/*
 * Binds one selectable element, an icon with a title, to a LinearLayout row and reports taps to a
 * listener. setElement and setItemHandler store their values in inherited fields, set bits 1 and 2
 * and request a rebind, while invalidateAll sets bit 4. When bit 1 or 4 is set, executeBindings
 * reads the icon, the title and the fixed flag from the element and picks the title colour from
 * that flag. It attaches the row click listener only on a full refresh. onClick passes the current
 * element to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.ClickHandler;
import app.common2.ImageBindings;
import app.common2.TextViewExtensions;
import jp.miratia.kinarinoapp.BR;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement;
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener;
import jp.miratia.kinarinoapp.view.util.FontFitTextView;

public class RenveLiaBinding2 extends BaseRenveLiaBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView mboundView1;
    private final LinearLayout mboundView0;
    private final FontFitTextView mboundView2;
    /**
     * Created once in the constructor with callback id 1 and set on the row on each full refresh.
     */
    private final View.OnClickListener mCallback5;
    /**
     * Bits: 1 element, 2 item handler, 4 full refresh. They are touched only inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    public RenveLiaBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RenveLiaBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FontFitTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        this.mCallback5 = new ClickHandler(this, 1);
        // Replaces the -1 start value with 4, so the first pass attaches the listener and, because
        // mask 5 includes 4, also binds the icon, colour and title.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The element id comes from the BR constant, while the handler uses the literal 51; any
        // other id returns false.
        if (BR.element == variableId) {
            setElement((RenveLiaElement) variable);
        } else if (51 != variableId) {
            return false;
        } else {
            setItemHandler((RenveLiaListener) variable);
        }
        return true;
    }

    public void setItemHandler(RenveLiaListener ItemHandler) {
        // Bit 2 triggers no view change, because onClick looks up the listener at click time.
        this.choiceListener = ItemHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setElement(RenveLiaElement Element) {
        this.element = Element;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean renveLiaElementContainsFixed;
        int textColor;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RenveLiaElement element = this.element;
        String elementTitle = null;
        RenveLiaElement.Icon renveLiaElementIcon = null;
        // Mask 5 is bit 1 or bit 4. A null element leaves the icon and title null and the fixed
        // flag false, which selects the gray_darker colour.
        if ((dirtyFlags & 5) != 0) {
            if (element != null) {
                renveLiaElementIcon = element.getIcon();
                elementTitle = element.getTitle();
                renveLiaElementContainsFixed = element.containsFixed();
            } else {
                renveLiaElementContainsFixed = false;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= renveLiaElementContainsFixed ? 16L : 8;
            }
            // color resource ids for fixed and regular elements
            textColor = renveLiaElementContainsFixed ? R.color.blue_dark : R.color.gray_darker;
        } else {
            // When mask 5 is clear, nothing below reads textColor, because the apply step uses the
            // same mask.
            textColor = 0;
        }
        if ((4L & dirtyFlags) != 0) {
            // The click listener depends on no variable, so it is attached only on a full refresh.
            this.mboundView0.setOnClickListener(this.mCallback5);
        }
        if ((5 & dirtyFlags) != 0) {
            // Icon, colour and title are pushed together. For example, a new element whose
            // containsFixed() is false sets flags 1, so its icon, its title and gray_darker text
            // are applied, but the listener is not reattached.
            ImageBindings.setLayeredIcon(this.mboundView1, renveLiaElementIcon);
            TextViewExtensions.setTextColorRes(this.mboundView2, textColor);
            TextViewBindingAdapter.setText(this.mboundView2, elementTitle);
        }
    }

    @Override
    public final void onClick(int _internalCallbackId, View _internalCallbackViewId) {
        // The element is read at click time, and the listener is called only if one is set; the
        // element may still be null.
        RenveLiaElement renveLiaElement = this.element;
        RenveLiaListener renveLiaListener = this.choiceListener;
        if (renveLiaListener != null) {
            renveLiaListener.onElementSelected(renveLiaElement);
        }
    }
}
