/*
 * Shows an empty-state screen with a fixed label and a title whose two texts depend on an optional
 * PocketListItemDTO. The factory methods store that DTO in the arguments bundle, pocketListItem
 * reads it back lazily, and onViewCreated picks the text pair once the view exists. A host can
 * then call showNoHitsViewType to switch between the favorite and search-result cases, which must
 * happen after onCreateView has set binding.
 */
package jp.miratia.kinarinoapp.view.bookmarks.skus

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ScrollContentBinding
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.dto.pocket.PocketListItemDTO

class BookmarkSkuSearchNoHitsFragment : Fragment() {
    /**
     * Set in onCreateView; any earlier use, including a call to showNoHitsViewType, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScrollContentBinding
    private var fragmentSwitcher: FragmentSwitcher? = null

    // ------------------------------------------------------------------------------------------------
    // region inner

    companion object {
        private const val KEY_POCKET_LIST_ITEM_DTO = "keyPocketListItemDTO"

        fun newInstance() = BookmarkSkuSearchNoHitsFragment()

        /**
         * Puts the DTO into the arguments so that pocketListItem can read it back, including after
         * the fragment is recreated.
         */
        fun newInstanceWithDto(pocketListItemDTO: PocketListItemDTO): BookmarkSkuSearchNoHitsFragment {
            val f = BookmarkSkuSearchNoHitsFragment()
            val bundle = Bundle().apply {
                putSerializable(KEY_POCKET_LIST_ITEM_DTO, pocketListItemDTO)
            }
            f.arguments = bundle
            return f
        }
    }
    // endregion

    @Suppress("DEPRECATION")
    private val pocketListItem: PocketListItemDTO? by lazy {
        // Null when the fragment came from newInstance, which sets no arguments, or when the key
        // is absent; API 33 and up uses the typed getSerializable, older versions the deprecated
        // untyped one with a nullable cast.
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_POCKET_LIST_ITEM_DTO, PocketListItemDTO::class.java)
            } else {
                it.getSerializable(KEY_POCKET_LIST_ITEM_DTO) as PocketListItemDTO?
            }
        }
    }

    // ------------------------------------------------------------------------------------------------
    // region controller

    enum class NoHitsViewType {
        NoFavorite,
        NoSearchResult
    }

    /**
     * 表示すべき文言を指定する
     */
    fun showNoHitsViewType(noHitsViewType: NoHitsViewType) {
        // NoFavorite sets the title's checked flag and hides scrollView, while NoSearchResult
        // clears the flag and shows it.
        binding.apply {
            when (noHitsViewType) {
                NoHitsViewType.NoFavorite -> {
                    titleBinding.setChecked(true)
                    scrollView.visibility = View.GONE
                }

                NoHitsViewType.NoSearchResult -> {
                    //　検索結果が０件の時に表示する文言
                    titleBinding.setChecked(false)
                    scrollView.visibility = View.VISIBLE
                }
            }
        }
    }
    // endregion

    // ------------------------------------------------------------------------------------------------
    // region framework event

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement FragmentSwitcher.
        fragmentSwitcher = context as FragmentSwitcher
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ScrollContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.label.text = "該当するアイテムはありません"

        val pocketListItemDTO = pocketListItem
        // A null DTO and a DTO with itemsCount 0 both take the else texts, so newInstance() gets
        // the shopping-tab hint, while a DTO with itemsCount 3 gets the no-addable-items text.
        if (pocketListItemDTO != null && pocketListItemDTO.itemsCount != 0) {
            binding.titleBinding.apply {
                textView1.text =
                    "記事やアイテムをお気に入りに追加して、自分だけの素敵を見つけてみませんか。"
                textView.text = "追加できるお気に入りアイテムがありません"
            }
        } else {
            binding.titleBinding.apply {
                textView1.text =
                    "お買いものタブの各アイテムページから「お気に入り」しておくと、お気に入りタブでまとめて見ることができます。気になるアイテムを集めてみましょう！"
                textView.text = "お気に入りされたアイテムはありません"
            }
        }
    }
}
// endregion
