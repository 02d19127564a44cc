/*
 * Each instance builds its own Retrofit proxy from the shared RetrofitHolder and sends every
 * my-page call through ApiCaller.call, which returns the result as a ResultWrapper.
 */
package jp.miratia.repository.mypage

import jp.miratia.dto.user.UserEditInfoRequestDTO
import jp.miratia.dto.user.UserInfoDTO
import jp.miratia.repository.core.ApiCaller
import jp.miratia.repository.core.RetrofitHolder
import jp.miratia.dto.core.ResultWrapper

class MyPageRepository {

    private val api: MyPageAPI.Request =
        RetrofitHolder.retrofit.create(MyPageAPI.Request::class.java)

    private val apiCaller = ApiCaller()

    suspend fun editUserInfo(permit: Boolean): ResultWrapper<Unit> =
        apiCaller.call { api.editUserInfoAsync(UserEditInfoRequestDTO(permit)) }

    suspend fun userInfo(): ResultWrapper<UserInfoDTO> =
        apiCaller.call { api.userInfoAsync() }

}
