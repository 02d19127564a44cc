/*
 * Abstract binding base that holds one bindable Counting value for a mileage stage layout;
 * subclasses supply the views that show it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.mileage.MileageWrapperDTO;

public abstract class MileageStageBinding extends ViewDataBinding
{
    @Bindable
    protected MileageWrapperDTO.MileageDTO.LastYearStage.Counting counting;
    
    protected MileageStageBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
