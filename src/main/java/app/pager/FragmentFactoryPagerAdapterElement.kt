package app.pager

import kotlin.jvm.functions.Function0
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
    val createFragment: Function0
)
