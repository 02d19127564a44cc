/*
 * Fetches one-time tokens and refreshes access tokens through two Observable-returning wrappers.
 * Neither wrapper keeps a proxy, because each call goes through createRequest for a fresh one from
 * WebAPIClient.retrofit.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.token.OneTimeTokenDTO
import jp.miratia.dto.token.RefreshAccessTokenDTO
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH

class TokensWebAPI {
    /**
     * Called on every request, so no proxy is stored in the instance.
     */
    private fun createRequest(): Request = WebAPIClient.retrofit.create(Request::class.java)

    fun fetchOneTimeToken(): Observable<OneTimeTokenDTO> = createRequest().oneTimeToken()

    /**
     * authorizationHeader is passed as the full Authorization header of the PATCH. The returned
     * token is neither read nor stored here.
     */
    fun refreshAccessToken(authorizationHeader: String): Observable<RefreshAccessTokenDTO> {
        return createRequest().refreshAccessToken(authorizationHeader)
    }

    /** トークン関連のリクエストのパス/メソッド定義 */
    interface Request {

        /**
         * ワンタイムトークンを取得 (GET)
         */
        @GET("one_time_tokens.json")
        fun oneTimeToken(): Observable<OneTimeTokenDTO>

        /**
         * アクセストークンをリフレッシュ (PATCH)
         * @param header Authorization ヘッダ
         */
        @PATCH("access_tokens/refresh_token.json")
        fun refreshAccessToken(
            @Header("Authorization") header: String
        ): Observable<RefreshAccessTokenDTO>
    }
}
