/*
 * Abstract data-binding base that keeps a press-detail comment and a TextLinkDelegate presenter in
 * protected fields for a generated subclass to read when binding. It adds no behaviour of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.link.TextLinkDelegate;
import jp.miratia.dto.pressdetail.PressDetailDTO;

public abstract class CommentBindingBase extends ViewDataBinding {

    protected CommentBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
        );
    }

    protected PressDetailDTO.Press.Part.Comment comment;

    protected TextLinkDelegate presenter;
}
