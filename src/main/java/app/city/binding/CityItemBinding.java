/*
 * Binds one city row. setCity and setViewModel store their values in the fields of
 * CityItemBindingBase, set a dirty bit and request a rebind. executeBindings later writes the city
 * name and prefecture name into two text views. Bits are 0x1 for the city, 0x2 for the view model
 * and 0x4 for the full refresh from invalidateAll. Every access to the flags synchronizes on this
 * instance. A click anywhere on the root layout goes through ClickHandler to onClick, which passes
 * the current city to the view model's selectCity.
 */
package app.city.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;

import jp.miratia.component.city.BindingVariables;
import jp.miratia.component.city.area.WeatherForecastAreaSettingViewModel;
import jp.miratia.dto.city.CityDTO;

public class CityItemBinding extends CityItemBindingBase implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIndex = null;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView nameText;

    @NonNull
    private final TextView prefectureText;

    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
     */
    private long dirtyFlags = -1L;

    public CityItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 3 views, which become bindings[0] (root layout), bindings[1]
        // (name) and bindings[2] (prefecture) in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsIndex));
    }

    private CityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, and setRootTag then tags the root
        // with this binding.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.prefectureText = (TextView) bindings[2];
        this.prefectureText.setTag(null);
        setRootTag(root);
        // ClickHandler calls back onClick with source ID 1; the root layout is the only view that
        // gets this listener.
        this.clickListener = new ClickHandler(this, 1);
        // Replaces the initial -1 with 0x4, so the first executeBindings attaches the click
        // listener and fills both texts.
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
        // No observable fields exist (0 local fields were passed up), so every change is reported
        // as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown IDs return false; a value of the wrong type for city or viewModel throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.city == variableId) {
            this.setCity((CityDTO) variable);
        } else if (BindingVariables.viewModel == variableId) {
            this.setViewModel((WeatherForecastAreaSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCity(@Nullable CityDTO cityDto) {
        this.cityDto = cityDto;
        synchronized (this) {
            // Example: setCity alone leaves 0x1, so 0x1 & 0x5 is nonzero and both texts are
            // rewritten, while 0x1 & 0x4 is 0 and the listener is not reset.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.city);
        super.requestRebind();
    }

    public void setViewModel(@Nullable WeatherForecastAreaSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is not tested by executeBindings, so setting only the view model changes no
            // view; onClick reads the field when clicked.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are snapshotted and cleared under the lock, so bits a setter sets during
            // this pass wait for the next pass instead of being cleared.
            this.dirtyFlags = 0;
        }
        CityDTO cityDto = this.cityDto;
        String cityName = null;
        String prefectureName = null;
        if ((dirtyFlags & 0x5L) != 0L) {
            // A null city leaves both names null, so both text views are set to null.
            if (cityDto != null) {
                cityName = cityDto.getName();
                prefectureName = cityDto.getPrefectureName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // This runs only on a full refresh; setting the city or the view model does not
            // reattach the listener.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // Both texts are written together under the same mask, so one cannot change without
            // the other being rewritten.
            TextViewBindingAdapter.setText(this.nameText, cityName);
            TextViewBindingAdapter.setText(this.prefectureText, prefectureName);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        CityDTO city = this.cityDto;
        WeatherForecastAreaSettingViewModel viewModel = this.viewModel;
        // Without a view model the click is ignored; a null city is still passed to selectCity
        // when the view model is present.
        if (viewModel != null) {
            viewModel.selectCity(city);
        }
    }
}
