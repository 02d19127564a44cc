/*
 * A base fragment hosting a ViewPager2 of tab pages whose adapter a subclass supplies.
 * onViewCreated binds the view and installs its toolbar as the activity's action bar.
 * onHiddenChanged forwards the hidden state to the current page's fragment and registers the
 * page-change callback only while visible, so each selected page runs applyImmersiveMode. binding
 * is set in onViewCreated, so any member that reads it must run after that.
 */
package app.view.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import jp.miratia.kinarinoapp.R
import app.common2.VisibilityUtils
import app.databinding.SearchTabBinding
import jp.miratia.kinarinoapp.view.util.NotificationPromptManager

abstract class ElementPageFragment : Fragment() {

    var title: String? = null

    var pageIndexOverride: Int? = null

    /**
     * When false, applyImmersiveMode does nothing, so no notification prompt appears on a
     * visibility or page change.
     */
    var immersive: Boolean = true

    private lateinit var binding: SearchTabBinding

    fun getBinding(): SearchTabBinding = binding

    abstract val pagerAdapter: ElementPagerAdapter?


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_infinite_scrolling_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SearchTabBinding.bind(view)

        val activity = VisibilityUtils.toolbarActivity(this)
        val toolbar = getBinding().toolbar
        //  ツールバーを設定
        activity.setSupportActionBar(toolbar)
    }


    /**
     * タブの状態を切り替え
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // 現在のページのフラグメントにも表示状態を通知
        val pos = binding.viewPager.currentItem
        // This reads the pager's own adapter rather than pagerAdapter, and only a fragment still
        // held in that adapter's cache receives the call.
        val pagerAdapter = binding.viewPager.adapter as? ElementPagerAdapter
        if (pagerAdapter != null) {
            val fragment = pagerAdapter.getExistingFragment(pos)
            fragment?.onHiddenChanged(hidden)
        }

        // Unregistering while hidden keeps page changes in a hidden tab from triggering the
        // prompt.
        if (VisibilityUtils.isVisible(this)) {
            applyImmersiveMode()
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        } else {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            applyImmersiveMode()
        }
    }

    private fun applyImmersiveMode() {
        if (immersive) {
            NotificationPromptManager.showIfNeeded(requireActivity())
        }
    }

    fun scrollToNearestPage(pageIndex: Int) {
        // The call is ignored unless the fragment is resumed; with no adapter the pager jumps to
        // position 0, without animation.
        if(!isResumed) return

        val pos =
            pagerAdapter?.findNearestPosition(
                binding.viewPager.currentItem,
                pageIndex
            ) ?: 0
        binding.viewPager.setCurrentItem(pos, false)
    }
}
