package jp.miratia.kinarinoapp.view.util

/**
 * Request codes of the alarms the app schedules itself, so a later schedule or cancel finds the
 * same pending intent.
 */
enum class AlarmManagerRequestCode {
    WeatherForecast,
}
