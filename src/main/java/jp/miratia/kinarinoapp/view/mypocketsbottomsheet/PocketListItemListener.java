/*
 * Two callbacks: one receives a PocketListItemDTO, the other takes no arguments.
 */
package jp.miratia.kinarinoapp.view.mypocketsbottomsheet;

import jp.miratia.dto.pocket.PocketListItemDTO;

public interface PocketListItemListener {
    void onItemOpened(PocketListItemDTO pocket);

    void onAddClicked();
}
