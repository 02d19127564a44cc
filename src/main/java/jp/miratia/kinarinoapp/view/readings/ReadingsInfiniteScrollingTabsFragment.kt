/*
 * Builds a tabbed reading screen whose pages come from the reading page menus stored in shared
 * preferences. Each menu type is mapped to a factory for its page fragment, and undefined types
 * are dropped. onViewCreated wires the pager adapter, tab mediator, search box and toolbar, and
 * subscribes to the contents tab event bus. Events either scroll straight to an index or store a
 * reserved index or page key in inherited state, which applyReservedPage resolves to a position,
 * scrolls to and then clears. Subscriptions are cleared with the view, while the toolbar and
 * cached page dispatchers are disposed only in onDestroy.
 */
package jp.miratia.kinarinoapp.view.readings

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common2.bindTabBoldSelection
import app.common2.observeOnMain
import app.common2.subscribeOnIo
import app.common2.setupMainItemsMenuMypage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import jp.miratia.component.core.util.searchboxview.SearchBoxView
import jp.miratia.component.core.util.searchboxview.setOnClearListener
import jp.miratia.component.core.util.searchboxview.setOnSearchListener
import jp.miratia.dto.core.InfiniteScrollingTabsMoveToPageDTO
import jp.miratia.dto.core.ReadingPageMenuDTO
import jp.miratia.dto.readings.AccessInfoDTO
import jp.miratia.kinarinoapp.service.eventbus.InfiniteScrollingTabsMoveToPageEventBusHolder
import jp.miratia.kinarinoapp.view.contents.recent.ContentsRecentFragment
import jp.miratia.kinarinoapp.view.contents.serializations.SerializationsFragment
import jp.miratia.kinarinoapp.view.find.FindActivity
import jp.miratia.kinarinoapp.view.magazines.MagazinesFragment
import jp.miratia.kinarinoapp.view.moviecontents.MovieContentsFragment
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichFragment
import jp.miratia.kinarinoapp.view.richpremiumtieups.RichPremiumTieUpsFragment
import jp.miratia.kinarinoapp.view.util.infinitescrolling.InfiniteScrollingFragment
import app.view.pager.ElementPageFragment
import app.view.pager.ElementPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement
import app.prefs2.SharedPreferencesProvider
import searchbox.SearchBoxParams

/**
 * Also acts as the search box clear listener, so clearing the box is handled by onClear.
 */
class ReadingsInfiniteScrollingTabsFragment : ElementPageFragment(), SearchBoxView.ClearListener {

    override var pagerAdapter: ElementPagerAdapter? = null

    /**
     * Outlives the view; it is disposed before each new toolbar setup and finally in onDestroy.
     */
    private var toolbarDisposable: Disposable? = null

    /**
     * Holds per-view subscriptions. It is cleared, not disposed, in onDestroyView, so the same
     * container can take new subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    private fun setTabTitle(adapter: ElementPagerAdapter, tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.getPageSpec(position).title
    }

    /**
     * Clearing opens the search screen on its content tab instead; nothing happens while the
     * fragment has no context.
     */
    override fun onClear() {
        context?.let {
            startActivity(FindActivity.createIntent(it, AccessInfoDTO.SearchInfo.Tab.TabType.Content))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        toolbarDisposable?.dispose()
        // Only cached entries whose get() returns an InfiniteScrollingFragment have their
        // dispatcher disposed; the safe cast skips every other entry.
        pagerAdapter?.fragmentCache?.values?.forEach {
            (it.get() as? InfiniteScrollingFragment<*, *, *>)?.dispatcher?.dispose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pagerAdapter = ElementPagerAdapter(
            childFragmentManager,
            lifecycle,
            SharedPreferencesProvider.launchServiceSharedPreferences.readingPageMenus.mapNotNull { element ->
                val result: FragmentFactoryPagerAdapterElement? = when (element.type) {
                    ReadingPageMenuDTO.Type.Recent -> FragmentFactoryPagerAdapterElement(element.content.title) {
                        ContentsRecentFragment.newInstance(element.content)
                    }
                    ReadingPageMenuDTO.Type.Rich -> FragmentFactoryPagerAdapterElement(element.content.title) {
                        ReadingsRichFragment.create(element.content)
                    }
                    ReadingPageMenuDTO.Type.Ranking -> FragmentFactoryPagerAdapterElement(element.content.title) {
                        ReadingsFragment.newInstance(element.content)
                    }
                    ReadingPageMenuDTO.Type.Serializations -> FragmentFactoryPagerAdapterElement(element.content.title) {
                        SerializationsFragment.newInstance(element.content)
                    }
                    ReadingPageMenuDTO.Type.Magazines -> FragmentFactoryPagerAdapterElement(element.content.title) {
                        MagazinesFragment.newInstance()
                    }
                    ReadingPageMenuDTO.Type.MovieContents -> FragmentFactoryPagerAdapterElement(element.content.title) {
                        MovieContentsFragment.newInstance(element.content)
                    }
                    ReadingPageMenuDTO.Type.RichPremiumTieUps -> FragmentFactoryPagerAdapterElement(element.content.title) {
                        RichPremiumTieUpsFragment.newInstance(element.content)
                    }
                    // Undefined menus yield null and are dropped by mapNotNull, so adapter
                    // positions count only defined menus.
                    ReadingPageMenuDTO.Type.Undefined -> null
                }
                result
            },
            0
        )
        // Called after pagerAdapter is assigned, so the base implementation already sees the new
        // adapter.
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter?.let {
            getBinding().viewPager.adapter = it
            TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager) { tab, position ->
                setTabTitle(it, tab, position)
            }.attach()
            // Jumps without animation to the adapter's initial position.
            getBinding().viewPager.setCurrentItem(it.getInitialPosition(), false)
        }

        getBinding().searchBox.setOnSearchListener(SearchBoxParams(
            hint = "キーワードで探す",
            isFocusable = false,
        ))
        getBinding().searchBox.setOnClearListener(this)

        getBinding().tabLayout.bindTabBoldSelection()

        // onViewCreated can run again for a recreated view while this field survives, so the
        // previous toolbar subscription is disposed before it is replaced.
        toolbarDisposable?.dispose()
        toolbarDisposable = getBinding().toolbar.setupMainItemsMenuMypage()

        // Events are handled on the main thread. If one event carries both a reserved index and a
        // reserved key, the index is applied and cleared first, then the key is applied. For
        // example, index 2 with key k scrolls to 2, then to k's position when k is found.
        InfiniteScrollingTabsMoveToPageEventBusHolder.getContentsTabBus().asObservable()
            .ofType(InfiniteScrollingTabsMoveToPageDTO::class.java).subscribeOnIo().observeOnMain().subscribe { registered ->
            registered.pageIndex?.let {
                scrollToNearestPage(it)
            }
            registered.reservedPageIndex?.let {
                pageIndexOverride = it
                applyReservedPage()
            }
            registered.reservedPageKey?.let {
                title = it
                applyReservedPage()
            }
        }.addTo(disposables)
    }

    /**
     * The key is looked up in the menus with Undefined removed, which matches adapter positions:
     * for Recent, Undefined, Rich with key k, k resolves to 1. An unknown key falls back to the
     * reserved index. If neither gives a position, both reservations stay stored.
     */
    fun applyReservedPage() {
        // A reserved page key takes precedence over a reserved page index
        val pageIndex: Int? = title?.let { pageKey ->
            SharedPreferencesProvider.launchServiceSharedPreferences.readingPageMenus
                .filter { it.type != ReadingPageMenuDTO.Type.Undefined }
                .indexOfFirst { it.content.pageKey == pageKey }
                .takeIf { it >= 0 }
        } ?: pageIndexOverride
        // Both reservations are cleared only after a scroll, so a later call does not repeat it.
        pageIndex?.run {
            scrollToNearestPage(this)
            pageIndexOverride = null
            this@ReadingsInfiniteScrollingTabsFragment.title = null
        }
    }
}
