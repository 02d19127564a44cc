/*
 * Combines topic, bookmark, link, text-link and view-model callbacks into one handler type, and
 * adds a callback for an action taken on a mall item.
 */
package jp.miratia.kinarinoapp.view.topic;

import bookmark.ItemBookmarkButtonDelegate;
import link.LinkDetail;
import viewmodel.ViewModel;
import app.link.TextLinkDelegate;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.item.MallItemDTO;

public interface TopicActionHandler extends
    TopicActionListener,
    ItemBookmarkButtonDelegate,
    ViewModel,
    LinkDetail,
    TextLinkDelegate {
  void onMallItemAction(MallItemDTO item, CatalystTrackActionDTO action);
}
