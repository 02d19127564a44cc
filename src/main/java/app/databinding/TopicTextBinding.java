/*
 * Abstract data-binding base holding a topic body text part and a TextLinkDelegate as protected
 * fields that only subclasses assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.link.TextLinkDelegate;
import jp.miratia.dto.topic.TopicDetailDTO;

public abstract class TopicTextBinding extends ViewDataBinding {
    protected TopicTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected TopicDetailDTO.TopicBodyParts.Text text;
    protected TextLinkDelegate bodyParts;
}
