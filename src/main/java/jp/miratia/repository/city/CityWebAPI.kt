/*
 * Declares the Retrofit endpoints for city search, city groups by prefecture, and city setting.
 * Each suspend method returns the whole Response, so the HTTP status and body stay available to
 * the caller.
 */
package jp.miratia.repository.city

import jp.miratia.dto.city.CitiesDTO
import jp.miratia.dto.city.CitiesGroupsDTO
import jp.miratia.dto.weatherforecast.CitySettingRequestByIdDTO
import jp.miratia.dto.weatherforecast.CitySettingRequestByNameDTO
import jp.miratia.dto.weatherforecast.WeatherForecastContentDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface CityWebAPI {
    /**
     * CityRepository passes this nested interface to Retrofit's create to build its proxy.
     */
    interface Request {
        // 都市検索
        @GET("cities.json")
        suspend fun getCitiesAsync(
            @Query("query") query: String,
        ): Response<CitiesDTO>

        // 都道府県ごとの都市グループ取得
        @GET("prefectures/{prefecture_id}/cities.json")
        suspend fun getCityGroupsAsync(
            @Path("prefecture_id") prefectureId: Int,
        ): Response<CitiesGroupsDTO>

        // 都市設定
        @PATCH("weather_forecasts/city_setting.json")
        suspend fun setCityAsync(
            @Body dto: CitySettingRequestByNameDTO,
        ): Response<WeatherForecastContentDTO>

        /**
         * Same path as the by-name overload; Kotlin chooses between them by body type, and both
         * return the forecast content.
         */
        @PATCH("weather_forecasts/city_setting.json")
        suspend fun setCityAsync(
            @Body dto: CitySettingRequestByIdDTO,
        ): Response<WeatherForecastContentDTO>
    }
}
