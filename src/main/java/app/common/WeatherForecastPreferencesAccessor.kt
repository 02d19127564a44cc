package app.common

import io.reactivex.rxjava3.core.Observable

/**
 * Where the weather forecast's address is kept.
 */
interface WeatherForecastPreferencesAccessor {
    val address: String

    fun saveAddress(value: String)

    fun saveAddressAsync(value: String): Observable<Unit>
}
