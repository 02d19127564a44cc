/*
 * Abstract data-binding base for a topic item. It exposes the title TextView that the concrete
 * subclass passes to its constructor and holds the bindable topic that the subclass reads.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.topic.TopicDTO;

public abstract class TopicItemBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @Bindable
    protected TopicDTO topic;

    protected TopicItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
