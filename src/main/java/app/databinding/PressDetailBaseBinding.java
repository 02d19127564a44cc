/*
 * Abstract base that holds a nullable PressDelegate and a nullable press item for subclasses to
 * bind. It declares no views or setters and forwards its constructor arguments.
 */
package app.databinding;

public abstract class PressDetailBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.Nullable
    protected jp.miratia.kinarinoapp.view.press.PressDelegate pressDelegate;
    @androidx.annotation.Nullable
    protected jp.miratia.dto.pressdetail.PressDetailDTO.Press press;

    protected PressDetailBaseBinding(java.lang.Object _bindingComponent,
                                     android.view.View _root,
                                     int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
