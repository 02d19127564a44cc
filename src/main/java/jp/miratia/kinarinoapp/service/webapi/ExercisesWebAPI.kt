package jp.miratia.kinarinoapp.service.webapi

import R6.n_2
import jp.miratia.dto.exercise.ExerciseDetailDTO
import jp.miratia.dto.exercise.ExerciseTopDTO
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class ExercisesWebAPI {
  interface Request {
    @GET("exercises/top.json")
    fun top(@Query("page") page: Int): n_2<ExerciseTopDTO>

    @GET("exercises/{id}.json")
    fun detail(@Path("id") id: Int): n_2<ExerciseDetailDTO>
  }

  /**
   * Created once per instance. fetchTop and fetchDetail only delegate to it.
   */
  private val request: Request

  init {
    request = WebAPIClient.retrofit.create(Request::class.java)
  }

  fun fetchTop(page: Int): n_2<ExerciseTopDTO> = request.top(page)

  fun fetchDetail(id: Int): n_2<ExerciseDetailDTO> = request.detail(id)
}
