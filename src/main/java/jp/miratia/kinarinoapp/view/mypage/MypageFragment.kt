/*
 * Shows my page as a four-page ViewPager with a TabLayout of custom icon-and-label tabs.
 * onCreateView inflates the layout and one tab view per page, and onViewCreated then builds the
 * pager from fragment factories. It links the tabs with TabLayoutMediator, swaps in the custom
 * views and keeps the selected tab's label bold. It finally jumps to the page given by the PageKey
 * argument. The order matters: the tab bindings must exist before onViewCreated, and tabs exist
 * only after the mediator attaches.
 */
package jp.miratia.kinarinoapp.view.mypage

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.NumberTextBinding
import app.databinding.TabPagerBinding3
import jp.miratia.kinarinoapp.R
import app.pager.FragmentFactoryPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement

class MypageFragment : Fragment() {

    companion object {
        /**
         * A null key is stored as null, and the pager then keeps its default first page.
         */
        fun newInstance(key: PageKey?) = MypageFragment().apply {
            arguments = Bundle().apply {
                putSerializable("key_page_key", key)
            }
        }
    }

    /**
     * index is a pager position, so Mileage(1) points to the second entry, MypageMileageFragment.
     */
    enum class PageKey(val index: Int) {
        Mileage        (1),
    }

    lateinit var binding: TabPagerBinding3
    /**
     * Each triple holds a tab view binding, its label and a drawable resource id, listed in the
     * same order as the pager pages.
     */
    private lateinit var tabs: List<Triple<NumberTextBinding, String, Int>>
    /**
     * requireArguments throws if the fragment was created without arguments, as in any path other
     * than newInstance.
     */
    private val pageKey by lazy {
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                "key_page_key",
                MypageFragment.PageKey::class.java
            )
        } else {
            requireArguments().getSerializable("key_page_key") as MypageFragment.PageKey?
        }
    }

    /**
     * Acts on whichever tab is selected when called, not on a given tab. It does nothing if that
     * tab has no custom view or no item_text view.
     */
    private fun updateTabTypeface(typeface: Typeface) {
        binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.customView
            ?.findViewById<TextView>(R.id.item_text)?.apply {
                setTypeface(typeface)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mypage, container, false)
        tabs = listOf(
            Triple(
                DataBindingUtil.inflate<NumberTextBinding>(inflater, R.layout.mypage_tab_icon, container, false),
                "お知らせ",
                R.drawable.ic_notifications_black_24dp
            ),
            Triple(
                DataBindingUtil.inflate<NumberTextBinding>(inflater, R.layout.mypage_tab_icon, container, false),
                "マイル",
                R.drawable.ic_mile_black_24dp
            ),
            Triple(
                DataBindingUtil.inflate<NumberTextBinding>(inflater, R.layout.mypage_tab_icon, container, false),
                "注文履歴",
                R.drawable.ic_playlist_play_24px
            ),
            Triple(
                DataBindingUtil.inflate<NumberTextBinding>(inflater, R.layout.mypage_tab_icon, container, false),
                "設定",
                R.drawable.ic_settings_24px
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagerList = listOf(
            FragmentFactoryPagerAdapterElement("") { MypageNotificationsFragment() },
            FragmentFactoryPagerAdapterElement("") { MypageMileageFragment() },
            FragmentFactoryPagerAdapterElement("") { MypageOrdersFragment() },
            FragmentFactoryPagerAdapterElement("") { MypageSettingsFragment() }
        )

        binding.viewPager.adapter = FragmentFactoryPagerAdapter(
            childFragmentManager,
            lifecycle,
            pagerList
        )
        // attach creates one tab per pager page. The titles here are empty strings, so the custom
        // views set below carry the visible labels.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = pagerList[position].title
        }.attach()

        // getTabAt returns null for an index with no tab, and that triple is then skipped.
        tabs.forEachIndexed { index, (tabBinding, text, iconRes) ->
            binding.tabLayout.getTabAt(index)?.let { tab ->
                tabBinding.setText(text)
                // The drawable resource id is passed through the binding's setNumber.
                tabBinding.setNumber(iconRes)
                tab.setCustomView(tabBinding.root)
            }
        }
        // Bolds the tab selected right after setup, which is position 0 at this point.
        updateTabTypeface(Typeface.DEFAULT_BOLD)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // A null tab is ignored, and the typeface is left unchanged.
                tab ?: return
                updateTabTypeface(Typeface.DEFAULT)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                updateTabTypeface(Typeface.DEFAULT_BOLD)
            }
        })

        // This runs after the listener is registered, so the tab selection that TabLayoutMediator
        // syncs from the page change restyles the labels. With no key the pager stays on position
        // 0.
        pageKey?.let {
            binding.viewPager.currentItem = it.index
        }
    }
}
