package app.pocket

import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast

interface PocketToastHost {
  fun getTopToast(): MyPocketTopToast

  /**
   * Implementers only supply getTopToast, and the item is shown through it.
   */
  fun showPocketItem(dto: PocketListItemDTO) {
    getTopToast().show(dto)
  }
}
