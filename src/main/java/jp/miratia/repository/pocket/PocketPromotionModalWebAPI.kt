/*
 * Declares the pocket promotion modal GET twice, once as an RxJava Observable and once as a
 * suspend call returning the DTO, both keyed by press_id.
 */
package jp.miratia.repository.pocket

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.pocket.PromotePocketDTO
import retrofit2.http.GET
import retrofit2.http.Query

internal interface PocketPromotionModalWebAPI {
    interface Request {
        @GET("pocket_promotion_modal.json")
        fun promotePocket(@Query("press_id") pressId: Int):
            Observable<PromotePocketDTO>

        @GET("pocket_promotion_modal.json")
        suspend fun promotePocketAsync(@Query("press_id") pressId: Int): PromotePocketDTO
    }
}
