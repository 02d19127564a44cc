/*
 * Callback contract receiving a topic, with its track action, from a clicked footer.
 */
package jp.miratia.kinarinoapp.view.itemsearch;

import jp.miratia.dto.topic.TopicDetailDTO;

public interface TopicDetailListener {
  void onTopicFooterClicked(TopicDetailDTO.FooterContent.TopicWithTrackActionDTO topic);
}
