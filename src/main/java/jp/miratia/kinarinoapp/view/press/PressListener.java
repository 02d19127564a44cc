/*
 * Callbacks a press screen raises for link, mall item, press and bookmark taps. Each passes the
 * ids or DTOs it needs, and the first three also pass the tracking action to record.
 */
package jp.miratia.kinarinoapp.view.press;

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.item.MallItemDTO;
import jp.miratia.dto.press.PressDTO;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public interface PressListener {

    void onPressLinkClick(int pressId, String originLinkUrl, CatalystTrackActionDTO trackAction);
    void onMallItemClick(MallItemDTO mallItem, CatalystTrackActionDTO trackAction);
    void onPressClick(int pressId, CatalystTrackActionDTO trackAction);

    /**
     * ブックマークをクリックした
     *
     * @param press プレス
     * @param state ブックマーク状態
     */
    void onPressBookmarkClick(PressDTO press, BookmarkViewState state);

    /**
     * Reading list version of the bookmark tap, which passes the element's view state instead of a
     * PressDTO.
     */
    void onReadingListBookmarkClick(ReadingListElementViewState viewState, BookmarkViewState state);

}
