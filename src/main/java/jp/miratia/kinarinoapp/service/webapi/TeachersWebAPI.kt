/*
 * Lists a teacher's movie contents one page at a time through a single paged GET.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.moviecontent.TeacherDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class TeachersWebAPI {
    interface Request {
        @GET("teachers/{id}/movie_contents.json")
        fun movieContents(@Path("id") id: Int, @Query("page") page: Int): Observable<TeacherDTO>
    }

    /**
     * A getter, so every read of request builds a new Retrofit proxy. Hold the result to reuse
     * one.
     */
    val request: Request
        get() = WebAPIClient.retrofit.create(Request::class.java)
}
