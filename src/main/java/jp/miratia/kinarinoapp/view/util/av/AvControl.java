/*
 * Contract for controlling playback and releasing whatever the implementer holds.
 */
package jp.miratia.kinarinoapp.view.util.av;

public interface AvControl {
    void play();

    void pause();

    void stop();

    void release();
}
