/*
 * Abstract binding base holding one protected text string for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    protected String text;

    protected TextBinding(Object component, View view, int fieldId) {
        super(component, view, fieldId);
    }
}
