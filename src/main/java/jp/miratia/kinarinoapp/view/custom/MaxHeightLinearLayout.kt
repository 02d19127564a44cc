/*
 * Caps a LinearLayout's measured height at a dp value taken from the maxHeightDp XML attribute.
 * The value is read once at construction, then converted to pixels on every measure pass and used
 * in place of the parent's height spec.
 */
package jp.miratia.kinarinoapp.view.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import jp.miratia.component.core.util.DpConverter
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.ViewStyleableIds

/**
 * 最大高さ付きLinearLayout
 */
class MaxHeightLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var maxHeight: Int = 0

    init {
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout, 0, 0)
        try {
            // The dp value is read as an integer, and an absent attribute gives 0.
            this.maxHeight = typeArray.getInteger(R.styleable.MaxHeightLinearLayout_maxHeightDp, 0)
        } finally {
            typeArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is discarded, so even an EXACTLY spec becomes AT_MOST
        // maxHeight. A maxHeight of 0 therefore measures the layout to zero height.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(DpConverter.dpToPx(context, maxHeight), MeasureSpec.AT_MOST)
        )
    }
}
