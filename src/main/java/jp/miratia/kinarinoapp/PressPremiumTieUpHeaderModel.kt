/*
 * Builds a full-width TextView in code instead of inflating a layout, and sets its text to the
 * title on each bind. The title takes part in equals and hashCode, so Epoxy treats a changed label
 * as a changed row. The class is open, and a subclass gets the same view and title.
 */
package jp.miratia.kinarinoapp

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView

/**
 * Section header over a rich premium tie-up press (and over the tie-up presses listed with a horoscope): its label as a bold title.
 */
open class PressPremiumTieUpHeaderModel : EpoxyModelWithView<TextView>() {
    private var title: String = ""

    fun title(title: String): PressPremiumTieUpHeaderModel = apply { this.title = title }

    override fun buildView(parent: ViewGroup): TextView =
        TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This converts 16dp to pixels for the screen density, for example 32 px at density
            // 2.0. The bottom padding stays 0.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
            setPadding(padding, padding, padding, 0)
            // The current typeface family is kept and only made bold.
            setTypeface(typeface, Typeface.BOLD)
        }

    override fun bind(view: TextView) {
        view.text = title
    }

    override fun equals(other: Any?): Boolean = other is PressPremiumTieUpHeaderModel && super.equals(other) && title == other.title

    override fun hashCode(): Int = 31 * super.hashCode() + title.hashCode()
}
