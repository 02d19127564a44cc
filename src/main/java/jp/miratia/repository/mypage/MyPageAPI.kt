/*
 * Declares Retrofit suspend calls that read and update the user's info at one absolute path,
 * returning the raw Response with its status and body.
 */
package jp.miratia.repository.mypage

import jp.miratia.dto.user.UserEditInfoRequestDTO
import jp.miratia.dto.user.UserInfoDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface MyPageAPI {

    interface Request {

        @PATCH("/mypage/user.json")
        suspend fun editUserInfoAsync(@Body dto: UserEditInfoRequestDTO): Response<Unit>

        @GET("/mypage/user.json")
        suspend fun userInfoAsync(): Response<UserInfoDTO>
    }
}
