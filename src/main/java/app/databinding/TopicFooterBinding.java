/*
 * Abstract base that holds a topic, an action listener and a position for a subclass to store and
 * bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TopicFooterBinding extends ViewDataBinding {
    protected TopicFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    // variables
    protected jp.miratia.dto.topic.TopicDetailDTO.FooterContent.TopicWithTrackActionDTO mTopic;
    protected jp.miratia.kinarinoapp.view.topic.TopicActionListener mViewModel;
    /**
     * This is a boxed Integer, so unlike an int the position can be null.
     */
    protected Integer mPosition;
}
