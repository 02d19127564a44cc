/*
 * Callbacks a tutorial screen implements to show a forecast or text, advance a step, or finish.
 */
package jp.miratia.kinarinoapp.view.tutorial;

import jp.miratia.dto.weatherforecast.WeatherForecastDTO;

public interface TutorialView {
    void showWeatherForecast(WeatherForecastDTO weatherForecast);

    void showText(String text);

    void finishTutorial();

    void showNextStep();
}
