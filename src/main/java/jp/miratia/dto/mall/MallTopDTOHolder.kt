package jp.miratia.dto.mall

import R6.n_2

object MallTopDTOHolder {

  var mallTopDTO: MallTopDTO? = null

  /**
   * Returns null rather than a stream while no DTO has been stored.
   */
  fun getMallTopDTOObservable(): n_2<MallTopDTO>? {
    val dtoWrapper = mallTopDTO
    return if (dtoWrapper != null) n_2.just(dtoWrapper) else null
  }

}
