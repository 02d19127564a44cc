/*
 * Abstract base that holds two strings, a first and a second text, for a subclass to store and
 * bind into its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringPairBinding extends ViewDataBinding {
    protected StringPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    // variables
    protected String mFirstText;
    protected String mSecondText;
}
