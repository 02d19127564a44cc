/*
 * Abstract base that holds one nullable String, text, for subclasses to bind. The constructor only
 * forwards to ViewDataBinding.
 */
package app.databinding;

public abstract class TextBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.Nullable
    protected java.lang.String text;

    protected TextBaseBinding(java.lang.Object _bindingComponent,
                              android.view.View _root,
                              int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
