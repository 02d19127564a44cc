/*
 * Converts milliseconds to whole seconds by integer division, which truncates toward zero: 1999
 * gives 1 and -1500 gives -1.
 */
package jp.miratia.kinarinoapp.service.analytics;

public abstract class AnalyticsTimeUtils {

  public static final long toSeconds(long millis) {
    return convertToSeconds(millis);
  }

  private static final long convertToSeconds(long millis) {
    return millis / 1000;
  }

}
