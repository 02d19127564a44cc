package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.pager.FragmentFactoryPagerAdapterElement

/**
 * A page of ExecFragmentPagerAdapter: its title and the factory that builds its fragment.
 */
typealias ExecFragment = FragmentFactoryPagerAdapterElement

/**
 * ViewPager adapter that builds each page's fragment from its factory when the pager first asks
 * for it; only the current page is resumed.
 */
class ExecFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    private val pages: List<ExecFragment>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = pages[position].createFragment()

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int): CharSequence = pages[position].title
}
