package app.ui.item

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.R
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import jp.miratia.dto.storeletter.StoreLetterDTO

/**
 * Row for one store letter in the letter lists: image, store name, title and publication date,
 * with an optional trailing arrow. Setters call onMutation first, like generated models, so a
 * model changed after it was added to a controller fails Epoxy's check.
 */
class StoreLetterItemModel : EpoxyModelWithHolder<StoreLetterItemModel.Holder>() {
    private lateinit var letter: StoreLetterDTO
    private var showArrow = false
    private var onClick: (() -> Unit)? = null

    fun letter(letter: StoreLetterDTO): StoreLetterItemModel = apply {
        onMutation()
        this.letter = letter
    }

    fun storeLetter(letter: StoreLetterDTO): StoreLetterItemModel = letter(letter)

    fun setShowArrow(showArrow: Boolean): StoreLetterItemModel = apply {
        onMutation()
        this.showArrow = showArrow
    }

    fun setOnClick(onClick: () -> Unit): StoreLetterItemModel = apply {
        onMutation()
        this.onClick = onClick
    }

    fun onClick(onClick: () -> Unit): StoreLetterItemModel = setOnClick(onClick)

    override fun getDefaultLayout(): Int = R.layout.store_letter_item

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    /**
     * Click listener, texts and arrow are reapplied on every bind because Epoxy reuses holder
     * views across models.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.root.setOnClickListener { onClick?.invoke() }
        Glide.with(holder.image).load(letter.imageUrl).into(holder.image)
        holder.storeName.text = letter.storeName
        holder.title.text = letter.title
        holder.publishedAt.text = letter.publishedAt
        holder.arrow.visibility = if (showArrow) View.VISIBLE else View.GONE
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.root.setOnClickListener(null)
    }

    // Rows are rebound when the letter or the arrow changes; the click action counts by presence,
    // as in generated models.
    override fun equals(other: Any?): Boolean =
        other is StoreLetterItemModel && super.equals(other) && letter == other.letter &&
            showArrow == other.showArrow && (onClick == null) == (other.onClick == null)

    override fun hashCode(): Int =
        ((super.hashCode() * 31 + letter.hashCode()) * 31 + showArrow.hashCode()) * 31 +
            (if (onClick != null) 1 else 0)

    class Holder : EpoxyHolder() {
        lateinit var root: View
        lateinit var image: ImageView
        lateinit var storeName: TextView
        lateinit var title: TextView
        lateinit var publishedAt: TextView
        lateinit var arrow: View

        override fun bindView(itemView: View) {
            root = itemView
            image = ViewCompat.requireViewById<ImageView>(itemView, R.id.store_letter_image)
            storeName = ViewCompat.requireViewById<TextView>(itemView, R.id.store_letter_store_name)
            title = ViewCompat.requireViewById<TextView>(itemView, R.id.store_letter_title)
            publishedAt = ViewCompat.requireViewById<TextView>(itemView, R.id.store_letter_published_at)
            arrow = ViewCompat.requireViewById<View>(itemView, R.id.store_letter_arrow)
        }
    }
}
