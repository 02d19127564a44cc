/*
 * Builds a tabbed search screen whose pages come from the search tab settings stored in shared
 * preferences: each tab becomes a ViewPager2 page for either content or mall search, opened on the
 * tab type passed in the arguments and labelled through TabLayoutMediator. Text typed into the
 * host activity's search box shows or hides that activity's suggestion view for the current tab's
 * type. The shown tab is reported to analytics on resume and on every page change. Only when
 * opened as FromTab does the menu get a mypage button whose badge follows an event bus
 * subscription, which is disposed when the view is destroyed.
 */
package jp.miratia.kinarinoapp.view.find

import app.common2.findMenuItem
import app.common2.inflateMenuWithTint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.visibility.setupActionBar
import app.common2.RxUtils
import common.asAppCompatActivity
import app.common2.bindTabBoldSelection
import app.databinding.TabPagerBinding3
import app.pager.FragmentFactoryPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement
import app.prefs2.SharedPreferencesProvider
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxjava3.disposables.Disposable
import java.io.Serializable
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setVisibleOrInvisible
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.eventbus.NotificationBadgeCountEventBusHolder
import jp.miratia.kinarinoapp.view.mypage.MypageActivity

class FindFragment : Fragment() {
    companion object {
        /**
         * Both enums are stored as Serializable under the keys that the lazy viewType and tabType
         * properties read back.
         */
        fun newInstance(
            viewType: FindFragment.Companion.ViewType,
            tabType: AccessInfoDTO.SearchInfo.Tab.TabType
        ): FindFragment {
            return FindFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable("keyViewType", viewType)
                        putSerializable("keyTabType", tabType)
                    }
            }
        }

        sealed class ViewType : Serializable {
            /**
             * readResolve returns the singleton, so a deserialized value still matches with ==,
             * which onViewCreated and onCreateOptionsMenu rely on.
             */
            object FromContentsTab : ViewType() { private fun readResolve(): Any = FromContentsTab }
            object FromTab : ViewType() { private fun readResolve(): Any = FromTab }
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TabPagerBinding3
    private var badgeSubscription: Disposable? = null
    /**
     * Assigned in onViewCreated, which runs before onResume, so the first trackCurrentTab call
     * from onResume finds it set.
     */
    lateinit var searchContent: AccessInfoDTO.SearchInfo
    /**
     * API 33 and later use the typed getSerializable overload, while older releases use the
     * untyped one with a cast; either way the result is null when there are no arguments.
     */
    private val viewType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("keyViewType", FindFragment.Companion.ViewType::class.java)
        } else {
            arguments?.getSerializable("keyViewType") as FindFragment.Companion.ViewType?
        }
    }
    private val findActivity by lazy { activity as? FindActivity }

    /**
     * Null when the host is not a FindActivity, which also skips the text watcher and page
     * callback set up below.
     */
    private val searchBoxView by lazy { findActivity?.findViewById<SearchBoxView>(R.id.search_box) }
    private val tabType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("keyTabType", AccessInfoDTO.SearchInfo.Tab.TabType::class.java)
        } else {
            arguments?.getSerializable("keyTabType") as AccessInfoDTO.SearchInfo.Tab.TabType?
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.tab_pager,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        badgeSubscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isHomeFirst = viewType == FindFragment.Companion.ViewType.FromContentsTab
        if (isHomeFirst) {
            val actionBar = asAppCompatActivity().supportActionBar
            actionBar?.apply {
                setupActionBar(requireContext())
            }
        }

        searchContent = SharedPreferencesProvider.launchServiceSharedPreferences.searchInfo
        // Pages follow tabSort order, so a pager position is also an index into tabSort, which the
        // text watcher and trackCurrentTab depend on.
        val pagerAdapterElements = searchContent.tabSort.map { tab ->
            when (tab.tabType) {
                AccessInfoDTO.SearchInfo.Tab.TabType.Content ->
                    FragmentFactoryPagerAdapterElement(tab.tabName) { PressFindFragment() }
                AccessInfoDTO.SearchInfo.Tab.TabType.Mall ->
                    FragmentFactoryPagerAdapterElement(tab.tabName) { ItemFindFragment() }
            }
        }
        // For example, tabSort [Content, Mall] with tabType Mall gives 1. indexOfFirst returns -1
        // when no tab matches, and the next step then falls back to page 0.
        val startPage = searchContent.tabSort.indexOfFirst { it.tabType == tabType }
        binding.viewPager.apply {
            adapter = FragmentFactoryPagerAdapter(
                childFragmentManager,
                lifecycle,
                pagerAdapterElements
            )
            // Passing false jumps straight to the start page without a scroll animation.
            setCurrentItem(if (startPage == -1) { 0 } else startPage,
                false)
        }
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = pagerAdapterElements[position].title
            }
        ).attach()
        binding.tabLayout.bindTabBoldSelection()
        searchBoxView?.apply {
            addTextWatcher(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Uses the tab on the current page, so suggestions match the tab the user is
                    // looking at.
                    charSequence?.let { charSequence ->
                        searchContent.tabSort.getOrNull(this@FindFragment.binding.viewPager.currentItem)?.let { tabInfo ->
                            tabInfo.tabType?.let { currentTabType ->
                                findActivity?.let { findActivity ->
                                    if (charSequence.length == 1 && start == 0) {
                                        findActivity.showSuggestionFragment(currentTabType)
                                    }
                                    if (charSequence.isEmpty()) {
                                        findActivity.hideSuggestionFragment(currentTabType)
                                    }
                                }
                            }
                        }
                    }
                }
            })
            // This is registered inside the searchBoxView block, so page-change tracking is set up
            // only when the search box was found.
            this@FindFragment.binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    trackCurrentTab()
                }
            })
        }
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be called for
        // this fragment.
        this.setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        //表示されたタブを解析
        trackCurrentTab()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes the whole host activity, not only this fragment.
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * メニュー全体を作成する
     * @param menu 作成するメニュー
     * @param inflater メニュー生成
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // タブからの「検索」画面でのみマイページメニューを出す
        if (viewType != FindFragment.Companion.ViewType.FromTab) return

        // Everything below runs only for FromTab because of the early return above.
        inflater.inflateMenuWithTint(context, R.menu.find, menu)

        // マイページボタン
        val mypageMenuItem: MenuItem? = menu.findMenuItem(R.id.menu_mypage)
        mypageMenuItem?.let {
            val actionView = it.actionView
            actionView?.setOnClickListener {
                startActivity(MypageActivity.newIntent(requireContext()))
            }
            // 通知バッジを更新する
            badgeSubscription?.dispose()
            badgeSubscription = RxUtils.observeOnMain(
                NotificationBadgeCountEventBusHolder.getBus().asObservable()
            ).subscribe { count ->
                actionView?.findViewById<TextView>(R.id.badge)?.apply {
                    text = count.toString()
                    // Shows the badge only for a nonzero count.
                    setVisibleOrInvisible(count != 0)
                }
            }
        }
    }

    /**
     * Reports the analytics state of the tab on the current page. It looks up the first tab in
     * tabSort with the same type, so if two tabs share a type, the first one's catalyst is sent.
     * For example, [Mall A, Mall B] on page 1 reports A's. Nothing is sent when the position is
     * out of range or the type or catalyst is null.
     */
    private fun trackCurrentTab() {
        searchContent.tabSort.getOrNull(
            binding.viewPager.currentItem //position=currentTab
        )?.let {
            it.tabType?.let {
                searchContent.tabSort.firstOrNull { tab_ ->
                    tab_.tabType == it
                }?.let {
                    it.catalyst?.let {
                        Catalyst.trackState(it)
                    }
                }
            }
        }
    }
}
