package jp.miratia.repository.core

import jp.miratia.dto.core.ResultWrapper
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Response

class ApiCallerTest {

    private fun errorBody(json: String) = json.toResponseBody("application/json".toMediaType())

    @Test
    fun serverErrorMessageIsReadFromTheErrorBody() = runBlocking {
        val result = ApiCaller().call<Unit> { Response.error(422, errorBody("""{"error_message":"入力が正しくありません"}""")) }

        assertEquals(ResultWrapper.ApiError("入力が正しくありません"), result)
    }

    @Test
    fun errorBodyWithoutMessageOrASuccessWithoutBodyIsAGenericError() = runBlocking {
        assertSame(ResultWrapper.GenericError, ApiCaller().call<Unit> { Response.error(500, errorBody("""{"code":1}""")) })
        assertSame(ResultWrapper.GenericError, ApiCaller().call<Unit> { Response.success(null) })
    }
}
