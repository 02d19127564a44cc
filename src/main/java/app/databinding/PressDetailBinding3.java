/*
 * Abstract data binding base holding a PressDelegate presenter and a press item for subclasses to
 * bind; its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class PressDetailBinding3 extends ViewDataBinding {

    protected PressDelegate mPresenter;
    protected PressDetailDTO.Press.Part.Item item;

    protected PressDetailBinding3(Object component, View main, int id
    ) {
        super(component, main, id);
    }

}
