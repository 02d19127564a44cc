/*
 * Exposes a StoreDetailStore through the method named getMapProvider.
 */
package jp.miratia.kinarinoapp.view.store;

import app.storedetail.StoreDetailStore;

public interface StoreInfoProvider {

    StoreDetailStore getMapProvider();

}
