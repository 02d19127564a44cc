/*
 * Declares the user account endpoints as a Retrofit interface and exposes them through wrapper
 * methods. Each wrapper goes through the shared client in WebAPIClient, so it gets that client's
 * User-Agent and Authorization handling. Most wrappers return the Retrofit Observable unchanged,
 * but login and logout map their raw Response through UserLoginMapper and UserLogoutMapper so
 * callers receive a LoginLogoutResult. Endpoints declared as Observable<Response<T>> emit for
 * every HTTP status, while those declared with a bare DTO emit an error on a non-2xx status.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable

import jp.miratia.dto.user.SignUpConfirmRequestDTO
import jp.miratia.dto.user.UserDTO
import jp.miratia.dto.user.UserEditEmailRequestDTO
import jp.miratia.dto.user.UserEditHoroscopeRequestDTO
import jp.miratia.dto.user.UserEditPasswordRequestDTO
import jp.miratia.dto.user.UserEditTokenDTO
import jp.miratia.dto.user.UserEmailDTO
import jp.miratia.dto.user.login.LoginLogoutResult
import jp.miratia.dto.user.login.UserLoginRequestDTO
import jp.miratia.dto.user.login.UserLoginResponseDTO
import jp.miratia.dto.user.login.UserLogoutDTO

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST

/**
 * Thin wrappers over Request. Each call builds a fresh Retrofit proxy from the shared
 * WebAPIClient.retrofit, so an instance keeps no state of its own.
 */
public class UsersWebAPI {
    /**
     * Paths that start with a slash resolve from the root of the base URL's host, while those
     * without one, such as logout.json and users.json, resolve relative to the base URL's path;
     * both forms appear here, so check the base URL before moving a path from one form to the
     * other.
     */
    public interface Request {

        @GET("/mypage/email.json")
        public fun getEmail(): Observable<UserEmailDTO>

        @PATCH("/mypage/email.json")
        public fun editEmail(@Body request: UserEditEmailRequestDTO): Observable<Response<Unit>>

        @PATCH("/mypage/password.json")
        public fun editPassword(@Body request: UserEditPasswordRequestDTO): Observable<Response<Unit>>

        @GET("/mypage/horoscope_user_info.json")
        public fun horoscope(): Observable<Response<UserEditHoroscopeRequestDTO>>

        @PATCH("/mypage/horoscope_user_info.json")
        public fun editHoroscope(@Body request: UserEditHoroscopeRequestDTO): Observable<Response<Unit>>

        @PATCH("/users/push_token.json")
        public fun editToken(@Body request: UserEditTokenDTO): Observable<Response<Unit>>

        @POST("/login.json")
        public fun login(@Body request: UserLoginRequestDTO): Observable<Response<UserLoginResponseDTO>>

        @POST("logout.json")
        public fun logout(): Observable<Response<UserLogoutDTO>>

        @POST("users/confirm.json")
        public fun signUpConfirm(@Body request: SignUpConfirmRequestDTO): Observable<Response<Unit>>

        /**
         * A null token leaves the header out, and the shared interceptor then sends the stored
         * bearer token if one exists; a non-blank token is sent as given.
         */
        @POST("users.json")
        @Suppress("FunctionParameterNaming")
        public fun create(
            @Header("Authorization") token: String?,
        ): Observable<UserDTO>
    }

    @Suppress("FunctionParameterNaming")
    public fun signUpConfirm(dto: SignUpConfirmRequestDTO): Observable<Response<Unit>> {
        return WebAPIClient.retrofit
            .create(Request::class.java)
            .signUpConfirm(
                request = dto,
            )
    }

    @Suppress("FunctionParameterNaming")
    public fun editToken(token: String): Observable<Response<Unit>> {
        return WebAPIClient.retrofit
            .create(Request::class.java)
            .editToken(
                request = UserEditTokenDTO(
                    token,
                ),
            )
    }

    /**
     * The login response is emitted for error statuses too, so the mapper can read the error body.
     */
    @Suppress("FunctionParameterNaming")
    public fun login(dto: UserLoginRequestDTO): Observable<LoginLogoutResult> {
        return WebAPIClient.retrofit
            .create(Request::class.java)
            .login(dto)
            .map(UserLoginMapper)
    }

    @Suppress("FunctionParameterNaming")
    public fun logout(): Observable<LoginLogoutResult> {
        return WebAPIClient.retrofit
            .create(Request::class.java)
            .logout()
            .map(UserLogoutMapper)
    }

    @Suppress("FunctionParameterNaming")
    public fun createUser(authorization: String?): Observable<UserDTO> {
        return WebAPIClient.retrofit
            .create(Request::class.java)
            .create(token = authorization)
    }

    /**
     * Errors such as a 401 arrive through onError as an HttpException, not as a value.
     */
    @Suppress("FunctionParameterNaming")
    public fun getEmail2(): Observable<UserEmailDTO> {
        return WebAPIClient.retrofit
            .create(Request::class.java)
            .getEmail()
    }

    @Suppress("FunctionParameterNaming")
    public fun editEmail2(dto: UserEditEmailRequestDTO): Observable<Response<Unit>> {
        return WebAPIClient.retrofit
            .create(Request::class.java)
            .editEmail(request = dto)
    }

    @Suppress("FunctionParameterNaming")
    public fun editPassword2(dto: UserEditPasswordRequestDTO): Observable<Response<Unit>> {
        return WebAPIClient.retrofit
            .create(Request::class.java)
            .editPassword(request = dto)
    }

    /**
     * The DTO type used as the request body of editHoroscope also serves as the response of this
     * GET.
     */
    @Suppress("FunctionParameterNaming")
    public fun getHoroscope(): Observable<Response<UserEditHoroscopeRequestDTO>> {
        return WebAPIClient.retrofit
            .create(Request::class.java)
            .horoscope()
    }

    @Suppress("FunctionParameterNaming")
    public fun editHoroscope2(dto: UserEditHoroscopeRequestDTO): Observable<Response<Unit>> {
        return WebAPIClient.retrofit
            .create(Request::class.java)
            .editHoroscope(request = dto)
    }
}
