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

    private class Shown(val view: View, val rect: Rect, val clip: Rect, val scrolls: Boolean)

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
                host.measure(View.MeasureSpec.makeMeasureSpec(screen.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.height(), View.MeasureSpec.EXACTLY))
                host.layout(0, 0, screen.width(), screen.height())
                val shown = mutableListOf<Shown>()
                walk(host, 0, 0, screen, false, shown)
                faults += scan(shown).map { "$name: $it" }
            } catch (e: Throwable) {
                faults += "$name: does not lay out: $e"
            }
        }
        assertTrue(faults.joinToString("\n", "${faults.size} faults:\n"), faults.isEmpty())
    }

    private fun fill(view: View) {
        if (view is TextView) view.text = "見本"
        if (view is ImageView) view.setImageDrawable(GradientDrawable().apply { setColor(Color.GRAY); setSize(96, 96) })
        if (view is ViewGroup && view !is ViewPager2) for (i in 0 until view.childCount) fill(view.getChildAt(i))
    }

    /** Collects the visible views under [view] with their rectangles on the screen and their ancestors' clip. */
    private fun walk(view: View, x: Int, y: Int, clip: Rect, scrolls: Boolean, out: MutableList<Shown>) {
        if (view.visibility != View.VISIBLE) return
        val rect = Rect(x + view.left, y + view.top, x + view.right, y + view.bottom)
        out += Shown(view, rect, clip, scrolls)
        if (view !is ViewGroup || view is ViewPager2) return
        val inner = Rect(clip).apply { if (!intersect(rect)) setEmpty() }
        val scrolling = scrolls || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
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
            } else if (sized && !s.scrolls && !s.rect.isEmpty && !Rect(s.clip).let { it.intersect(s.rect) && it == s.rect }) {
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
