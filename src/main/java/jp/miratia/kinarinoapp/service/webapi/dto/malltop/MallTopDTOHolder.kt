package jp.miratia.kinarinoapp.service.webapi.dto.malltop

import io.reactivex.k_2

object MallTopDTOHolder {

    var mallTopDTO: MallTopDTO? = null

    /**
     * Returns null rather than an empty stream when nothing is held, so callers must check for
     * null.
     */
    fun getMallTopDTOObservable(): k_2<MallTopDTO>? {
        // Local copy so the null check and the emitted value refer to the same instance
        val dto = mallTopDTO
        return if (dto != null) {
            k_2.just(dto)
        } else {
            null
        }
    }

}
