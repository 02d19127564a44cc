package app.common2

import retrofit2.Response

object ResponseBodies {
    /** The body of a successful response; a missing body throws, which the stream's error path handles. */
    fun <T> requireBody(response: Response<T>): T =
        response.body() ?: throw NullPointerException("response body is null")
}
