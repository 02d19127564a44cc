/*
 * Abstract data-binding base with no views of its own. It holds a RenveLiaElement and a
 * RenveLiaListener, the latter stored in a field named viewModel, for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement;
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener;

public abstract class RenveLiaBinding extends ViewDataBinding {

    protected RenveLiaElement element;
    protected RenveLiaListener viewModel;

    protected RenveLiaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
