/*
 * Backs a ViewPager2 with a fixed list of elements and builds each page's fragment on demand
 * through that element's factory; the page count is the list size, so position is the list index.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * ファクトリメソッドでフラグメントを生成するViewPagerのアダプタ
 */
class FragmentFactoryPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val elements: List<FragmentFactoryPagerAdapterElement>
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return elements[position].createFragment() as Fragment
    }

    override fun getItemCount() = elements.size
}
