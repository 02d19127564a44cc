/*
 * Wraps the exercise top and detail endpoints. The Retrofit proxy is built once at construction,
 * and fetchTop and fetchDetail forward to it. They return cold Observables, so no request runs
 * until the caller subscribes.
 */
package jp.miratia.kinarinoapp.service.webapi

import io.reactivex.rxjava3.core.Observable
import jp.miratia.dto.exercise.ExerciseDetailDTO
import jp.miratia.dto.exercise.ExerciseTopDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class ExercisesWebAPI {
  interface Request {
    @GET("exercises/top.json")
    fun top(@Query("page") page: Int): Observable<ExerciseTopDTO>

    @GET("exercises/{id}.json")
    fun detail(@Path("id") id: Int): Observable<ExerciseDetailDTO>
  }

  private val request: Request

  init {
    request = WebAPIClient.retrofit.create(Request::class.java)
  }

  fun fetchTop(page: Int): Observable<ExerciseTopDTO> = request.top(page)

  fun fetchDetail(id: Int): Observable<ExerciseDetailDTO> = request.detail(id)
}
