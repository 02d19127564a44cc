/*
 * Single-method callback that hands a chosen GenreDTO to its implementer.
 */
package jp.miratia.kinarinoapp.view.pickupitems;

import jp.miratia.dto.item.GenreDTO;

public interface GenreSelectListener {
    void onGenreSelected(GenreDTO genre);
}
