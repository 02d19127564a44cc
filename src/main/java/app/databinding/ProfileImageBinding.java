/*
 * Abstract data binding base that exposes an ImageView and holds three variables for subclasses: a
 * TextLinkDelegate in imageModel, a press handler and a press profile DTO.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.link.TextLinkDelegate;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class ProfileImageBinding extends ViewDataBinding {
    protected TextLinkDelegate imageModel;
    public final ImageView imageView;
    protected PressDelegate pressHandler;
    protected PressDetailDTO.Profile profile;

    protected ProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView2;
    }
}
