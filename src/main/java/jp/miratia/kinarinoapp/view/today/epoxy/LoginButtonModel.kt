/*
 * Binds a login prompt card in an Epoxy list. The model holds the login contents and a callback
 * delegate, and both must be set before bind. The holder's view binding supplies the two text
 * views. A tap anywhere on the card passes the contents' catalyst to the delegate.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.databinding.CardTwoTextBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.today.TodayDTO
import jp.miratia.kinarinoapp.view.today.TodayCallbacks
import app.common2.setCompoundDrawableBounds
import app.common2.setHiraginoWeight

abstract class LoginButtonModel : EpoxyModelWithHolder<LoginButtonModel.LoginButtonHolder>() {
    lateinit var contents: TodayDTO.Object.LoginContents
    lateinit var delegate: TodayCallbacks

    override fun bind(holder: LoginButtonHolder) {
        super.bind(holder)
        val binding = holder.binding
        binding.root.setOnClickListener { delegate.onCatalystClick(contents.catalyst) }

        val weight = HiraginoSansWeight.W6
        // The subtitle view shows contents.title with compound drawable bounds of 19 by 19. The
        // title view below shows buttonTitle with 13 by 13.
        binding.subtitleView.also { view ->
            view.setHiraginoWeight(weight)
            view.text = contents.title
            view.setCompoundDrawableBounds(19, 19)
        }

        binding.titleView.also { view ->
            view.setHiraginoWeight(weight)
            view.text = contents.buttonTitle
            view.setCompoundDrawableBounds(13, 13)
        }
    }

    class LoginButtonHolder : EpoxyHolder() {
        lateinit var binding: CardTwoTextBinding

        override fun bindView(itemView: View) {
            binding = CardTwoTextBinding.bind(itemView)
        }
    }
}
