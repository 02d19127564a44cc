/*
 * Inflates a data-bound search bar layout into this LinearLayout and exposes its binding and edit
 * text. Callers attach text watchers directly, and set a clear listener and search parameters
 * through the extension functions. The binding is assigned in init, so editText and addTextWatcher
 * work as soon as the view is built.
 */
package jp.miratia.component.core.util.searchboxview

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.ui.databinding.SearchBindingBase
import app.navigation6.LayoutIds as Layouts

/**
 * 検索バーのカスタムビュー
 */
class SearchBoxView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    interface Host {
        val searchBox: SearchBoxView
    }

    interface ClearListener {
        fun onClear()
    }

    /** 画面部品のバインディング */
    val binding: SearchBindingBase

    /** テキスト変更リスナーを追加 */
    fun addTextWatcher(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    /** テキストエディット */
    val editText: EditText get() = binding.editText

    init {
        // 画面構築
        val layoutResource = Layouts.searchBoxView
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(inflater, layoutResource, this, true)
    }
}
