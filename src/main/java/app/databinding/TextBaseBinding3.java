/*
 * Abstract binding base that holds one nullable text variable for a subclass to bind; its
 * constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding3 extends ViewDataBinding {
    // variables
    @Nullable
    protected String mText;

    protected TextBaseBinding3(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
