/*
 * Abstract data-binding base declaring the variables a generated subclass binds: a press part
 * supervisor, its image source, a TextLinkDelegate and a PressDelegate. It holds no binding logic
 * itself.
 */
package app.databinding;

import android.view.View;

import app.link.TextLinkDelegate;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

import androidx.databinding.ViewDataBinding;

public abstract class PressPartBinding extends ViewDataBinding {
    protected PressDetailDTO.Press.Part.Supervisor supervisor;

    protected PressDetailDTO.Press.Part.Supervisor.SupervisorImage.Source supervisorImage;

    protected TextLinkDelegate dataSource;

    protected PressDelegate pressViewModel;

    protected PressPartBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
