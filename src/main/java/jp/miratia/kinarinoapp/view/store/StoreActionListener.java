/*
 * Callback for a tap on a store link, given its title and URL.
 */
package jp.miratia.kinarinoapp.view.store;

public interface StoreActionListener {

    void onStoreLinkClick(String title, String linkUrl);

}
