package app.pager

import db.ClickAction

/**
 * PagerAdapterに供給する要素
 */
data class FragmentFactoryPagerAdapterElement(
    /**
     * タイトル
     */
    val title: String,
    /**
     * フラグメントを生成するファクトリメソッド
     */
    val createFragment: ClickAction
)
