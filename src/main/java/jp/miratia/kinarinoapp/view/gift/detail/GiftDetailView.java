/*
 * Joins a loading retry callback, mall item clicks and item bookmark button callbacks into one
 * view contract that adds no methods.
 */
package jp.miratia.kinarinoapp.view.gift.detail;

import bookmark.ItemBookmarkButtonDelegate;

import jp.miratia.component.core.util.loadingview.LoadingView;
import jp.miratia.kinarinoapp.view.items.MallItemListener;

public interface GiftDetailView
  extends LoadingView.OnRetryListener,
      MallItemListener,
      ItemBookmarkButtonDelegate {
}
