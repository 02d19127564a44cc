/*
 * Abstract base holding a title variable. Subclasses must implement setTitle, which is the public
 * way to set it.
 */
package app.databinding;

import android.view.View;

public abstract class SingleTitleBinding extends androidx.databinding.ViewDataBinding {

    protected String title;

    protected SingleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@androidx.annotation.Nullable String title);
}
