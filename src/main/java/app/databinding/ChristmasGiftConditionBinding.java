/*
 * Base type for a data-bound layout that carries a gift condition, a listener and a Boolean flag;
 * subclasses set these protected fields, and the constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.gift.ChristmasGiftDTO;
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftListener;

public abstract class ChristmasGiftConditionBinding extends ViewDataBinding {

    protected ChristmasGiftDTO.Header.Condition mCondition;
    protected ChristmasGiftListener mViewModel;
    protected Boolean mFlag;

    protected ChristmasGiftConditionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
