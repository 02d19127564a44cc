/*
 * Keeps a city and a view model in the base binding's fields and shows the city's name. Each
 * setter stores its value, marks a dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and updates only the views those bits touch. Taps come back
 * through a ClickHandler to onClick, which reads the fields at tap time.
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
import app.callback.ClickHandler;

import jp.miratia.component.city.BindingVariables;
import jp.miratia.component.city.WeatherForecastCitySettingViewModel;
import jp.miratia.dto.city.CityDTO;

/**
 * Binds one city row of a prefecture's city list: the city name, and a tap that sets the forecast
 * place to this city. Dirty bits: 0x1 caption, 0x2 city, 0x4 viewModel, 0x8 full refresh.
 */
public class WeatherForecastCityListItemCityBinding extends CitySettingBindingBase implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsIndex = null;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final TextView nameText;

    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to the full-refresh
     * bit before the first bind.
     */
    private long dirtyFlags = -1L;

    public WeatherForecastCityListItemCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings[0] the row, [1] the city name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsIndex));
    }

    private WeatherForecastCityListItemCityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields: nothing observable is watched, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Built once with source id 1, the only id, so onClick does not check it.
        this.clickListener = new ClickHandler(this, 1);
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
            dirtyFlags = 0x8L;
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
        if (BindingVariables.CAPTION == variableId) {
            this.setCaption((String) variable);
        } else if (BindingVariables.city == variableId) {
            this.setCity((CityDTO) variable);
        } else if (BindingVariables.viewModel == variableId) {
            this.setViewModel((WeatherForecastCitySettingViewModel) variable);
        } else {
            // Unknown ids return false, so the caller knows this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setCaption(@Nullable String caption) {
        // Stored in the base's title field. Bit 0x1 is in no mask that executeBindings checks, so
        // this setter alone changes no view.
        this.title = caption;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.CAPTION);
        super.requestRebind();
    }

    public void setCity(@Nullable CityDTO city) {
        this.city = city;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.city);
        super.requestRebind();
    }

    public void setViewModel(@Nullable WeatherForecastCitySettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter that runs during
            // binding marks fresh bits for another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CityDTO city = this.city;
        // 0xa is city (0x2) or full refresh (0x8). After setCity the name is read again, but after
        // setViewModel alone (0x4) the text stays as it is. A null city sets null text.
        String cityName = null;
        // The caption groups the rows and is not shown on the row itself.
        if ((dirtyFlags & 0xaL) != 0L) {
            if (city != null) {
                cityName = city.getName();
            }
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // The listener never changes, so it is attached only on a full refresh.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, cityName);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        CityDTO city = this.city;
        WeatherForecastCitySettingViewModel viewModel = this.viewModel;
        // If either field is still null, the tap does nothing.
        if (viewModel != null && city != null) {
            viewModel.setCity(city);
        }
    }
}
