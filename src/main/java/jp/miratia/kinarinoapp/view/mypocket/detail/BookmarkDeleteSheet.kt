/*
 * A bottom sheet that offers two delete choices for one item and sends the chosen one back to the
 * screen that opened it. The companion show registers two fragment result listeners, one per key,
 * on the calling fragment's parent FragmentManager, and each listener forwards the captured item
 * to the matching DeleteSheetListener method. Tapping a row in the sheet posts that row's key to
 * the sheet's own parent manager and then dismisses. A result reaches a listener only when both
 * fragments resolve to the same manager, so show must run before either row is tapped.
 */
package jp.miratia.kinarinoapp.view.mypocket.detail

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding.visibility.getParentFragmentManagerOrNull
import app.databinding.TripleLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BookmarkDeleteSheet : BottomSheetDialogFragment() {

    companion object {
        private val BOOKMARK_DELETE_KEY = "BookmarkDelete"

        private val MY_POCKET_DELETE_KEY = "MyPocketDelete"

        // 選択結果のリスナーを登録してシートを生成する
        fun <T> show(
            fragment: Fragment,
            delegate: DeleteSheetListener<T>,
            skuDTO: T
        ): BookmarkDeleteSheet {

            // When the calling fragment has no parent manager, no listener is registered, but a
            // sheet is still returned.
            fragment.getParentFragmentManagerOrNull()?.let {

                // The listeners are bound to the caller's view lifecycle, so they are dropped when
                // its view is destroyed. Registering the same key again replaces the earlier
                // listener, so each call to show points both keys at the newest item.
                it.setFragmentResultListener(
                    BOOKMARK_DELETE_KEY,
                    fragment.viewLifecycleOwner
                ) { _, _ ->
                    delegate.onRemoveFavorite(skuDTO)
                }
                it.setFragmentResultListener(
                    MY_POCKET_DELETE_KEY,
                    fragment.viewLifecycleOwner
                ) { _, _ ->
                    delegate.onDeleteArticle(skuDTO)
                }
            }
            return BookmarkDeleteSheet()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val bookmarkDeleteSheet = super.onCreateDialog(savedInstanceState)

        // The binding is assigned here, before any click can reach the lateinit field.
        binding = TripleLayoutBinding.inflate(requireActivity().layoutInflater)
        bookmarkDeleteSheet.setContentView(binding.root)

        binding.topLayout.setOnClickListener {
            // The Bundle stays empty because the listener ignores it; the key alone selects the
            // action.
            getParentFragmentManagerOrNull()?.setFragmentResult(BOOKMARK_DELETE_KEY, Bundle())
            dismiss()
        }

        binding.bottomLayout.setOnClickListener {
            getParentFragmentManagerOrNull()?.setFragmentResult(MY_POCKET_DELETE_KEY, Bundle())
            dismiss()
        }

        return bookmarkDeleteSheet
    }

    private lateinit var binding: TripleLayoutBinding

    // 削除メニューで選ばれた操作を親Fragmentへ伝える
    // Delegate
    interface DeleteSheetListener<T> {
        fun onRemoveFavorite(sku: T)
        fun onDeleteArticle(sku: T)
    }
}
