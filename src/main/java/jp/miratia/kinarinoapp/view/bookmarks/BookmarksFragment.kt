/*
 * Hosts a three-tab pager of bookmarks (items, articles, and "myポケット" at index 2), a button that
 * launches pocket creation, and a badge on the pocket tab. Index 2 is hard-wired throughout the
 * file. An OK result from the creation screen writes 2 into the activity intent's "keyTabPosition"
 * extra, and onResume consumes that value to switch to the pocket tab. Show and hide transitions
 * are posted to event buses, re-run onResume, and register or unregister the page callback, so the
 * notification prompt is checked only while the fragment is visible. Tab selection moves the bold
 * typeface between tabs and clears the badge, recording in the repository that it was seen.
 */
package jp.miratia.kinarinoapp.view.bookmarks

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common2.setTabTypeface
import app.databinding.PressTabsBinding
import app.databinding.CircleBinding
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import jp.miratia.analytics.AnalyticsInputImpl
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.analytics.BookmarkCatalystParams
import jp.miratia.kinarinoapp.service.analytics.Catalyst
import jp.miratia.kinarinoapp.service.analytics.CatalystParam
import jp.miratia.kinarinoapp.service.eventbus.HiddenChangedEventBusHolder
import jp.miratia.kinarinoapp.service.eventbus.ReloadEventBusHolder
import jp.miratia.kinarinoapp.view.bookmarks.caltefen.BookmarkCalteFenFragment
import jp.miratia.kinarinoapp.view.bookmarks.readings.BookmarkReadingsContainerFragment
import jp.miratia.kinarinoapp.view.bookmarks.skus.BookmarkSkusContainerFragment
import jp.miratia.kinarinoapp.view.mypocket.create.CreateMyPocketTitleInputActivity
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager
import app.pager.FragmentFactoryPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement
import mypocket.MagazineRepository
import mypocket.MagazineDataSource

class BookmarksFragment : Fragment(), ActivityResultCallback<ActivityResult> {
    companion object {}

    lateinit var binding: PressTabsBinding

    /**
     * The repository is built on first use; if context is null at that moment, it gets a null data
     * source.
     */
    private val repository by lazy { MagazineRepository(context?.let { MagazineDataSource(it) }) }

    /**
     * This registration runs as a field initializer, so it happens during construction, before the
     * fragment is created, as the Activity Result API requires; this fragment is the callback.
     */
    val launcher = registerForActivityResult(StartActivityForResult(), this)

    /**
     * Only RESULT_OK matters. The tab is not switched here; instead the intent extra is set, and
     * the following onResume reads it and switches.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        requireActivity().intent.putExtra("keyTabPosition", 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmarks, container, false)
        return binding.root
    }

    /**
     * Hide and show transactions do not drive lifecycle callbacks, so onResume is called by hand
     * to apply any pending tab jump.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        HiddenChangedEventBusHolder.getBus().post(hidden)
        if (!hidden) {
            ReloadEventBusHolder.getBookmarksView().post(Unit)
            onResume()
            applyTabState()
            // Registering on show and unregistering on hide keep page selections from triggering
            // the prompt while hidden.
            binding.pagerView.registerOnPageChangeCallback(pageChangeListener)
        } else {
            binding.pagerView.unregisterOnPageChangeCallback(pageChangeListener)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            // Example: an extra of 2 resets the extra to -1 and moves the pager to item 2. A value
            // of -1 (missing) or any other number is ignored.
            val position = requireActivity().intent.getIntExtra("keyTabPosition", -1)
            if (position == 2) {
                // The extra is cleared before switching so that later resumes do not jump back to
                // the pocket tab.
                requireActivity().intent.putExtra("keyTabPosition", -1)
                binding.pagerView.currentItem = position
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.frameLayout.setOnClickListener {
            Catalyst.track(
                AnalyticsInputImpl.Action(
                    "myポケット_新規作成",
                    mapOf(
                        "action_page" to "お気に入り",
                        "a.action" to "新規作成"
                    )
                )
            )
            launcher.launch(CreateMyPocketTitleInputActivity.createIntent(requireContext()))
        }

        // Each element pairs a tab title with a factory lambda, and the adapter creates pages from
        // these lambdas. The list order fixes the indexes 0, 1 and 2 used elsewhere in this file.
        val fragmentList = listOf(
            FragmentFactoryPagerAdapterElement("アイテム") {
                BookmarkSkusContainerFragment.newInstance(
                    BookmarkCatalystParams(
                        listParam = CatalystParam(
                            "お気に入り_アイテム",
                            mutableMapOf(
                                "page_group" to "お気に入り",
                                "general_fl" to true,
                            )
                        ),
                        searchResultsParam = CatalystParam(
                            "検索結果_お気に入りアイテム",
                            mutableMapOf(
                                "page_group" to "検索結果",
                            )
                        )
                    )
                )
            },
            FragmentFactoryPagerAdapterElement("記事") {
                BookmarkReadingsContainerFragment.create(
                    BookmarkCatalystParams(
                        listParam = CatalystParam(
                            "お気に入り_記事",
                            mutableMapOf(
                                "page_group" to "お気に入り"
                            )
                        ),
                        searchResultsParam = CatalystParam(
                            "検索結果_お気に入り記事",
                            mutableMapOf(
                                "page_group" to "検索結果"
                            )
                        )
                    ),
                )
            },
            FragmentFactoryPagerAdapterElement("myポケット") {
                BookmarkCalteFenFragment()
            }
        )

        binding.pagerView.adapter =
            FragmentFactoryPagerAdapter(childFragmentManager, lifecycle, fragmentList)

        // Tab labels are taken by position from the same list that feeds the adapter, so tabs and
        // pages stay aligned.
        TabLayoutMediator(binding.tabLayout, binding.pagerView) { tab, position ->
            tab.text = fragmentList[position].title
        }.attach()

        // If the fragment starts hidden, registration is deferred to onHiddenChanged.
        if (!isHidden) {
            binding.pagerView.registerOnPageChangeCallback(pageChangeListener)
        }

        // マイポケットタブのバッジを表示
        if (repository.shouldShowBadge()) {
            // The badge layout replaces the default view of tab 2; selecting that tab later sets
            // customView back to null.
            binding.tabLayout.getTabAt(2)?.customView = DataBindingUtil.inflate<CircleBinding>(
                LayoutInflater.from(context),
                R.layout.tab_with_right_side_point_for_my_pocket,
                null,
                false
            ).root
        }

        // 選択中のタブのフォントを太字にする
        binding.tabLayout.setTabTypeface(binding.tabLayout.selectedTabPosition, Typeface.DEFAULT_BOLD)

        // The initially selected tab is bolded just before this, because the listener fires only
        // on later changes. Each selection then bolds the new tab and resets the previous one.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val myPocketTab = binding.tabLayout.getTabAt(2)
                // Selecting the pocket tab records the badge as seen through the repository and
                // removes the badge view.
                if (myPocketTab != null && myPocketTab == tab) {
                    repository.markBadgeSeen(true)
                    myPocketTab.customView = null
                }
                tab?.let { binding.tabLayout.setTabTypeface(it.position, Typeface.DEFAULT_BOLD) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { binding.tabLayout.setTabTypeface(it.position, Typeface.DEFAULT) }
                val myPocketTab = binding.tabLayout.getTabAt(2)
                // If the pocket tab still has its badge view, its badge text is reset to the
                // normal typeface as well.
                if (myPocketTab == tab) {
                    myPocketTab?.customView?.findViewById<TextView>(R.id.non_click_tabBadge)
                        ?.setTypeface(Typeface.DEFAULT)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // NO OP
            }
        })
    }

    /**
     * This is kept as a single field so the same instance can be both registered and unregistered.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            applyTabState()
        }
    }

    /**
     * The notification prompt is considered only when the current page is not the pocket tab at
     * index 2.
     */
    private fun applyTabState() {
        if (binding.pagerView.currentItem != 2) {
            NotificationPromptManager.showIfNeeded(requireActivity())
        }
    }
}
