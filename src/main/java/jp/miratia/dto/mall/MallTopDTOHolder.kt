/*
 * Keeps one shared, mutable MallTopDTO and wraps it in a single-item Observable when set.
 */
package jp.miratia.dto.mall

import io.reactivex.rxjava3.core.Observable

object MallTopDTOHolder {

  var mallTopDTO: MallTopDTO? = null

  fun getMallTopDTOObservable(): Observable<MallTopDTO>? {
    val dtoWrapper = mallTopDTO
    return if (dtoWrapper != null) Observable.just(dtoWrapper) else null
  }

}
