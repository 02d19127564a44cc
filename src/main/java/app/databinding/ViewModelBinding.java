/*
 * Abstract binding base holding a body button delegate and a section body button view state as
 * variables; a subclass supplies the views, setters and bind logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import body.BodyButtonDelegate;
import app.model.content.SectionBodyButtonViewState;

public abstract class ViewModelBinding extends ViewDataBinding {
    protected BodyButtonDelegate uiState;
    protected SectionBodyButtonViewState section;

    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
