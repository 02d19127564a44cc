/*
 * Binds one area row to the views it shows. setArea and setViewModel store their values in the
 * fields inherited from AreaBindingBase, set a dirty bit and request a rebind. executeBindings
 * later copies the area's name into the text view. The dirty word uses bit 0x1 for the area, 0x2
 * for the view model and 0x4 for the full refresh that invalidateAll requests. A click on the
 * container reaches onClick through ClickHandler, which passes the current area to the view model.
 * Every flag access synchronizes on this instance, so a setter's bit cannot interleave with
 * executeBindings taking and clearing the flags.
 */
package app.city.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.common2.TextViewExtensions;
import app.callback.ClickHandler;

import jp.miratia.component.city.BindingVariables;
import jp.miratia.component.city.area.WeatherForecastAreaSettingViewModel;
import jp.miratia.dto.city.Area;

public class AreaItemBinding extends AreaBindingBase implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIndex = null;

    @NonNull
    private final FrameLayout frameContainer;

    @NonNull
    private final TextView nameText;

    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    public AreaItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 views, which fill bindings[0] (the container) and bindings[1]
        // (the name text) that the private constructor casts; no included layouts or indexed views
        // are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsIndex));
    }

    private AreaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameContainer = (FrameLayout) bindings[0];
        // Each captured view has its tag cleared, and setRootTag then tags the root with this
        // binding.
        this.frameContainer.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // The ID 1 comes back as sourceId in onClick, which ignores it because only the container
        // gets this listener.
        this.clickListener = new ClickHandler(this, 1);
        // invalidateAll replaces the initial -1 with 0x4 and requests a rebind, so the first
        // executeBindings sets the click listener and bold style as well as the text.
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
            // Assigns rather than ORs: pending bits are replaced by the full-refresh bit, which
            // the 0x5 mask in executeBindings() also covers.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local fields, so nothing is observed and every field
        // change is reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // IDs other than area and viewModel return false, telling the caller this layout has no
        // such variable; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.area == variableId) {
            this.setArea((Area) variable);
        } else if (BindingVariables.viewModel == variableId) {
            this.setViewModel((WeatherForecastAreaSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArea(@Nullable Area Area) {
        this.area = Area;
        synchronized (this) {
            // Example: after setArea alone the flags are 0x1; in executeBindings 0x1 & 0x5 is
            // nonzero so the text is set, while 0x1 & 0x4 is 0 so the listener and bold style are
            // not applied again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.area);
        super.requestRebind();
    }

    public void setViewModel(@Nullable WeatherForecastAreaSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so a view model change alone
            // updates no view; onClick reads the field at click time instead.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // pass sets bits for the next pass instead of having them wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Area area = this.area;
        String areaName = null;
        if ((dirtyFlags & 0x5L) != 0L) {
            // With a null area, areaName stays null and the text view is set to null rather than
            // skipped.
            if (area != null) {
                areaName = area.getName();
            }
        }
        // This runs only on a full refresh (bit 0x4), which the constructor always triggers
        // through invalidateAll.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.frameContainer.setOnClickListener(this.clickListener);
            TextViewExtensions.setBoldStyle(this.nameText, true);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, areaName);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        Area area = this.area;
        WeatherForecastAreaSettingViewModel viewModel = this.viewModel;
        // A click before setViewModel does nothing; a null area is still passed on once the view
        // model is set.
        if (viewModel != null) {
            viewModel.onAreaSelected(area);
        }
    }
}
