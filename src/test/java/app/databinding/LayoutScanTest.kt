package app.databinding

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.AppSetup

/**
 * Every layout of src/main/res/layout, inflated as the app inflates it (through DataBindingUtil where the
 * app's mapper binds it) into a 411x891dp screen, with a sample word in each text and a plain image in each
 * image, shows its texts, buttons, images and lists with a size, on the screen, no text over another;
 * every SwipeRefreshLayout holds its content and every RecyclerView has a layout manager.
 * All faults are listed at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LayoutScanTest {

    /** A shown view; a [free] one scrolls or slides (inside a scrolling view or translated), so it may lie off the screen. */
    private class Shown(val view: View, val rect: Rect, val clip: Rect, val free: Boolean)

    @Test
    fun everyLayoutShowsItsViewsOnTheScreen() {
        AppSetup.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val metrics = activity.resources.displayMetrics
        val screen = Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
        val faults = mutableListOf<String>()
        for (name in File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()) {
            val id = activity.resources.getIdentifier(name, "layout", activity.packageName)
            val host = FrameLayout(activity)
            try {
                host.addView(DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, id, host, false)?.root
                    ?: activity.layoutInflater.inflate(id, host, false))
                fill(host)
                lay(host, screen)
                val shown = mutableListOf<Shown>()
                walk(host, 0, 0, screen, false, shown)
                faults += scan(shown).map { "$name: $it" }
                val clicked = clickPlaces(activity, id)
                faults += shown.filter { place(it.view) in clicked && (it.rect.width() <= 0 || it.rect.height() <= 0) }
                    .map { "$name: ${label(it.view)} takes the binding's click but is ${it.rect.width()}x${it.rect.height()}" }
                faults += squeezed(host, screen).map { "$name: $it" }
            } catch (e: Throwable) {
                faults += "$name: does not lay out: $e"
            }
        }
        assertTrue(faults.joinToString("\n", "${faults.size} faults:\n"), faults.isEmpty())
    }

    private fun lay(host: FrameLayout, screen: Rect) {
        host.measure(View.MeasureSpec.makeMeasureSpec(screen.width(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screen.height(), View.MeasureSpec.EXACTLY))
        host.layout(0, 0, screen.width(), screen.height())
    }

    /** A view's place under the host: the child indices from the layout's root down. */
    private fun place(view: View): List<Int> = generateSequence(view) { it.parent as? View }
        .zipWithNext { child, parent -> (parent as ViewGroup).indexOfChild(child) }.toList().reversed()

    /** The places of the views that the layout's binding, run once with no values, gives a click. */
    private fun clickPlaces(activity: AppCompatActivity, id: Int): Set<List<Int>> {
        val host = FrameLayout(activity)
        val binding = runCatching { DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, id, host, false) }.getOrNull()
            ?: return emptySet()
        host.addView(binding.root)
        runCatching { binding.executePendingBindings() }
        val places = mutableSetOf<List<Int>>()
        fun collect(view: View) {
            if (view.hasOnClickListeners()) places += place(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(binding.root)
        return places
    }

    /** A root LinearLayout that lays its views side by side and, once its texts hold a sentence, squeezes three or more of them to no width. */
    private fun squeezed(host: FrameLayout, screen: Rect): List<String> {
        val row = host.getChildAt(0) as? LinearLayout ?: return emptyList()
        if (row.orientation != LinearLayout.HORIZONTAL) return emptyList()
        val views = (0 until row.childCount).map(row::getChildAt).filter { it.visibility == View.VISIBLE }
        views.filterIsInstance<TextView>().forEach { it.text = "見本の文".repeat(8) }
        lay(host, screen)
        val none = views.filter { it.width <= 0 }
        return if (none.size < 3) emptyList() else listOf("${label(row)} lays ${views.size} views side by side and squeezes ${none.size} to 0 wide")
    }

    private fun fill(view: View) {
        if (view is TextView) view.text = "見本"
        if (view is ImageView) view.setImageDrawable(GradientDrawable().apply { setColor(Color.GRAY); setSize(96, 96) })
        if (view is ViewGroup && view !is ViewPager2) for (i in 0 until view.childCount) fill(view.getChildAt(i))
    }

    /** Collects the visible views under [view] with their rectangles on the screen and their ancestors' clip. */
    private fun walk(view: View, x: Int, y: Int, clip: Rect, scrolls: Boolean, out: MutableList<Shown>) {
        if (view.visibility != View.VISIBLE) return
        // A view moved by a translation (a toast waiting above the screen) is placed where it is drawn.
        val rect = Rect(x + view.left, y + view.top, x + view.right, y + view.bottom)
        rect.offset(view.translationX.toInt(), view.translationY.toInt())
        val moves = scrolls || view.translationX != 0f || view.translationY != 0f
        out += Shown(view, rect, clip, moves)
        if (view !is ViewGroup || view is ViewPager2) return
        val inner = Rect(clip).apply { if (!intersect(rect)) setEmpty() }
        val scrolling = moves || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
            view is RecyclerView || view is AdapterView<*> || view is ViewPager
        for (i in 0 until view.childCount) {
            walk(view.getChildAt(i), rect.left - view.scrollX, rect.top - view.scrollY, inner, scrolling, out)
        }
    }

    private fun scan(shown: List<Shown>): List<String> {
        val faults = mutableListOf<String>()
        val texts = mutableListOf<Shown>()
        for (s in shown) {
            val v = s.view
            val list = v is RecyclerView || v is AdapterView<*> || v is ViewPager || v is ViewPager2
            // A list across the width that wraps its height grows with its rows; empty here, it is 0 high.
            val grows = list && v.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT &&
                v.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
            val sized = v is TextView || v is ImageView || list
            if (sized && (s.rect.width() <= 0 || s.rect.height() <= 0 && !grows)) {
                faults += "${label(v)} is ${s.rect.width()}x${s.rect.height()}"
            } else if (sized && !s.free && !s.rect.isEmpty && !Rect(s.clip).let { it.intersect(s.rect) && it == s.rect }) {
                faults += "${label(v)} lies outside the screen or its parent (${s.rect.toShortString()} in ${s.clip.toShortString()})"
            } else if (v is TextView) {
                texts += s
            }
            if (v is SwipeRefreshLayout && (0 until v.childCount).all { v.getChildAt(it) is ImageView }) {
                faults += "${label(v)} holds no child"
            }
            if (v is RecyclerView && v.layoutManager == null) faults += "${label(v)} has no layout manager"
        }
        for (j in texts.indices) {
            val under = texts.take(j).firstOrNull { Rect.intersects(it.rect, texts[j].rect) } ?: continue
            faults += "${label(texts[j].view)} overlaps ${label(under.view)}"
        }
        return faults
    }

    /** The view's id name, else its tag, else its place under the nearest named parent ("root>2" is the root's third child). */
    private fun label(view: View): String {
        val name = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val parent = view.parent as? ViewGroup ?: return "${view.javaClass.simpleName} root"
        return "${view.javaClass.simpleName} " + (name ?: (view.tag as? String)
            ?: if (parent.parent !is ViewGroup) "root" else "${label(parent).substringAfter(' ')}>${parent.indexOfChild(view)}")
    }
}
