/*
 * Navigation action that can carry an arbitrary payload object, read back through getPayload.
 */
package jp.miratia.component.core.loadingcommon;

import app.navigation6.Action;

public interface LoadingPayload extends Action {
  Object getPayload();
}
