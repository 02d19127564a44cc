/*
 * Imitates an endlessly scrolling tab strip by repeating the element list repeatCount (11) times
 * in one FragmentStateAdapter, where virtual position p shows elements[p % size]. Paging starts in
 * the middle copy, and findNearestPosition maps a logical index to the closest virtual position.
 * Created fragments are kept weakly per virtual position for reuse and lookup.
 */
package app.view.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.common2.WeakReferenceUtil
import app.pager.FragmentFactoryPagerAdapterElement
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.floor

/**
 * タブ切り替え（横スクロール）アダプター
 */
class ElementPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val elements: List<FragmentFactoryPagerAdapterElement>,
    private val startPosition: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val repeatCount = 11

    val fragmentCache = mutableMapOf<Int, WeakReference<Fragment>>()

    /** 中央位置 */
    private val centerOffset: Int
        get() = elements.size * floor(repeatCount / 2.0).toInt()

    fun getPageSpec(position: Int): FragmentFactoryPagerAdapterElement {
        return elements[position % elements.size]
    }

    /** 実際のページ位置（elementsのインデックス相当） */
    fun toPagePosition(position: Int): Int {
        return position - centerOffset
    }

    fun getExistingFragment(position: Int): Fragment?{
        // Returns null if no fragment was created at that position here or if it has been garbage
        // collected.
        return fragmentCache[position]?.get()
    }

    private fun toVirtualPosition(position: Int): Int {
        return position + centerOffset
    }

    /** 現在のスクロール位置から "指定index" までの最短位置を探す */
    fun findNearestPosition(currentPosition: Int, pageIndex: Int): Int {
        // An empty elements list makes the modulo below throw. Example with size 4, pageIndex 1
        // and current 40: the residue is (20+1)%4 = 1, the candidates are 1, 5, …, 41, and 41 is
        // nearest.
        val size = elements.size

        // index から見たモジュラ位置
        val targetModIndex = (centerOffset + pageIndex) % size

        // index と同じモジュラ位置を持つ仮想 position のリストを生成
        val candidates = (0 until repeatCount)
            .map { it * size + targetModIndex }

        // currentPosition から最も距離の近い候補を選ぶ
        return candidates.minByOrNull { abs(currentPosition - it) } ?: toVirtualPosition(pageIndex)
    }

    override fun createFragment(position: Int): Fragment {
        // 既存のフラグメントがあれば再利用
        fragmentCache[position]?.let { weakRef ->
            WeakReferenceUtil.get(weakRef)?.let { return it }  // existing を取得、なければ null
        }
        // なければ新しい Fragment を生成してキャッシュ
        val newFragment = getPageSpec(position).createFragment()
        fragmentCache[position] = WeakReference(newFragment)
        return newFragment
    }

    override fun getItemCount(): Int {
        return elements.size * repeatCount
    }

    /** 開始ページの仮想位置 */
    fun getInitialPosition(): Int {
        // With 4 elements centerOffset is 4*5 = 20, so startPosition 1 starts at virtual position
        // 21, with five copies on each side.
        return centerOffset + startPosition
    }

}
