package jp.miratia.component.core.loadingcommon;

import app.navigation6.Action;

/**
 * Marker type with no members of its own beyond Action.
 */
public interface LoadingStateListener extends Action {
  // Marker interface, no methods required
}
