/*
 * Binds a search condition row: a label, a caption holding the button title, and two containers
 * shown or gone by an enabled flag. A tap on the caption is passed to a detail view. Each of the
 * four setters stores its value, ORs its own dirty bit and requests a rebind. executeBindings
 * copies and clears the bits and updates only views whose mask matches. The bits are 0x1 label,
 * 0x2 button, 0x4 enabled, 0x8 detail and 0x10 full rebind. The detail bit starts no view work,
 * because onClick reads the detail only when tapped.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.ClickHandler;
import jp.miratia.kinarinoapp.R;

public class SearchConditionBinding2 extends app.databinding.SearchConditionBinding implements ClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The item image has an id but no binding expression, so it is found by its id and placed
        // at index 5 rather than found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemImage, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout buttonContainer;
    @NonNull
    private final android.widget.TextView labelView;
    @NonNull
    private final android.view.View.OnClickListener clickListener;
    // variables
    private long pendingFlags = -1L;

    public SearchConditionBinding2(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: five tagged views plus the item image from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchConditionBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The superclass takes the image, text and frame views from indexes 5, 3 and 4.
        // localFieldCount is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.caption.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.buttonContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.buttonContainer.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Full rebind first, so the caption gets its click listener and fonts on the initial pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 is 0x10, the full-rebind bit that every mask includes.
                pendingFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.miratia.dto.core.SearchConditionButton button = this.button;
        jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView detail = this.detail;
        // detail.showSearchCondition(button)
        boolean detailJavaLangObjectNull = false;
        // detail != null
        detailJavaLangObjectNull = (detail) != (null);
        if (detailJavaLangObjectNull) {
            detail.showSearchCondition(button);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 58, 108, 80 and 51 route to the four setters; any other id returns false.
        if (58 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (108 == variableId) {
            setButton((jp.miratia.dto.core.SearchConditionButton) variable);
        }
        else if (80 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setDetail((jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(@Nullable java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    public void setButton(@Nullable jp.miratia.dto.core.SearchConditionButton Button) {
        this.button = Button;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public void setDetail(@Nullable jp.miratia.kinarinoapp.view.weatherforecast.detail.WeatherForecastDetailView Detail) {
        this.detail = Detail;
        synchronized(this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes reading and resetting the bits one step, so changes made while binding
        // are queued for the next pass.
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String label = this.label;
        jp.miratia.dto.core.SearchConditionButton button = this.button;
        java.lang.Boolean enabled = this.enabled;
        // remaining variables
        java.lang.String buttonTitle = null;
        boolean enabledBoolean = false;

        // The button title is read on a new button (0x2) or a full rebind. A null button leaves it
        // null, which clears the caption.
        if ((dirtyFlags & 0x12L) != 0) {
            if (button != null) {
                // read button.title
                buttonTitle = button.getTitle();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read enabled, a null value counts as false
            enabledBoolean = safeUnbox(enabled);
        }
        // Only on a full rebind: weight W5 on the caption and the label, and the click listener on
        // the caption, so taps work from the first pass on.
        if ((dirtyFlags & 0x10L) != 0) {
            app.common2.TextViewExtensions.setHiraginoWeight(this.caption, jp.miratia.component.core.util.HiraginoSansWeight.W5);
            this.caption.setOnClickListener(clickListener);
            app.common2.TextViewExtensions.setHiraginoWeight(this.labelView, jp.miratia.component.core.util.HiraginoSansWeight.W5);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, buttonTitle);
        }
        // Example: setEnabled(true) sets 0x4, and 0x4 & 0x14 is nonzero, so both containers become
        // visible. setEnabled(false) or setEnabled(null) makes both gone.
        if ((dirtyFlags & 0x14L) != 0) {
            app.binding.visibility.ViewExt.setVisibleOrGone(this.buttonContainer, (enabledBoolean));
            app.binding.visibility.ViewExt.setVisibleOrGone(this.container, (enabledBoolean));
        }
        // 0x11 is the label bit or the full rebind. The label is bound as stored, with no read
        // through another object.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
        }
    }
}
