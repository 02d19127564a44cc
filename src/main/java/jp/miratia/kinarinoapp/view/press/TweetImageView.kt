/*
 * Lays out one to four remote images in a grid whose height follows from its width, and reports
 * taps to a PressDelegate. Four ImageViews are created and added once. setImages shows, loads and
 * listens on as many of them as there are images. clear hides all of them and drops their
 * listeners. setImages never hides views past the new list's size, so showing fewer images than
 * before leaves earlier views visible unless clear runs first. onMeasure sizes the children by
 * image count, and onLayout then places them using the measured size.
 */
package jp.miratia.kinarinoapp.view.press

import app.common2.loadImage
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import jp.miratia.component.core.util.DpConverter
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.ImagesDTO

class TweetImageView : ViewGroup, View.OnClickListener {

    /**
     * Four views are created up front, one per grid slot; each stays GONE until setImages shows
     * it.
     */
    private val imageViews: MutableList<ImageView> = (0 until 4)
            .map { ImageView(context) }
            .onEach { view ->
                view.layoutParams = generateDefaultLayoutParams()
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view.visibility = View.GONE

                addView(view)
            }
            .toMutableList()

    private val spacing = DpConverter.dpToPx(context, 1)

    private var images: ImagesDTO? = null

    var delegate: PressDelegate? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private fun layoutChild(i: Int, left: Int, top: Int, right: Int, bottom: Int) {
        val childView: View = imageViews.getOrNull(i) ?: return
        childView.layout(left, top, right, bottom)
    }

    private fun layoutImages() {
        val width = measuredWidth
        val height: Int = measuredHeight
        // Two columns and rows split what is left after one gap, e.g. width 603 with a spacing of
        // 3px gives childWidth 300, and the right column starts at 303.
        val childWidth: Int = ((width - spacing) / 2)
        val childHeight: Int = ((height - spacing) / 2)

        val rightLeft: Int = (childWidth + spacing)
        val rightTop: Int = (childHeight + spacing)

        // For 1 image, one view fills the area; for 2, two columns; for 3, a tall left view beside
        // two stacked views on the right; for 4, a 2×2 grid in row order (0 top-left, 1 top-right,
        // 2 bottom-left, 3 bottom-right). A null list, zero or more than four images places
        // nothing.
        when (images?.images?.size) {
            1 -> layoutChild(0, 0, 0, width, height)
            2 -> {
                layoutChild(0, 0, 0, childWidth, height)
                layoutChild(1, childWidth + spacing, 0, width, height)
            }
            3 -> {
                layoutChild(0, 0, 0, childWidth, height)
                layoutChild(1, rightLeft, 0, width, childHeight)
                layoutChild(2, rightLeft, rightTop, width, height)
            }
            4 -> {
                layoutChild(0, 0, 0, childWidth, childHeight)
                layoutChild(2, 0, rightTop, childWidth, height)
                layoutChild(1, rightLeft, 0, width, childHeight)
                layoutChild(3, rightLeft, rightTop, width, height)
            }
            else -> {}
        }
    }

    private fun measureChild(i: Int, width: Int, height: Int) {
        imageViews.getOrNull(i)?.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
    }

    private fun measureImages(width: Int, height: Int) {
        val childWidth = ((width - spacing) / 2)
        val childHeight = ((height - spacing) / 2)

        // Mirrors the slot sizes in layoutImages so each child is measured exactly for the
        // rectangle it is later given.
        when (images?.images?.size) {
            1 -> measureChild(0, width, height)
            2 -> {
                measureChild(0, childWidth, height)
                measureChild(1, childWidth, height)
            }
            3 -> {
                measureChild(0, childWidth, height)
                measureChild(1, childWidth, childHeight)
                measureChild(2, childWidth, childHeight)
            }
            4 -> {
                measureChild(0, childWidth, childHeight)
                measureChild(1, childWidth, childHeight)
                measureChild(2, childWidth, childHeight)
                measureChild(3, childWidth, childHeight)
            }
            else -> {}
        }
    }

    fun clear() {
        images = null

        imageViews.forEach { imageView ->
            imageView.visibility = View.GONE
            imageView.setOnClickListener(null)
        }
    }

    fun setImages(images: List<ImageDTO>) {
        this.images = ImagesDTO(images)

        images.forEachIndexed { i, image ->
            val childView = imageViews.getOrNull(i) ?: return
            childView.run {
                visibility = View.VISIBLE
                setOnClickListener(this@TweetImageView)

                this.loadImage(image.url)
            }
        }
    }

    override fun onClick(v: View) {
        val images = this.images ?: return
        // View index equals image index, because setImages pairs them by position.
        val i: Int = imageViews.indexOf(v)
        delegate?.onImageClick(images, i)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Ignores the given bounds and lays out from the size set in onMeasure.
        layoutImages()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        // Only the width from the spec is used and height is derived from it, e.g. width 1040
        // gives height 528.
        val height = (width * 0.50769234f).toInt()
        setMeasuredDimension(width, height)
        measureImages(width, height)
    }

    companion object
}
