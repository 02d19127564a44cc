/*
 * Declares Retrofit suspend endpoints that mark an exercise as done with POST and clear that mark
 * with DELETE on the same path, keyed by exercise id.
 */
package jp.miratia.repository.exercise

import jp.miratia.dto.exercise.ExerciseDoneDTO
import jp.miratia.dto.exercise.ExerciseUnDoneDTO
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface ExercisesWebAPI {

    interface Request {

        @POST("exercises/{exercise_id}/done.json")
        suspend fun doneAsync(@Path("exercise_id") exerciseId: Int): ExerciseDoneDTO

        @DELETE("exercises/{exercise_id}/done.json")
        suspend fun undoneAsync(@Path("exercise_id") exerciseId: Int): ExerciseUnDoneDTO
    }
}
