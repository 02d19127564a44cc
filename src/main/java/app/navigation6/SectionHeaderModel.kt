package app.navigation6

import android.view.View
import android.view.ViewParent
import android.widget.TextView
import app.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Caption row that opens a section of a list. The setters call onMutation first, like generated
 * models, so a header changed after it was added to a controller fails Epoxy's check.
 */
class SectionHeaderModel : EpoxyModelWithHolder<SectionHeaderModel.Holder>() {
    private var title: String? = null

    fun title(): String? = title

    fun title(title: String?): SectionHeaderModel = apply {
        onMutation()
        this.title = title
    }

    fun setTitle(title: String?): SectionHeaderModel = title(title)

    override fun getDefaultLayout(): Int = R.layout.section_header

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.title.text = title
    }

    override fun equals(other: Any?): Boolean =
        other is SectionHeaderModel && super.equals(other) && title == other.title

    override fun hashCode(): Int = super.hashCode() * 31 + (title?.hashCode() ?: 0)

    class Holder : EpoxyHolder() {
        lateinit var title: TextView

        override fun bindView(itemView: View) {
            title = itemView as TextView
        }
    }
}
