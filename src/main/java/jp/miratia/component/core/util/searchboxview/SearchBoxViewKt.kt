/*
 * Extension setters that hand a clear listener or search parameters to the view's binding. A null
 * argument returns early and leaves the binding's current value unchanged.
 */
package jp.miratia.component.core.util.searchboxview

import searchbox.SearchBoxParams

/** クリアリスナーをバインディングに設定する。nullの場合は何もしない。 */
fun SearchBoxView.setOnClearListener(listener: SearchBoxView.ClearListener?) {
    if (listener == null) return
    binding.setListener(listener)
}

/**
 * パラメタをバインディングに設定する。nullの場合は何もしない。
 */
fun SearchBoxView.setOnSearchListener(params: SearchBoxParams?) {
    if (params == null) return
    binding.setViewModel(params)
}
