/*
 * Abstract base holding the share view's state-selection listener for a concrete subclass; the
 * constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SnsShareBinding extends ViewDataBinding {

    // variables
    protected jp.miratia.component.core.snsshareview.SNSShareView.OnStateSelectedListener stateListener;

    protected SnsShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
