/*
 * Extends the loading flag contract with methods to show a search condition and a RenveLia
 * activity result.
 */
package jp.miratia.kinarinoapp.view.itemsearch;

import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition;
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaActivityResult;

public interface ItemSearchView extends ItemSearchLoadingListener {

  void showSearchCondition(ItemSearchCondition condition);

  void showRenveLia(RenveLiaActivityResult result);
}
