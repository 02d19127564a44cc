/*
 * Declares one callback that receives a topic together with the tracked action taken on it.
 */
package jp.miratia.kinarinoapp.view.topic;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.topic.TopicDTO;

public interface TopicActionListener {
  void onTopicAction(TopicDTO topic, CatalystTrackActionDTO action);
}
