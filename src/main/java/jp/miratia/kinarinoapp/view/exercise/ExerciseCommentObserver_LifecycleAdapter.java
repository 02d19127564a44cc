/*
 * Forwards only the resume and pause lifecycle events to ExerciseCommentObserver and ignores all
 * other events.
 */
package jp.miratia.kinarinoapp.view.exercise;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ExerciseCommentObserver_LifecycleAdapter implements GeneratedAdapter {

  final ExerciseCommentObserver observer;

  ExerciseCommentObserver_LifecycleAdapter(ExerciseCommentObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls marked onAny return at once, so the observer reacts only to specific events.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // Without a logger the call always goes through; with one, approveCall decides whether the
      // observer method runs.
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        observer.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        observer.onPause();
      }
      return;
    }
  }
}
