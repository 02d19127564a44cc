package jp.miratia.kinarinoapp.view.cart;

import bookmark.ItemBookmarkButtonDelegate;
import link.LinkDetail;
import notification.NotificationLinkHandler;

import java.util.List;

import jp.miratia.dto.cart.CartDTO;
import jp.miratia.dto.core.MallSearchItemsConditionDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.dto.sku.MallSkuDTO;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.items.MallItemListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

import app.link.TextLinkDelegate;

/**
 * Joins the link, item, bookmark and notification callbacks with the cart-only events below, so
 * one implementer handles them all.
 */
public interface CartView extends
    TextLinkDelegate,
    MallItemListener,
    ItemBookmarkButtonDelegate,
    LinkDetail,
    NotificationLinkHandler {

  /**
   * Identifies the row by position, while onItemQuantityChanged identifies it by item.
   */
  void onQuantityChanged(int position, int quantity);

  void onOrderButtonClicked(CartDTO.OrderSectionDTO.OrderDTO.ButtonDTO buttonDTO, String title);

  void onTrackAction(int position, CatalystTrackActionDTO catalystTrackActionDTO);

  void onItemClicked(MallItemDTO mallItemDTO);

  void onSearchItems(MallSearchItemsConditionDTO mallSearchItemsConditionDTO,
      CatalystTrackActionDTO catalystTrackActionDTO);

  void onCategorySelected(String categoryId, List storeIds);

  void onStoreBookmarked(MallStoreDTO storeDTO, BookmarkViewState bookmarkViewState);

  void onItemQuantityChanged(MallItemDTO mallItemDTO, int quantity);

  void onSkuClicked(MallSkuDTO mallSkuDTO);
}
