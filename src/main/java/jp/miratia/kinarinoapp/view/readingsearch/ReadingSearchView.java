package jp.miratia.kinarinoapp.view.readingsearch;

import reading.ReadingListViewDelegate;

import jp.miratia.kinarinoapp.view.items.MallItemListener;

/**
 * リーディング IF
 *
 */
public interface ReadingSearchView extends ReadingListViewDelegate, MallItemListener {

    /**
     * リトライ
     */
    void onRetry();

}
