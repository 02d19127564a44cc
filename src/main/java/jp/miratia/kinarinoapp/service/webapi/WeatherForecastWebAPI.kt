/*
 * Declares the weather forecast endpoints as suspend functions on the shared Retrofit client. Each
 * returns the parsed DTO directly and throws an HttpException on a non-2xx status, so callers must
 * catch it inside their coroutine.
 */
package jp.miratia.kinarinoapp.service.webapi

import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO
import jp.miratia.dto.weatherforecast.WeatherForecastNotificationDTO

import retrofit2.http.GET

public class WeatherForecastWebAPI {
    public interface Request {
        @GET("weather_forecasts.json")
        public suspend fun getWeatherForecastsAsync(): WeatherForecastDetailDTO

        @GET("weather_forecasts/notification.json")
        public suspend fun getWeatherForecastsNotificationAsync(): WeatherForecastNotificationDTO
    }

    public fun createRequest(): Request {
        return WebAPIClient
            .retrofit
            .create(Request::class.java)
    }
}
