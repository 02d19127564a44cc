/*
 * Abstract data-binding base declaring the bindable variables of a topic banner: a delegate, a
 * tracking action, the banner data, a raw Map of extras, and two Integer values, index and
 * position. It holds no view references; a subclass reads these protected fields when binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import java.util.Map;

import banner.TopicBannerDelegate;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.topic.TopicBannerDTO;

public abstract class TopicBannerBinding extends ViewDataBinding {
    @Bindable
    protected TopicBannerDelegate topicPresenter;
    @Bindable
    protected CatalystTrackActionDTO trackAction;
    @Bindable
    protected TopicBannerDTO topicBanner;
    @Bindable
    protected Map extras;
    @Bindable
    protected Integer index;
    @Bindable
    protected Integer position;

    protected TopicBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
