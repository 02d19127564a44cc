/*
 * Abstract binding base that exposes the FrameLayout container, passed in by a subclass
 * constructor, as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding5 extends ViewDataBinding {

    public final FrameLayout container;

    protected FrameContainerBinding5(Object component, View view, int fieldId, FrameLayout container) {
        super(component, view, fieldId);
        this.container = container;
    }
}
