/*
 * Shows the head of one cinema in an Epoxy list. cinema() must be called before the model is
 * bound, compared or hashed; bind then loads the main image with Glide and fills four text views,
 * and the Holder looks its views up once per inflated view. Equality and hash include the cinema,
 * so Epoxy's diffing rebinds the row when the cinema data changes.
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
import jp.miratia.dto.cinema.CinemaListItemDTO
import jp.miratia.kinarinoapp.R

/**
 * Head of the cinema screen: main image, theme, title, date and profile of the cinema opened.
 * Setters call onMutation first, like generated models.
 */
class CinemaDetailModel : EpoxyModelWithHolder<CinemaDetailModel.Holder>() {
    /**
     * lateinit, so bind, equals and hashCode throw UninitializedPropertyAccessException until
     * cinema() has been called.
     */
    private lateinit var cinema: CinemaListItemDTO

    fun cinema(cinema: CinemaListItemDTO): CinemaDetailModel = apply {
        // onMutation comes before the assignment so Epoxy can reject a change to a model that a
        // built list already holds.
        onMutation()
        this.cinema = cinema
    }

    /**
     * The override only narrows the return type, so chained setters keep returning
     * CinemaDetailModel.
     */
    override fun id(id: CharSequence?): CinemaDetailModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.cinema_detail

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Glide.with(view) ties the load to the view's lifecycle, and into() replaces any earlier
        // request on the same recycled ImageView.
        Glide.with(holder.image).load(cinema.mainImageUrl).into(holder.image)
        holder.theme.text = cinema.theme
        holder.title.text = cinema.title
        holder.date.text = cinema.date
        holder.profile.text = cinema.profile
    }

    /**
     * Comparing the cinema lets Epoxy tell that a row with new data needs binding again.
     */
    override fun equals(other: Any?): Boolean =
        other is CinemaDetailModel && super.equals(other) && cinema == other.cinema

    /**
     * Folds the cinema's hash in with the factor 31 so that equal models hash alike.
     */
    override fun hashCode(): Int = super.hashCode() * 31 + cinema.hashCode()

    class Holder : EpoxyHolder() {
        lateinit var image: ImageView
        lateinit var theme: TextView
        lateinit var title: TextView
        lateinit var date: TextView
        lateinit var profile: TextView

        // requireViewById throws at once if the cinema_detail layout lacks one of these ids.
        override fun bindView(itemView: View) {
            image = ViewCompat.requireViewById(itemView, R.id.cinema_detail_image)
            theme = ViewCompat.requireViewById(itemView, R.id.cinema_detail_theme)
            title = ViewCompat.requireViewById(itemView, R.id.cinema_detail_title)
            date = ViewCompat.requireViewById(itemView, R.id.cinema_detail_date)
            profile = ViewCompat.requireViewById(itemView, R.id.cinema_detail_profile)
        }
    }
}
