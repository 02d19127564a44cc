/*
 * Shows and hides the detail dialog, and reports its dismissal.
 */
package jp.miratia.kinarinoapp.view.weatherforecast.detail;

public interface WeatherForecastDetailDialogView {

    void showDialog();

    void hideDialog();

    void onDialogDismiss();
}
