/*
 * Keeps one shared, mutable TodayDTO and wraps it in a single-item Observable, or returns null
 * while it is unset.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.today

import io.reactivex.Observable

object TodayDTOHolder {

    var todayDTO: TodayDTO? = null

    fun getTodayDTOObservable() : Observable<TodayDTO>? {
        val dto = todayDTO
        if (dto != null) {
            return Observable.just(dto)
        }
        return null
    }
}
