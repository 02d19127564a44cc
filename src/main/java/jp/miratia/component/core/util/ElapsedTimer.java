/*
 * Measures whole seconds elapsed since start(), minus time spent paused. pause() records a pause
 * timestamp; resume() adds the gap since then to totalPausedMillis and clears the paused flag.
 * resume() does nothing until start() has run, and getElapsedSeconds returns null before start().
 */
package jp.miratia.component.core.util;

import java.util.Date;

public final class ElapsedTimer {
  private Date startTime;

  private Date pauseTime;

  private long totalPausedMillis = 0;

  private boolean isPaused = false;

  private boolean isStarted = false;

  public final Integer getElapsedSeconds() {
    Date startTime = this.startTime;
    if (startTime == null) {
      return null;
    }
    long totalElapsedMillis = (new Date()).getTime() - startTime.getTime() - totalPausedMillis;
    // Integer division truncates toward zero, e.g. 2999 ms of unpaused time gives 2.
    return (int) (totalElapsedMillis / 1000);
  }

  public final void pause() {
    if (isPaused) return;

    this.pauseTime = new Date();
    this.isPaused = true;
  }

  public final void resume() {
    if (!isStarted) return;
    if (!isPaused) return;
    Date pauseTime = this.pauseTime;
    if (pauseTime == null) return;

    long pauseDuration = (new Date()).getTime() - pauseTime.getTime();
    this.totalPausedMillis += pauseDuration;

    this.isPaused = false;
  }

  public final void start() {
    if (isStarted) return;

    this.startTime = new Date();
    // A pause requested before start() is re-anchored to the start instant, so a later resume()
    // subtracts only the paused time after starting.
    if (isPaused) this.pauseTime = this.startTime;
    isStarted = true;
  }
}
