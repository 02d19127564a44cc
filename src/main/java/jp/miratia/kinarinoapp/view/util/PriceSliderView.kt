/*
 * A two-thumb price range slider over a fixed list of price steps. onLayout works out the track's
 * start and length, then places each thumb label from the view state's from/to prices. Dragging a
 * thumb moves its label by the raw-X change since the previous event. The label's edge is then
 * turned into a step index, and that index's price is stored in the view state, bound to the
 * layout and sent to the delegate. setPriceInput takes effect only while no view state exists,
 * which is why resetPriceInput clears the state first.
 */
package jp.miratia.kinarinoapp.view.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.MultiFieldBaseBinding
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.service.domain.itemsearch.ItemSearchCondition
import kotlin.math.abs
import kotlin.math.ceil
import app.model.content.PriceSliderViewState

class PriceSliderView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    companion object {
        /**
         * The steps are 0 to 9000 by 1000, then 10000 to 50000 by 5000. That gives 19 entries, and
         * index 18 is 50000.
         */
        val priceSteps: List<Int> = buildPriceSteps()

        private fun buildPriceSteps(): List<Int> {
            val steps = mutableListOf<Int>()
            var value = 0
            while (value < 10000) {
                steps += value
                value += 1000
            }
            while (value <= 50000) {
                steps += value
                value += 5000
            }
            return steps.toList()
        }
    }

    private val leftThumbLabel: View
    private val leftThumbDivider: View
    private val rightThumbLabel: View
    private val rightThumbDivider: View
    private val upperRangeDivider: View
    private var leftLastRawX = 0f
    private var rightLastRawX = 0f
    private var trackStart = 0
    private var trackLength = 0
    private var lowerIndex = 0
    /**
     * The right thumb maps its left edge to an index and adds this offset.
     */
    private val rightIndexOffset = 1
    /**
     * The default 19 (priceSteps.size) is one past the last step. priceAtIndex gives null there,
     * meaning no upper limit.
     */
    private var upperIndex = priceSteps.size

    private var viewState: PriceSliderViewState? = null

    /**
     * Gap of 5dp kept between the labels or dividers and the root's edges.
     */
    private val thumbPadding = DpConverter.dpToPx(context, 5)

    /**
     * Gets the new price while a thumb is dragged. null means that side has no limit.
     */
    var delegate: PriceChangeListener? = null

    val binding: MultiFieldBaseBinding
    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.price_slider_view, this, false)
        leftThumbLabel = binding.label2
        leftThumbDivider = binding.divider1
        rightThumbLabel = binding.label3
        rightThumbDivider = binding.divider2
        upperRangeDivider = binding.divider3

        setupLeftThumbTouch()
        setupRightThumbTouch()

        addView(binding.root)
    }
    /**
     * The left label must stay inside the padding. Its right edge must also map to an index below
     * both 19 and upperIndex, so the lower bound always stays strictly under the upper one.
     */
    private fun canMoveLeftThumb(left: Int, right: Int) =
            left >= binding.root.left + thumbPadding
            && pixelToIndex(right) < priceSteps.size
            && pixelToIndex(right) < upperIndex

    /**
     * Mirror of the left rule. The right label must stay inside the padding, and its left edge
     * plus the offset must map above 0 and above lowerIndex.
     */
    private fun canMoveRightThumb(left: Int, right: Int) =
            right <= binding.root.right - thumbPadding
            && pixelToIndex(left, rightIndexOffset) > 0
            && pixelToIndex(left, rightIndexOffset) > lowerIndex

    /**
     * Integer division truncates. Example: trackStart 70, trackLength 260 and x 200 give
     * 19*130/260 = 9, which is 9000. For the right thumb the offset raises this to 10, which is
     * 10000.
     */
    private fun pixelToIndex(x: Int, offset: Int = 0) =
            (priceSteps.size * (x - trackStart)) / trackLength + offset

    /**
     * Inverse of pixelToIndex, clamped to the track's ends. Example: index 9 with start 70 and
     * length 260 gives 70 + (9/19*260).toInt() = 70 + 123 = 193.
     */
    private fun indexToPixel(index: Int) = when {
        index <= 0 -> trackStart
        index >= priceSteps.size -> trackStart + trackLength
        else -> trackStart + (index.toFloat() / priceSteps.size * trackLength).toInt()
    }

    /**
     * Uses the exact step's index when the price is a step. Otherwise it uses the nearest step's
     * index, and it is null when the price is null or above 50000.
     */
    private fun priceToIndex(price: Int?) = when {
        priceSteps.indexOf(price) >= 0 -> priceSteps.indexOf(price)
        else -> nearestPrice(price)
                ?.let { priceSteps.indexOf(it) }
                ?.takeIf { it >= 0 }
    }

    /**
     * Prices below 0 go to 0, and prices above 50000 give null. Otherwise the closest step is
     * taken, and a tie goes to the lower one: 12500 becomes 10000.
     */
    private fun nearestPrice(price: Int?) = when {
        price == null || priceSteps.isEmpty() -> null
        price < priceSteps.first() -> priceSteps.first()
        price > priceSteps.last() -> null
        else -> priceSteps
            .minBy { abs(it - price) }
            .let { nearest -> priceSteps.first { step -> abs(step - price) == abs(nearest - price) } }
    }

    /**
     * A null or out-of-range index, including 19, gives a null price.
     */
    private fun priceAtIndex(index: Int?) = priceSteps.getOrNull(index ?: -1)

    private fun updateThumbPositions() {
        // A null from puts the left thumb at index 0. A null to puts the right thumb at index 19,
        // the end of the track.
        lowerIndex = priceToIndex(viewState?.from) ?: 0
        upperIndex = priceToIndex(viewState?.to) ?: priceSteps.size
        // The left label's right edge sits on the lower index's pixel. The right label's left edge
        // sits on the upper index's pixel.
        leftThumbLabel.layout(indexToPixel(lowerIndex) - leftThumbLabel.width,
            leftThumbLabel.top, indexToPixel(lowerIndex), leftThumbLabel.bottom)
        rightThumbLabel.layout(indexToPixel(upperIndex),
            rightThumbLabel.top, indexToPixel(upperIndex) + rightThumbLabel.width, rightThumbLabel.bottom)
        updateRangeHighlight()
    }

    private fun setupLeftThumbTouch() {
        leftThumbLabel.setOnTouchListener { v, event -> handleLeftThumbTouch(v, event) }
    }

    private fun handleLeftThumbTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // With no view state, copy gives null and applyViewState ignores it, so nothing is
                // bound.
                applyViewState(viewState?.copy(isMovingLeftThumb = true))
                alignLabels(view)
            }
            MotionEvent.ACTION_MOVE -> {
                // leftLastRawX is updated after every event, including DOWN, so the first MOVE
                // measures from the touch-down point.
                val newLeft = view.left + (event.rawX - leftLastRawX).toInt()
                val newRight = newLeft + view.width
                if (canMoveLeftThumb(newLeft, newRight)) {
                    view.layout(newLeft, view.top, newRight, view.bottom)
                    updateRangeHighlight()
                    alignLabels(view)

                    // The lower price comes from the left label's right edge, the same edge
                    // updateThumbPositions places.
                    lowerIndex = pixelToIndex(newRight)
                    val newFrom = priceAtIndex(lowerIndex)
                    applyViewState(viewState?.copy(from = newFrom))
                    delegate?.onLowerPriceChanged(newFrom)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                applyViewState(viewState?.copy(isMovingLeftThumb = false))
                alignLabels(view)
            }
            else -> Unit
        }
        leftLastRawX = event.rawX
        // Returning true consumes the DOWN event, so this label receives the rest of the gesture.
        return true
    }

    private fun setupRightThumbTouch() {
        rightThumbLabel.setOnTouchListener { v, event -> handleRightThumbTouch(v, event) }
    }

    private fun handleRightThumbTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                applyViewState(viewState?.copy(isMovingRightThumb = true))
                alignLabels(view)
            }
            MotionEvent.ACTION_MOVE -> {
                val newLeft = view.left + (event.rawX - rightLastRawX).toInt()
                val newRight = newLeft + view.width
                if (canMoveRightThumb(newLeft, newRight)) {
                    view.layout(newLeft, view.top, newRight, view.bottom)
                    updateRangeHighlight()
                    alignLabels(view)

                    // Example: left edge 200 with the track above maps to 9 + 1 = 10, so to
                    // becomes 10000.
                    upperIndex = pixelToIndex(newLeft, rightIndexOffset)
                    val newTo = priceAtIndex(upperIndex)
                    applyViewState(viewState?.copy(to = newTo))
                    delegate?.onUpperPriceChanged(newTo)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                applyViewState(viewState?.copy(isMovingRightThumb = false))
                alignLabels(view)
            }
            else -> Unit
        }
        rightLastRawX = event.rawX
        return true
    }

    private fun alignLabels(thumbLabel: View) {
        // Both dividers are centred on the dragged label's horizontal middle.
        val center = thumbLabel.right - (thumbLabel.width / 2)
        // leftThumbDivider is kept whole inside the root's padding. It is shifted right, or left,
        // when centring would push it past an edge.
        var newLeft = center - leftThumbDivider.width / 2
        var newRight = newLeft + leftThumbDivider.width

        // Ensure the entire label is inside the parent view.
        if (newLeft < binding.root.left + thumbPadding) {
            newLeft = binding.root.left + thumbPadding
            newRight = newLeft + leftThumbDivider.width
        }
        if (newRight > binding.root.right - thumbPadding) {
            newRight = binding.root.right - thumbPadding
            newLeft = newRight - leftThumbDivider.width
        }

        leftThumbDivider.layout(newLeft, leftThumbDivider.top, newRight, leftThumbDivider.bottom)

        // centred on the thumb without clamping
        val pointerLeft = center - rightThumbDivider.width / 2
        rightThumbDivider.layout(pointerLeft, rightThumbDivider.top, pointerLeft + rightThumbDivider.width, rightThumbDivider.bottom)
    }

    private fun updateRangeHighlight() {
        // The highlight spans from the left label's right edge to the right label's left edge.
        upperRangeDivider.layout(leftThumbLabel.right, upperRangeDivider.top, rightThumbLabel.left, upperRangeDivider.bottom)
    }

    /**
     * A null state is ignored, so the stored state and the binding always hold the same last
     * non-null value.
     */
    private fun applyViewState(viewState: PriceSliderViewState?) {
        viewState?.let {
            this.viewState = it
            binding.setViewModel(it)
        }
    }

    fun resetPriceInput(priceInput: ItemSearchCondition.PriceInput) {
        // Clearing the state lets the following setPriceInput apply the new input.
        viewState = null
        setPriceInput(priceInput)
    }

    fun setPriceInput(priceInput: ItemSearchCondition.PriceInput) {
        // Once a state exists, later inputs are ignored until resetPriceInput clears it.
        if (viewState != null) return

        val newFrom  = nearestPrice(priceInput.from)
        val newTo = nearestPrice(priceInput.to)
        // Both prices are first snapped by nearestPrice. Example: from 20000 and to 15000 fail
        // because 20000 >= 15000. A lone to of -5 snaps to 0 and also fails. A failing range falls
        // back to no limits on either side.
        val outOfRange = when {
            priceSteps.isEmpty() -> true
            newFrom != null && newTo != null -> newFrom >= newTo
            newFrom != null -> newFrom > priceSteps.last()
            newTo != null -> newTo <= priceSteps.first()
            else -> false
        }
        val newViewState = when {
            outOfRange -> PriceSliderViewState(null, null)
            else -> PriceSliderViewState(newFrom, newTo)
        }
        applyViewState(newViewState)
        updateThumbPositions()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Room is left for the left label plus padding. Example: width 400, label 60 and padding
        // 10 give trackStart 70 and trackLength 400 - 60 - 10 - 70 = 260.
        trackStart = leftThumbLabel.width + thumbPadding
        trackLength = right - left - leftThumbLabel.width - thumbPadding - trackStart
        updateThumbPositions()

        // snap the divider's top to the label's bottom when they are less than a pixel density apart
        rightThumbDivider.apply {
            val compareToY = leftThumbDivider.bottom
            val density = this@PriceSliderView.context.resources.displayMetrics.density
            // Example: at density 2.625, a gap under 2.625px moves the top to
            // leftThumbDivider.bottom - 3, keeping the same height.
            if (abs(this.top - compareToY) < density) {
                val adjustedTop = compareToY - ceil(density).toInt()
                layout(this.left, adjustedTop, this.right, adjustedTop + height)
            }
        }
    }

    /**
     * Implemented by the slider's owner. Each method gets the new bound's price, or null when that
     * side has no limit.
     */
    interface PriceChangeListener {
        fun onLowerPriceChanged(price: Int?)
        fun onUpperPriceChanged(price: Int?)
    }
}
