/*
 * Abstract data-binding base for a mileage stage row: keeps the icon, title and value views as
 * public final fields and declares two bindable variables, a stage name string and a next-stage
 * mile acquisition condition, for a subclass to bind into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.mileage.MileageWrapperDTO;

public abstract class MileageStageBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;
    @Bindable
    protected String stageName;
    @Bindable
    protected MileageWrapperDTO.MileageDTO.NextStage.AcquireMileCondition mileageCondition;

    protected MileageStageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView iconView, TextView titleView, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.valueView = valueView;
    }
}
