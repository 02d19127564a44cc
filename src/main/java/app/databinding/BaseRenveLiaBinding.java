/*
 * Abstract data-binding base holding a RenveLia element and a choice listener for subclasses to
 * bind; the constructor just forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement;
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener;

public abstract class BaseRenveLiaBinding extends androidx.databinding.ViewDataBinding {

    protected RenveLiaElement element;

    protected RenveLiaListener choiceListener;

    protected BaseRenveLiaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
