/*
 * Wraps a preferences accessor to read, check and save a stored address, with the accessor
 * defaulting to the implementation object.
 */
package app.common

import jp.miratia.repository.weatherforecast.WeatherForecastPreferencesAccessorImpl

class WeatherAddressStore(
    private val preferencesAccessor: WeatherForecastPreferencesAccessor = WeatherForecastPreferencesAccessorImpl
) {
    fun getAddress() = preferencesAccessor.address

    fun hasAddress(): Boolean {
        val address = preferencesAccessor.address
        // An address counts as set only when it is nonblank and differs from the fixed literal.
        return address.isNotBlank() && address != "未設定"
    }

    // update or fetch
    fun saveAddress(address: String) = preferencesAccessor.saveAddress(address)
    fun fetchForecast(address: String) = preferencesAccessor.saveAddressAsync(address)
}
