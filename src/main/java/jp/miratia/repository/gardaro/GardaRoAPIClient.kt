/*
 * Retrofit endpoints that fetch the outfit taste options and patch the selected one on the same
 * path, sending the chosen type as a query parameter.
 */
package jp.miratia.repository.gardaro

import jp.miratia.dto.gardaro.OutfitTastesResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query

interface GardaRoAPIClient {

    @GET("weather_forecasts/outfit_tastes.json")
    suspend fun getOutfitTastesAsync(): Response<OutfitTastesResponseDTO>

    @PATCH("weather_forecasts/outfit_tastes.json")
    suspend fun updateSelectedGardaRoAsync(@Query("outfit_taste_type") gardaRoType: String): Response<Unit>

}
