/*
 * Abstract data-binding base that holds a press-detail sub-profile and a TextLinkDelegate for
 * subclasses to bind; its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SalonSubProfileBindingBase extends ViewDataBinding {
    // fields for binding
    protected jp.miratia.dto.pressdetail.PressDetailDTO.SubProfile mSubProfile;
    protected app.link.TextLinkDelegate mStateHolder;

    protected SalonSubProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
