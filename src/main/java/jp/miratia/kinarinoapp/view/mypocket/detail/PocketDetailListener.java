/*
 * Single-method callback with no arguments or result, fired on dismissal.
 */
package jp.miratia.kinarinoapp.view.mypocket.detail;

public interface PocketDetailListener {
    void onDetailDismissed();
}
