/*
 * Abstract data-binding base whose subclasses must implement setModel; the protected model field
 * is not assigned here, so a subclass's setModel is what fills it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import readings.behavior.ReadingsRichImageBehavior;

public abstract class BaseModelBinding extends ViewDataBinding {

    protected ReadingsRichImageBehavior model;

    protected BaseModelBinding(Object boundComponent, View root, int localFieldCount) {
        super(boundComponent, root, localFieldCount);
    }

    public abstract void setModel(ReadingsRichImageBehavior model);
}
