/*
 * Abstract binding base that holds bindable label and value strings for subclasses to bind into a
 * text layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding3 extends ViewDataBinding
{
    @Bindable
    protected String label;
    @Bindable
    protected String value;
    
    protected TextBinding3(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
