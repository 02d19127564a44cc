/*
 * Supplies two error-recovery functions, shaped for RxJava onErrorResumeNext, for pocket delete
 * calls. Both have the same logic. Each is a getter, so every access builds a new lambda.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import kotlin.Unit
import retrofit2.HttpException

object PocketsWebAPIUtil {
    /** マイポケット: 既読削除時の `410 Gone` を成功として扱い、それ以外のエラーはそのまま流す */
    val deleteMyPocketReadingResourceErrorResumeNextFunction: (Throwable) -> Observable<Unit>
        get() = { throwable ->
            when ((throwable as? HttpException)?.code()) {
                // A throwable that is not an HttpException gives a null code from the safe cast,
                // so it falls to the else branch and is re-emitted unchanged.
                410 -> Observable.just(Unit)
                else -> Observable.error(throwable)
            }
        }

    /** マイポケット: SKU 削除時の `410 Gone` を成功として扱い、それ以外のエラーはそのまま流す */
    val deleteMyPocketSkuResourceErrorResumeNextFunction: (Throwable) -> Observable<Unit>
        get() = { throwable ->
            when ((throwable as? HttpException)?.code()) {
                410 -> Observable.just(Unit)
                else -> Observable.error(throwable)
            }
        }
}
