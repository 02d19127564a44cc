package app.pocket

import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.view.mypockettoptoast.MyPocketTopToast

interface PocketToastHost {
  val myPocketTopToast: MyPocketTopToast

  /**
   * Implementers only supply myPocketTopToast, and the item is shown through it.
   */
  fun showPocketItem(dto: PocketListItemDTO) {
    myPocketTopToast.show(dto)
  }
}
