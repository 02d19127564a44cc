/*
 * Abstract binding base with one public FrameLayout field, frameContainer, set once by the
 * constructor from the view a subclass passes in. It holds no variables.
 */
package app.databinding;

public abstract class FrameContainerBinding4 extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameContainer;

    protected FrameContainerBinding4(java.lang.Object _bindingComponent,
                                     android.view.View _root,
                                     int _localFieldCount, android.widget.FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }
}
