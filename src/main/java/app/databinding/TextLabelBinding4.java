/*
 * Binds a single string to a TextView label inside a LinearLayout and styles that label. setLabel
 * stores the string in the inherited title field and sets dirty bit 0x1; invalidateAll, called
 * from the constructor, sets bit 0x2. executeBindings reapplies the text for either bit but
 * applies the bold style, scaled size and font weight only for bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.common2.TextViewExtensions;
import jp.miratia.component.core.util.HiraginoSansWeight;

public class TextLabelBinding4 extends BaseTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView label;
    /**
     * Bit 0x1 means the label changed and bit 0x2 means a full rebind; it starts at -1 until the
     * constructor's invalidateAll narrows it.
     */
    private long dirtyFlags;

    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    public TextLabelBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root container at 0 and the label at 1, both found through their binding
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private TextLabelBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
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
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 194 is accepted; the value is cast to String, so another type throws
        // ClassCastException.
        if (194 == variableId) {
            setLabel((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewState = this.title;
        java.lang.String androidDatabindingViewDataBindingSafeUnboxViewState = null;

        long dirtyFlagsAndViewState = dirtyFlags & 0x3L;

        if (dirtyFlagsAndViewState != 0) {
            // read (viewState)

            androidDatabindingViewDataBindingSafeUnboxViewState = viewState;
        }

        // The styling depends on no variable, so it runs only on the first pass and after
        // invalidateAll; e.g. setLabel alone gives flags of 0x1, 0x1 & 0x2 is 0, and only the text
        // below is set.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewExtensions.setBoldStyle(this.label, true);
            TextViewExtensions.setScaledTextSize(this.label, 16.0f);
            TextViewExtensions.setHiraginoWeight(this.label, HiraginoSansWeight.W6);
        }
        if ((dirtyFlagsAndViewState) != 0) {
            // A null label is passed through as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, androidDatabindingViewDataBindingSafeUnboxViewState);
        }
    }

    public void setLabel(@Nullable java.lang.String value) {
        this.title = value;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
}
