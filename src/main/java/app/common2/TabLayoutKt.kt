/*
 * Adjusts TabLayout tabs that are matched by their displayed text or by position. setTabTitleView
 * swaps a matching tab's view for an inflated layout that contains a circleView. The badge helpers
 * only toggle that circleView, so they do nothing until setTabTitleView has run for the tab.
 * bindTabBoldSelection keeps the selected tab bold through setTabTypeface, which handles both
 * custom and default tab views.
 */
package app.common2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.R
import app.databinding.CircleTextBinding
import com.google.android.material.tabs.TabLayout
import jp.miratia.kinarinoapp.view.custom.CircleView

/**
 * タブレイアウトのタイトルをセットします。
 * @param tabTitle 設定するタイトル
 */
fun TabLayout.setTabTitleView(tabTitle: String) {
    (0 until this.tabCount).forEach {
        val tab = getTabAt(it)
        // Every tab whose text equals the title gets its own inflated view, so duplicate titles
        // are all replaced.
        if (tab?.text == tabTitle) {
            // The view is inflated without a parent; the tab takes ownership of it when it is
            // assigned as customView.
            val view = DataBindingUtil.inflate<CircleTextBinding>(
                LayoutInflater.from(context), R.layout.tab_with_right_side_point, null, false
            ).apply {
                setText(tabTitle)
            }
            tab?.customView = view.root
        }
    }
}

/**
 * titleのタブにバッジを表示します。
 * @param tabTitle タブのタイトル
 */
fun TabLayout.showTabBadge(tabTitle: String) {
    (0 until this.tabCount).forEach {
        val tab = getTabAt(it)
        if (tab?.text == tabTitle) {
            // The call does nothing when the tab has no custom view or the view has no circleView.
            tab?.customView?.findViewById<CircleView>(R.id.circleView)?.visibility = View.VISIBLE
        }
    }
}

/**
 * titleのタブにバッジを非表示にします。
 * @param tabTitle タブのタイトル
 */
fun TabLayout.hideTabBadge(tabTitle: String) {
    (0 until this.tabCount).forEach {
        val tab = getTabAt(it)
        if (tab?.text == tabTitle) {
            // INVISIBLE keeps the badge's space in the layout, so the tab's content does not shift
            // when it hides.
            tab?.customView?.findViewById<CircleView>(R.id.circleView)?.visibility = View.INVISIBLE
        }
    }
}

fun TabLayout.setTabTypeface(index: Int, typeface: Typeface) {
    val tab = this.getTabAt(index)
    val customView = tab?.customView

    // For a custom view, the text colour is set to text_primary and then the typeface is applied;
    // both steps look up the same text_view.
    if (customView != null) {
        customView.findViewById<TextView>(R.id.text_view)?.apply {
            setTextColorRes(R.color.text_primary)
        }

        customView.findViewById<TextView>(R.id.text_view)?.apply {
            this.typeface = typeface
        }
    } else {
        // Without a custom view, the code expects the first child to hold one LinearLayout per
        // tab, with the TextView at child index 1. The casts throw if the hierarchy differs.
        val viewGroup = this.getChildAt(0) as ViewGroup
        val linearLayout = viewGroup.getChildAt(index) as LinearLayout
        val textView = linearLayout.getChildAt(1) as TextView
        textView.typeface = typeface
    }
}

/**
 * The current tab is bolded right away, then the listener follows changes: moving from tab 0 to
 * tab 2 sets 0 to DEFAULT and 2 to DEFAULT_BOLD, and reselecting a tab changes nothing.
 */
fun TabLayout.bindTabBoldSelection() {
    this.setTabTypeface(this.selectedTabPosition, Typeface.DEFAULT_BOLD)

    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let { setTabTypeface(it.position, Typeface.DEFAULT_BOLD) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let { setTabTypeface(it.position, Typeface.DEFAULT) }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    })
}
