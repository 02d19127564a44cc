/*
 * A controller sets detail and actionCreator. Epoxy then inflates the layout and Holder.bindView
 * looks up the six views once. bind fills the views from detail and sends taps to the creator, and
 * unbind drops the button listeners. equals and hashCode decide whether a new model counts as
 * changed and so needs a rebind.
 */
package jp.miratia.component.cinema.presentation

import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import app.binding.visibility.setVisibleOrGone
import app.common2.setDecoratedTexts
import app.link.TextLinkDelegate
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import jp.miratia.component.cinema.domain.CinemaActionCreator
import jp.miratia.dto.cinema.CinemaDetailDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.kinarinoapp.R

/**
 * The cinema's description and its writer: image, name, profile and the Instagram and web links,
 * each hidden when blank. Links open through the action creator. The row reads no live data of
 * the lifecycle owner it is built with. Setters call onMutation first, like generated models.
 */
internal class CinemaWriterDetailModel(lifecycleOwner: LifecycleOwner?) :
    EpoxyModelWithHolder<CinemaWriterDetailModel.Holder>() {
    /**
     * Set through detail(); bind, equals and hashCode all read it, so each throws if it was never
     * set.
     */
    private lateinit var detail: CinemaDetailDTO
    /**
     * While null, description links and the two buttons do nothing when tapped.
     */
    private var actionCreator: CinemaActionCreator? = null

    fun detail(detail: CinemaDetailDTO): CinemaWriterDetailModel = apply {
        onMutation()
        this.detail = detail
    }

    fun actionCreator(actionCreator: CinemaActionCreator): CinemaWriterDetailModel = apply {
        onMutation()
        this.actionCreator = actionCreator
    }

    /**
     * Overridden only to return this type, so id(...) can be chained with the setters.
     */
    override fun id(id: CharSequence?): CinemaWriterDetailModel = apply { super.id(id) }

    override fun getDefaultLayout(): Int = R.layout.cinema_writer_detail

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Links inside the description also pass their tracking data, unlike the two buttons
        // below.
        holder.description.setDecoratedTexts(detail.getTexts(), object : TextLinkDelegate {
            override fun onLinkClick(urlString: String, catalyst: CatalystTrackActionDTO?) {
                actionCreator?.openTrackedUrl(urlString, catalyst)
            }
        })
        Glide.with(holder.image).load(detail.writerImageUrl).into(holder.image)
        holder.name.text = detail.writerName
        holder.profile.text = detail.writerProfile
        // A blank value hides the button; the click listener is still set, but a gone view gets no
        // taps.
        holder.instagram.setVisibleOrGone(detail.writerInstagram.isNotBlank())
        holder.instagram.setOnClickListener { actionCreator?.openUrl(detail.writerInstagram) }
        holder.web.setVisibleOrGone(detail.writerWebUrl.isNotBlank())
        holder.web.setOnClickListener { actionCreator?.openUrl(detail.writerWebUrl) }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // The listeners capture this model, so clearing them keeps a recycled view from acting on
        // an old detail.
        holder.instagram.setOnClickListener(null)
        holder.web.setOnClickListener(null)
    }

    /**
     * Only whether a creator is set is compared, not which one, so replacing one creator by
     * another is not a change.
     */
    override fun equals(other: Any?): Boolean =
        other is CinemaWriterDetailModel && super.equals(other) && detail == other.detail &&
            (actionCreator == null) == (other.actionCreator == null)

    /**
     * Mirrors equals: a set creator adds 1, none adds 0. With super 7 and detail hash 3:
     * (7*31+3)*31+1 = 6821.
     */
    override fun hashCode(): Int = (super.hashCode() * 31 + detail.hashCode()) * 31 + if (actionCreator != null) 1 else 0

    class Holder : EpoxyHolder() {
        lateinit var description: TextView
        lateinit var image: ImageView
        lateinit var name: TextView
        lateinit var profile: TextView
        lateinit var instagram: TextView
        lateinit var web: TextView

        override fun bindView(itemView: View) {
            // requireViewById throws if the layout lacks an id, so a renamed view fails here
            // rather than later.
            description = ViewCompat.requireViewById(itemView, R.id.cinema_writer_description)
            image = ViewCompat.requireViewById(itemView, R.id.cinema_writer_image)
            name = ViewCompat.requireViewById(itemView, R.id.cinema_writer_name)
            profile = ViewCompat.requireViewById(itemView, R.id.cinema_writer_profile)
            instagram = ViewCompat.requireViewById(itemView, R.id.cinema_writer_instagram)
            web = ViewCompat.requireViewById(itemView, R.id.cinema_writer_web)
        }
    }
}
