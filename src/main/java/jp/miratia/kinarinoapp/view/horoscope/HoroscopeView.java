/*
 * Contract exposing the HoroscopeStore returned as its tracking source.
 */
package jp.miratia.kinarinoapp.view.horoscope;

import app.horoscope.viewmodel.HoroscopeStore;

public interface HoroscopeView {
  HoroscopeStore getTrackingSource();
}
