package app.pager

import androidx.fragment.app.Fragment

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
    val createFragment: () -> Fragment
)
