/*
 * Abstract base that holds a single protected text string for subclasses and forwards construction
 * to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding2 extends ViewDataBinding {
    protected String mText;

    protected TextBaseBinding2(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
