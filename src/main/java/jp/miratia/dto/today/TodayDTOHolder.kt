package jp.miratia.dto.today

import io.reactivex.rxjava3.core.Observable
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
     * Returns null, not an empty Observable, when nothing is held; todayDTO is read once per call.
     */
    fun getTodayDTOObservable(): Observable<TodayDTO>? =
            todayDTO?.let { Observable.just(it) }
}
