/*
 * Abstract base that only stores a more-button data object and a press listener for subclasses to
 * read, passing its constructor arguments straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.SerializationMoreButtonDTO;
import jp.miratia.kinarinoapp.view.press.PressListener;

public abstract class MoreButtonBinding extends ViewDataBinding {

    // variables
    protected SerializationMoreButtonDTO moreButton;
    protected PressListener listener;

    protected MoreButtonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
