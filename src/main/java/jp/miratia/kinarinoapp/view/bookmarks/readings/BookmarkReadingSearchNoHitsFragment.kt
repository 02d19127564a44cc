/*
 * Shows the empty state of the bookmarked-readings search, with one message pair when there are no
 * bookmarks and another when nothing matched. An optional PocketListItemDTO passed in the
 * arguments picks the texts in onViewCreated. updateNoHitsView switches the title's checked state
 * and the visibility of the scroll area between the two cases.
 */
package jp.miratia.kinarinoapp.view.bookmarks.readings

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

class BookmarkReadingSearchNoHitsFragment : Fragment() {

    enum class NoHitsViewType {
        /**
         * お気に入りが一件もないケース
         */
        NoFavorite,

        /**
         * お気に入りが一件あったものの、検索結果なしのケース
         */
        NoSearchResult,
    }

    companion object {

        fun create(): BookmarkReadingSearchNoHitsFragment {
            return BookmarkReadingSearchNoHitsFragment()
        }

        /**
         * The DTO is stored as a Serializable under the same key the lazy property reads; create()
         * sets no arguments, so that property stays null.
         */
        fun createWithPocketListItem(pocketListItemDTO: PocketListItemDTO): BookmarkReadingSearchNoHitsFragment {
            val fragment = BookmarkReadingSearchNoHitsFragment()

            val bundle = Bundle()
            bundle.putSerializable("keyPocketListItemDTO", pocketListItemDTO)
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var binding: ScrollContentBinding
    private var fragmentSwitcher: FragmentSwitcher? = null

    /**
     * Read once, on first access; API 33 and later use the typed getSerializable, and older
     * versions use the untyped call with a cast.
     */
    private val pocketListItemDTO: PocketListItemDTO? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("keyPocketListItemDTO", PocketListItemDTO::class.java)
            } else {
                it.getSerializable("keyPocketListItemDTO") as PocketListItemDTO?
            }
        }
    }

    /**
     * Needs binding to have been set by onCreateView, since reading the lateinit before that
     * throws. NoFavorite checks the title and hides the scroll view; NoSearchResult unchecks it
     * and shows the scroll view.
     */
    fun updateNoHitsView(noHitsViewType: NoHitsViewType) {
        when (noHitsViewType) {
            NoHitsViewType.NoFavorite -> {
                binding.titleBinding.setChecked(true)
                binding.scrollView.visibility = View.GONE
            }
            NoHitsViewType.NoSearchResult -> {
                binding.titleBinding.setChecked(false)
                binding.scrollView.visibility = View.VISIBLE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FragmentSwitcher, otherwise this cast throws
        // ClassCastException on attach.
        fragmentSwitcher = context as FragmentSwitcher
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.label.text = "該当する記事はありません"
        // The first text pair is used only when a DTO was passed and its readingsCount is not 0; a
        // missing DTO or a count of 0 falls to the else branch.
        if (pocketListItemDTO != null && pocketListItemDTO?.readingsCount != 0) {
            binding.titleBinding.textView1.text = "記事やアイテムをお気に入りに追加して、自分だけの素敵を見つけてみませんか。"
            binding.titleBinding.textView.text = "追加できるお気に入り記事がありません"
        } else {
            binding.titleBinding.textView1.text = "記事ページから「お気に入り」しておくと、お気に入りタブでまとめて見ることができます。気になる記事を集めてみましょう！"
            binding.titleBinding.textView.text = "お気に入りされた記事はありません"
        }
    }
}
