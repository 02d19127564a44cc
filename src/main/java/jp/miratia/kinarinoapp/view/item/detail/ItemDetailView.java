/*
 * View contract that joins fourteen callback interfaces and adds methods to show or update store
 * bookmark state, images, a description and attributes, and to report tracking data. Each track
 * method receives a CatalystTrackActionDTO, and some also receive the image index, an action code,
 * a shop management id or a value that the action relates to. Because the interface only declares
 * methods, the order of calls and any state they share are left to the implementer.
 */
package jp.miratia.kinarinoapp.view.item.detail;

import bookmark.ItemBookmarkButtonDelegate;
import notification.NotificationLinkHandler;

import content.ContentDelegate;

import java.util.Map;

import app.model.content.FullScreenDelegate;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.items.MallItemListener;
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener;
import jp.miratia.kinarinoapp.view.outfit.OutfitSelectListener;
import jp.miratia.kinarinoapp.view.pickupitems.GenreSelectListener;
import jp.miratia.kinarinoapp.view.store.StoreActionListener;
import jp.miratia.kinarinoapp.view.store.StoreInfoDistributorListener;
import jp.miratia.kinarinoapp.view.store.StoreLetterListener;
import jp.miratia.kinarinoapp.view.util.Refreshable;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

import action.ActionHandler;
import app.link.TextLinkDelegate;

public interface ItemDetailView extends
    MallItemListener,
    StoreLetterListener,
    StoreInfoDistributorListener,
    ContentDelegate,
    ItemBookmarkButtonDelegate,
    Refreshable,
    GenreSelectListener,
    RenveLiaListener,
    ActionHandler,
    StoreActionListener,
    NotificationLinkHandler,
    TextLinkDelegate,
    OutfitSelectListener,
    FullScreenDelegate {

  void onRetry();

  /**
   * The show, hide and update store bookmark methods each take the store together with a
   * BookmarkViewState for it.
   */
  void showStoreBookmark(MallStoreDTO store, BookmarkViewState state);

  void hideStoreBookmark(MallStoreDTO store, BookmarkViewState state);

  void updateStoreBookmark(MallStoreDTO store, BookmarkViewState state);

  /**
   * position is a plain int index; this contract enforces no range on it.
   */
  void showImageAt(int position);

  void showDescription(String description);

  /**
   * attributes is a raw Map, so its key and value types are not checked at compile time.
   */
  void showAttributes(String info, Map attributes);

  void trackItemView(CatalystTrackActionDTO track);

  void trackImageIndex(int index, CatalystTrackActionDTO track);

  /**
   * action is an int code passed along with the shop management id and the tracking data.
   */
  void trackImageAction(int action,
      String shopManagementId,
      CatalystTrackActionDTO track);

  void trackStoreAction(String shopManagementId,
      CatalystTrackActionDTO track);

  void trackDescriptionAction(String value,
      CatalystTrackActionDTO track);

  void trackDetailAction(CatalystTrackActionDTO track);

  /**
   * An item shown in a section body was tapped; it opens that item's detail.
   */
  void onClickItem(int itemId, String name, CatalystTrackActionDTO track);

  /**
   * The item's cart button was tapped, with the screen's state it was bound to.
   */
  void onCartButtonClick(app.item.state.ItemViewState viewState);
}
