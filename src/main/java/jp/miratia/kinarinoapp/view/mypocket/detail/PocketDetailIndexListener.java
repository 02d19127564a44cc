/*
 * Single-method callback that reports one int position to its implementer.
 */
package jp.miratia.kinarinoapp.view.mypocket.detail;

public interface PocketDetailIndexListener {
    void onItemSelected(int position);
}
