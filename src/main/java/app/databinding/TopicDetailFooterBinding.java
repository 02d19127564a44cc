/*
 * Abstract data binding base that holds, for subclasses, a topic-with-track-action DTO from a
 * topic detail footer and a TopicDetailListener handler. It only forwards construction to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.topic.TopicDetailDTO;
import jp.miratia.kinarinoapp.view.itemsearch.TopicDetailListener;

public abstract class TopicDetailFooterBinding extends ViewDataBinding {

  protected TopicDetailListener mHandler;
  protected TopicDetailDTO.FooterContent.TopicWithTrackActionDTO mTopic;

  protected TopicDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
