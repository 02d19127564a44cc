/*
 * Holds the shared parts of a data binding whose layout has a frame layout: the frameLayout view,
 * fixed once in the constructor, and a nullable text value that subclasses store and bind into
 * their views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing frameLayout and a nullable text value for subclasses.
 */
public abstract class TextFrameLayoutBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    // values
    @Nullable
    protected java.lang.String mText;
    protected TextFrameLayoutBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.FrameLayout frameLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }
}
