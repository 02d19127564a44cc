/*
 * Provides an error-recovery lambda, shaped for RxJava onErrorResumeNext, for questionnaire answer
 * submission streams. A 400 whose body parses becomes a normal emission flagged as an error. Any
 * other failure stays an error.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.press.QuestionnairesAnswerMessageDTO
import jp.miratia.kinarinoapp.service.moshi.MoshiHolder
import retrofit2.HttpException

object ReadingsWebAPIUtil {
    /**
     * アンケート回答送信が `400` で失敗したとき、エラーボディを解析してエラーありとして流す
     * (解析できなければ [NullPointerException]、それ以外のエラーはそのまま流す)
     */
    val invalidQuestionnaireAnswerErrorResumeNextFunction: (Throwable) -> Observable<QuestionnairesAnswerMessageDTO>
        get() = { throwable ->
            val httpException = throwable as? HttpException
            when (httpException?.code()) {
                // On 400, the error body is read as JSON into the same DTO a success returns, and
                // copy(isError = true) marks it. Subscribers then get onNext rather than onError.
                400 ->
                    httpException?.response()
                        ?.errorBody()
                        ?.source()
                        ?.let {
                            // A null at any step (no response, no error body, or fromJson
                            // returning null) falls through to the elvis and becomes a
                            // NullPointerException. Malformed JSON instead throws out of this
                            // lambda from fromJson.
                            MoshiHolder
                                .moshi
                                .adapter(QuestionnairesAnswerMessageDTO::class.java)
                                .fromJson(it)
                        }
                        ?.copy(isError = true)
                        ?.let { Observable.just(it) }
                        ?: Observable.error(NullPointerException())
                else -> Observable.error(throwable)
            }
        }
}
