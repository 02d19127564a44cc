package app.common

import io.reactivex.Observable

/**
 * Where the weather forecast's address is kept.
 */
interface WeatherForecastPreferencesAccessor {
    fun getAddress(): String

    fun saveAddress(value: String)

    fun saveAddressAsync(value: String): Observable<Unit>
}
