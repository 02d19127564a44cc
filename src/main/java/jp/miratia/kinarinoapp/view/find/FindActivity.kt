/*
 * Hosts search. It shows the search toolbar layout and, on first creation, puts a FindFragment for
 * the tab type from its launch Intent into the layout container, then opens the keyboard on the
 * search box. showSuggestionFragment and hideSuggestionFragment add or remove a tab-specific
 * suggestion fragment in the same container, finding it by tag. showFragment and attachFragment
 * route other fragments through the FragmentSwitcher helper. Touching the layout hides the
 * keyboard, and the toolbar home item finishes the activity.
 */
package jp.miratia.kinarinoapp.view.find

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.databinding.ToolbarSearchBinding
import jp.miratia.component.core.util.FragmentSwitcher
import jp.miratia.component.core.util.KeyboardUtil
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.kinarinoapp.view.itemsearch.ItemSearchSuggestionFragment
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchSuggestionFragment
import searchbox.SearchBoxParams

class FindActivity : AppCompatActivity(), FragmentSwitcher {

    companion object {

        /**
         * The only writer of keyTabType shown here; starting FindActivity with an Intent that
         * lacks it makes tabType throw on first read.
         */
        fun createIntent(context: Context, tabType: AccessInfoDTO.SearchInfo.Tab.TabType): Intent = Intent(context, FindActivity::class.java).apply {
            putExtra("keyTabType", tabType)
        }
    }

    private val binding: ToolbarSearchBinding by lazy {
        ToolbarSearchBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily from the launch Intent. API 33 and up uses the typed getSerializableExtra
     * overload, and older versions use the untyped one with a nullable cast. The !! throws
     * NullPointerException if the extra is absent.
     */
    private val tabType: AccessInfoDTO.SearchInfo.Tab.TabType by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android13
            intent.getSerializableExtra("keyTabType", AccessInfoDTO.SearchInfo.Tab.TabType::class.java)
        } else {
            intent.getSerializableExtra("keyTabType") as AccessInfoDTO.SearchInfo.Tab.TabType?
        })!!
    }

    /**
     * These tags let the show and hide methods find a suggestion fragment that is already added,
     * so showing again does not add a second copy.
     */
    private val readingSuggestionTag: String = "readingSearchSuggestionFragment"
    private val itemSuggestionTag: String = "itemSearchSuggestionFragment"

    // Container +

    override val containerId: Int
        get() = binding.layout.id


    override fun attachFragment(fragment: Fragment) {
        FragmentSwitcher.FragmentSwitcherHelper.pushFragment(this, fragment)
    }

    // Container -

    // Override Func +

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Runs only on first creation; after recreation the FragmentManager restores the earlier
        // fragments, and showing another FindFragment here would duplicate them.
        savedInstanceState ?: run {
            showFragment(FindFragment.newInstance(
                FindFragment.Companion.ViewType.FromContentsTab,
                tabType
            ))
        }

        with(binding) {
            with(binding.searchBox) {
                setOnSearchListener(SearchBoxParams("キーワードで探す", true))
                KeyboardUtil.showKeyboard(context, editText)
            }
            layout.setCustomTouchEventAction {
                KeyboardUtil.hideKeyboard(this@FindActivity)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId === android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // Override Func -

    // ItemSearchSuggestionFragment, ReadingSearchSuggestionFragmentの表示・非表示
    fun showSuggestionFragment(tabType: AccessInfoDTO.SearchInfo.Tab.TabType) {
        // If a fragment with the tag already exists, the transaction stays empty but is still
        // committed. commitAllowingStateLoss lets this run after the state is saved, at the cost
        // of the change being lost if the activity is later restored.
        supportFragmentManager.beginTransaction().also { ft ->
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            when (tabType) {
                AccessInfoDTO.SearchInfo.Tab.TabType.Content -> {
                    supportFragmentManager.findFragmentByTag(readingSuggestionTag) ?: kotlin.run {
                        ft.add(containerId, ReadingSearchSuggestionFragment.FACTORY.newInstance(false), readingSuggestionTag)
                    }
                }
                AccessInfoDTO.SearchInfo.Tab.TabType.Mall -> {
                    supportFragmentManager.findFragmentByTag(itemSuggestionTag) ?: kotlin.run {
                        ft.add(containerId, ItemSearchSuggestionFragment.newInstance(), itemSuggestionTag)
                    }
                }
            }
        }.commitAllowingStateLoss()
    }

    /**
     * Mirrors showSuggestionFragment: it removes the tab's suggestion fragment if present, and
     * otherwise commits an empty transaction.
     */
    fun hideSuggestionFragment(tabType: AccessInfoDTO.SearchInfo.Tab.TabType) {
        supportFragmentManager.beginTransaction().also { ft ->
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            when (tabType) {
                AccessInfoDTO.SearchInfo.Tab.TabType.Content -> {
                    supportFragmentManager.findFragmentByTag(readingSuggestionTag)?.let {
                        ft.remove(it)
                    }
                }
                AccessInfoDTO.SearchInfo.Tab.TabType.Mall -> {
                    supportFragmentManager.findFragmentByTag(itemSuggestionTag)?.let {
                        ft.remove(it)
                    }
                }
            }
        }.commitAllowingStateLoss()
    }

    override fun showFragment(fragment: Fragment) = FragmentSwitcher.FragmentSwitcherHelper.replaceFragment(this, fragment)

}
