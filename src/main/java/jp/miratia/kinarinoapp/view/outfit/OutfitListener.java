/*
 * Merges the bookmark-button, mall-item, action-handler and store-action callback types into one
 * listener type and adds nine callbacks of its own. An implementer must supply every inherited
 * method as well as these. The added methods pass a store with its current bookmark state, a track
 * action with its index, a link href or an image page index, and five take no arguments.
 */
package jp.miratia.kinarinoapp.view.outfit;

import bookmark.ItemBookmarkButtonDelegate;

import action.ActionHandler;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.items.MallItemListener;
import jp.miratia.kinarinoapp.view.store.StoreActionListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public interface OutfitListener
        extends ItemBookmarkButtonDelegate,
        MallItemListener,
        ActionHandler,
        StoreActionListener {
    void onStoreBookmarked(MallStoreDTO store, BookmarkViewState currentState);

    void onOutfitTracked(int index, CatalystTrackActionDTO action);

    void onLinkClicked(String href);

    void onImagePageChanged(Integer index);

    void onPageNumberAnimationStart();

    void onPageNumberAnimationEnd();

    void onFavoriteRemoved();

    void onReloadPage();

    void onViewUnbound();
}
