/*
 * Abstract binding base holding a single protected text string that subclasses bind to their
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding5 extends ViewDataBinding {

    protected String text;

    protected TextItemBinding5(Object component, View view, int fieldId) {
        super(component, view, fieldId);
    }
}
