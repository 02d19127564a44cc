/*
 * Shows a message for a product search with no results, plus a button that hands a detailed-search
 * request to the parent fragment.
 */
package jp.miratia.kinarinoapp.view.itemsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.TextButtonBinding

/**
 * 商品検索結果がゼロ件のときに表示されるフラグメント
 */
class ItemSearchEmptyFragment : Fragment() {
  /** 親フラグメントへの委譲先を表す */
  interface DetailSearchListener {
    /** 詳細検索のリクエストした時に呼び出される */
    fun onDetailSearchRequested()
  }

  private lateinit var binding: TextButtonBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The view is not attached here; the binding is kept so that onViewCreated can fill in its
    // text.
    binding = TextButtonBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.titleView.text = "該当するアイテムはありません"

    binding.button.apply {
      text = "詳細検索で探す"

      // The click reaches only a parent fragment that implements DetailSearchListener; with no
      // such parent, tapping does nothing.
      setOnClickListener {
        (parentFragment as? ItemSearchEmptyFragment.DetailSearchListener)
          ?.onDetailSearchRequested()
      }
    }
  }
}
