/*
 * Abstract base that exposes one FrameLayout in a public final field, set once from the view the
 * subclass constructor passes in. It holds no variables.
 */
package app.databinding;

public abstract class FrameContainerBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameContainer;

    protected FrameContainerBaseBinding(java.lang.Object _bindingComponent,
                                        android.view.View _root,
                                        int _localFieldCount, android.widget.FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }
}
