/*
 * Abstract binding base that holds a bindable normal-stage entry from the last year's mileage data
 * and a page listener named viewModel. Subclasses set these fields and bind them to their views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.mileage.MileageWrapperDTO;
import jp.miratia.kinarinoapp.view.mypage.MypageListener;

public abstract class MypageStageBinding extends ViewDataBinding {
    @Bindable
    protected MileageWrapperDTO.MileageDTO.LastYearStage.Normal normalStage;
    @Bindable
    protected MypageListener viewModel;

    protected MypageStageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
