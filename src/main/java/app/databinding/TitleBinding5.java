/*
 * Abstract data-binding base that holds one title string for a generated subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding5 extends ViewDataBinding {
    protected String title;

    protected TitleBinding5(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
