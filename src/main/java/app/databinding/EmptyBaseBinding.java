/*
 * Abstract ViewDataBinding with no fields, variables or views of its own. The constructor only
 * forwards its three arguments.
 */
package app.databinding;

public abstract class EmptyBaseBinding extends androidx.databinding.ViewDataBinding {

    protected EmptyBaseBinding(java.lang.Object _bindingComponent,
                               android.view.View _root,
                               int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
