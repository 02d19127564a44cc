/*
 * Abstract data binding base holding title and subtitle strings as protected variables for
 * subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding4 extends ViewDataBinding {
    protected String subtitle;
    protected String title;

    protected TextBaseBinding4(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
