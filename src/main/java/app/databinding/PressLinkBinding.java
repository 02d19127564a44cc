/*
 * Abstract data binding base holding three protected variables for subclasses to set and bind: a
 * display flag, a PressDelegate and a link part of a press detail.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class PressLinkBinding extends androidx.databinding.ViewDataBinding {
    protected Boolean mDisplayFlag;
    protected jp.miratia.kinarinoapp.view.press.PressDelegate mViewModel;
    protected jp.miratia.dto.pressdetail.PressDetailDTO.Press.Part.Link mLink;

    protected PressLinkBinding(@NonNull java.lang.Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
