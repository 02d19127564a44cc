/*
 * Supplies ViewPager pages for a list of ImageDTO, one photo view per image. Every view is created
 * and told to load its URL up front in init, then kept for the adapter's lifetime, so
 * instantiateItem only attaches a stored view and destroyItem only detaches it, leaving it ready
 * to be attached again.
 */
package jp.miratia.kinarinoapp.view.util.av

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.common2.loadImage
import jp.miratia.dto.core.ImageDTO
import jp.miratia.kinarinoapp.view.util.MiratiaPhotoView

class GalleryPagerAdapter(private val context: Context, private val images: List<ImageDTO>) : PagerAdapter() {

    /**
     * Kept in the same order as images, so a view's index equals its page position; an empty image
     * list gives zero pages.
     */
    private val views = mutableListOf<MiratiaPhotoView>()

    init {
        images.forEach { image ->
            val view = MiratiaPhotoView(context)
            view.loadImage(image.url)
            views.add(view)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ImageView)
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
        return view == obj as ImageView
    }
}
