/*
 * Binds a price line made of a LinearLayout container, an inner FrameLayout held by the superclass
 * as rootLayout, and one text view. The setters store into inherited generic fields: the discount
 * rate goes to endValue (alpha of rootLayout), the unit to subtitle (text and visibility), the
 * original price to startValue (container padding) and the suffix to title. Each setter except
 * setSuffix sets a dirty bit and requests a rebind. executeBindings snapshots and clears the bits,
 * then applies only the effects whose mask overlaps them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common2.AlphaAdapters;
import app.common2.TextViewExtensions;
import app.binding.visibility.ViewExt;
import jp.miratia.kinarinoapp.extension.ViewExtensionKt;

public class PriceBinding extends FloatBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView priceView;
    /**
     * Dirty bits: 0x1 discount rate, 0x2 unit, 0x8 original price, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout container;

    public PriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is handed to the superclass and read back below as rootLayout.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        priceView = (TextView) bindings[2];
        priceView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass has only 0x10 set, and every mask below includes it, so alpha, padding,
        // visibility, text and text size are all applied.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // Ids 66, 38, 199 and 128 route to the four setters; unknown ids return false.
        if (66 == variableId) {
            setDiscountRate((Float) variable);
        } else if (38 == variableId) {
            setUnit((String) variable);
        } else if (199 == variableId) {
            setSuffix((String) variable);
        } else if (128 == variableId) {
            setOriginalPrice((Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals read the inherited fields the setters write: endValue is the discount rate,
        // subtitle the unit, startValue the original price.
        Float discountRate = this.endValue;
        String unit = subtitle;
        Float originalPrice = startValue;
        float padding = 0.0f;

        float container1 = 0.0f;
        long dirtyFlagsLocal = dirtyFlags & 0x11L;
        boolean unitJavaLangObjectNullPriceViewJavaLangStringEmpty1 = false;
        if (dirtyFlagsLocal != 0) {
            // safeUnbox turns a null discount rate into 0f, so a null rate is passed on as alpha
            // 0.
            container1 = ViewDataBinding.safeUnbox(discountRate);
        }
        long priceViewJavaLangStringEmpty2 = dirtyFlags & 0x12L;
        if (priceViewJavaLangStringEmpty2 != 0) {
            // a null unit counts as not empty, so the view stays visible
            if (unit != null) {
                unitJavaLangObjectNullPriceViewJavaLangStringEmpty1 = unit.isEmpty();
            }
            // Inverts isEmpty into "show": a unit "kg" gives false then true, so the view is
            // visible, while "" gives true then false, so the view is gone.
            unitJavaLangObjectNullPriceViewJavaLangStringEmpty1 = unitJavaLangObjectNullPriceViewJavaLangStringEmpty1 ^ true;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null original price unboxes to 0f, giving zero padding on all sides.
            padding = ViewDataBinding.safeUnbox(originalPrice);
        }
        if ((0x18L & dirtyFlags) != 0) {
            ViewExtensionKt.setAllPaddingDensity(container, padding);
        }
        if (priceViewJavaLangStringEmpty2 != 0) {
            ViewExt.setVisibleOrGone(this.priceView, unitJavaLangObjectNullPriceViewJavaLangStringEmpty1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, unit);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The text size of 14 is fixed and set only on a full invalidation.
            TextViewExtensions.setScaledTextSize(this.priceView, 14.0f);
        }
        if (dirtyFlagsLocal != 0) {
            AlphaAdapters.setAlpha(this.rootLayout, container1);
        }
    }

    public void setUnit(@Nullable String Unit) {
        this.subtitle = Unit;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setDiscountRate(@Nullable Float DiscountRate) {
        this.endValue = DiscountRate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    public void setOriginalPrice(@Nullable Float OriginalPrice) {
        this.startValue = OriginalPrice;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    public void setSuffix(@Nullable String Suffix) {
        // Only stores the value: it sets no dirty bit, sends no notification and requests no
        // rebind.
        this.title = Suffix;
    }
}
