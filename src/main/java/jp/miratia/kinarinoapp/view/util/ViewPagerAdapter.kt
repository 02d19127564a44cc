/*
 * A PagerAdapter over views that are already built. Each page's key object is the view itself: it
 * is added to the container on instantiate and removed on destroy.
 */
package jp.miratia.kinarinoapp.view.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewPagerAdapter(private val context: Context) : PagerAdapter() {

    private val views = ArrayList<View>()

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Because the page object is the view, matching is a plain equality check.
        return view == obj as View
    }

    fun addItem(item: View) {
        // Does not call notifyDataSetChanged. Add views before the adapter is attached, or notify
        // afterwards.
        views.add(item)
    }
}
