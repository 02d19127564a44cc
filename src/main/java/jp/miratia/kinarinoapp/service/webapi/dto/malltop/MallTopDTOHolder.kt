package jp.miratia.kinarinoapp.service.webapi.dto.malltop

import io.reactivex.Observable

object MallTopDTOHolder {

    var mallTopDTO: MallTopDTO? = null

    /**
     * Returns null rather than an empty stream when nothing is held, so callers must check for
     * null.
     */
    fun getMallTopDTOObservable(): Observable<MallTopDTO>? {
        // Local copy so the null check and the emitted value refer to the same instance
        val dto = mallTopDTO
        return if (dto != null) {
            Observable.just(dto)
        } else {
            null
        }
    }

}
