/*
 * Shows one back number in an Epoxy list and opens it on tap. cinema() and, for the tap,
 * actionCreator() are set before binding; cinemaId() fixes the id. bind attaches the click
 * listener and fills the image and three texts, and unbind removes the listener. Equality compares
 * the cinema and only whether an action creator is set, so handing in a new creator instance alone
 * does not rebind the row.
 */
package cinema

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import jp.miratia.component.cinema.domain.CinemaActionCreator
import jp.miratia.dto.cinema.CinemaListItemDTO
import jp.miratia.kinarinoapp.R

/**
 * One back number of the cinema screen; a tap opens that cinema. cinemaId also serves as the
 * model's id. Setters call onMutation first, like generated models.
 */
internal class CinemaListElementModel : EpoxyModelWithHolder<CinemaListElementModel.Holder>() {
    private lateinit var cinema: CinemaListItemDTO
    /**
     * May stay null: the row still binds, but a tap then does nothing.
     */
    private var actionCreator: CinemaActionCreator? = null

    fun cinema(cinema: CinemaListItemDTO): CinemaListElementModel = apply {
        onMutation()
        this.cinema = cinema
    }

    fun actionCreator(actionCreator: CinemaActionCreator): CinemaListElementModel = apply {
        onMutation()
        this.actionCreator = actionCreator
    }

    /**
     * The Int becomes the Long id, e.g. cinemaId 42 gives id 42L, so equal cinemas keep a stable
     * id across rebuilds.
     */
    fun cinemaId(cinemaId: Int): CinemaListElementModel = apply { id(cinemaId.toLong()) }

    override fun getDefaultLayout(): Int = R.layout.cinema_list_element

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The lambda reads this model's cinema, so a tap opens the cinema bound to the row at that
        // moment.
        holder.root.setOnClickListener { actionCreator?.openCinemaDetail(cinema) }
        Glide.with(holder.image).load(cinema.listImageUrl).into(holder.image)
        holder.theme.text = cinema.theme
        holder.title.text = cinema.title
        holder.date.text = cinema.date
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Clearing the listener keeps a recycled view from holding this model and its action
        // creator.
        holder.root.setOnClickListener(null)
    }

    // The action creator counts by presence, as listeners do in generated models.
    override fun equals(other: Any?): Boolean =
        other is CinemaListElementModel && super.equals(other) && cinema == other.cinema &&
            (actionCreator == null) == (other.actionCreator == null)

    /**
     * Adds 1 or 0 for the creator's presence, matching equals: the same cinema with and without a
     * creator hashes differently.
     */
    override fun hashCode(): Int = (super.hashCode() * 31 + cinema.hashCode()) * 31 + if (actionCreator != null) 1 else 0

    class Holder : EpoxyHolder() {
        lateinit var root: View
        lateinit var image: ImageView
        lateinit var theme: TextView
        lateinit var title: TextView
        lateinit var date: TextView

        override fun bindView(itemView: View) {
            // root is the item view itself, so the whole row takes the tap.
            root = itemView
            image = ViewCompat.requireViewById(itemView, R.id.cinema_list_image)
            theme = ViewCompat.requireViewById(itemView, R.id.cinema_list_theme)
            title = ViewCompat.requireViewById(itemView, R.id.cinema_list_title)
            date = ViewCompat.requireViewById(itemView, R.id.cinema_list_date)
        }
    }
}
