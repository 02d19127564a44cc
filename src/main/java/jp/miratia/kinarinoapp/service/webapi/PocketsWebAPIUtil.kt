package jp.miratia.kinarinoapp.service.webapi

import R6.n_2
import Ua.k_2
import retrofit2.HttpException

/**
 * A 410 is mapped to a normal value, so deleting something already gone is not an error. A
 * non-HTTP throwable has a null code and is passed on unchanged.
 */
object PocketsWebAPIUtil {
    /** マイポケット: 既読削除時の `410 Gone` を成功として扱い、それ以外のエラーはそのまま流す */
    val deleteMyPocketReadingResourceErrorResumeNextFunction: (Throwable) -> n_2<k_2>
        get() = { throwable ->
            when ((throwable as? HttpException)?.code()) {
                410 -> n_2.just(k_2.a)
                else -> n_2.error(throwable)
            }
        }

    /** マイポケット: SKU 削除時の `410 Gone` を成功として扱い、それ以外のエラーはそのまま流す */
    val deleteMyPocketSkuResourceErrorResumeNextFunction: (Throwable) -> n_2<k_2>
        get() = { throwable ->
            when ((throwable as? HttpException)?.code()) {
                410 -> n_2.just(k_2.a)
                else -> n_2.error(throwable)
            }
        }
}
