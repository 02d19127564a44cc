/*
 * Callback contract with three methods, each receiving a magazine DTO; the bookmark toggle also
 * passes a BookmarkViewState with the item.
 */
package jp.miratia.kinarinoapp.view.magazines;

import jp.miratia.dto.magazine.MagazineIndexDTO;
import jp.miratia.dto.magazine.MagazineListItemDTO;
import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public interface MagazineListener {

    void showIndex(MagazineIndexDTO index);

    void onItemBookmarkToggled(MagazineListItemDTO item, BookmarkViewState viewState);

    void showSalon(SalonDTO.Salon salon);

}
