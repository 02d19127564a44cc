/*
 * Receives the store info distributor view state once it has loaded.
 */
package jp.miratia.kinarinoapp.view.store;

import jp.miratia.kinarinoapp.viewstate.store.StoreInfoDistributorViewState;

public interface StoreInfoDistributorListener {

    void onStoreInfoLoaded(StoreInfoDistributorViewState viewState);
}
