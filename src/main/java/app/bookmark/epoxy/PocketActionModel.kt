/*
 * Epoxy list row that binds a RelativeRootBinding to its item view and sends a tap on the whole
 * row to the delegate's onPocketsLoaded callback.
 */
package app.bookmark.epoxy

import android.view.View
import app.databinding.RelativeRootBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.kinarinoapp.view.bookmarks.caltefen.CalteFenView

@EpoxyModelClass
abstract class PocketActionModel : EpoxyModelWithHolder<PocketActionModel.Holder>() {

    /**
     * The click lambda reads this only when the row is tapped, so it must be set by then or the
     * lateinit access throws.
     */
    @EpoxyAttribute
    lateinit var delegate: CalteFenView

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.binding.root.setOnClickListener { delegate.onPocketsLoaded() }
    }

    inner class Holder : EpoxyHolder() {

        lateinit var binding: RelativeRootBinding

        override fun bindView(itemView: View) {
            binding = RelativeRootBinding.bind(itemView)
        }
    }
}
