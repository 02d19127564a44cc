package jp.miratia.dto.today

import R6.n_2
import java.util.Calendar

/**
 * TodayDTO保持用シングルトン
 */
object TodayDTOHolder {
    // 一番最近で読み込まれた日付
    var lastLoadedDate: Calendar? = null
    // 保持中のTodayDTO
    var todayDTO: TodayDTO? = null

    /**
     * Returns null, not an empty n_2, when nothing is held; todayDTO is read once per call.
     */
    fun getTodayDTOObservable(): n_2<TodayDTO>? =
            todayDTO?.let { n_2.just(it) }
}
