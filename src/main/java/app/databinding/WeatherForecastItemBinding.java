package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.weatherforecast.WeatherForecastDTO;

/**
 * Accepts a daily tab, a track action and a position, but executeBindings() applies none of them to a view.
 */
public class WeatherForecastItemBinding extends DailyTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so hasPendingBindings() is true until the first pass.
     */
    private long dirtyFlags = -1L;

    public WeatherForecastItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Only bindings[0] is read. It is the root view and is passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private WeatherForecastItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.view.View) bindings[0]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clears the flags without reading dailyTab, trackAction or count.
                this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is the only bit ever set. The three setters set no bit, so after a pass only
            // invalidateAll() makes hasPendingBindings() true again.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 182, 28 and 73 select dailyTab, trackAction and position. A value of another type
        // makes the cast throw ClassCastException.
        if (182 == variableId) {
            setDailyTab((WeatherForecastDTO.DailyTab) variable);
        }
        else if (28 == variableId) {
            setTrackAction((CatalystTrackActionDTO) variable);
        }
        else if (73 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The setters only store the value. They do not mark the binding dirty.
     */
    public void setTrackAction(@Nullable CatalystTrackActionDTO TrackAction) {
        this.trackAction = TrackAction;
    }
    /**
     * The position is stored in the count field, and null is kept as null.
     */
    public void setPosition(@Nullable Integer Position) {
        this.count = Position;
    }
    public void setDailyTab(@Nullable WeatherForecastDTO.DailyTab DailyTab) {
        this.dailyTab = DailyTab;
    }
}
