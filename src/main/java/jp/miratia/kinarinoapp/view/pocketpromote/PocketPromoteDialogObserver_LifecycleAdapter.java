/*
 * Forwards lifecycle events to a MyPocketToastObserver: ON_RESUME calls its onResume and ON_PAUSE
 * calls its onPause. Other events, and any call with onAny set, do nothing.
 */
package jp.miratia.kinarinoapp.view.pocketpromote;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import pockettoast.MyPocketToastObserver;

public class PocketPromoteDialogObserver_LifecycleAdapter implements GeneratedAdapter {
  final MyPocketToastObserver observer;

  PocketPromoteDialogObserver_LifecycleAdapter(MyPocketToastObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
        // With no logger every matching call goes through. With one, the observer method runs only
        // if approveCall accepts that method name.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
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
