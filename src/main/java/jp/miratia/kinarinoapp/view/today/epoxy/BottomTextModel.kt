/*
 * Renders a card in an Epoxy list. The holder binds the card layout once. Each bind inflates a new
 * content view through createContentsBinding, puts it in the badge frame, and then fills an
 * optional footer row from bottomText. Click handling and ripple feedback depend on whether
 * onClick is set, and both are reset on every bind so that a recycled holder keeps nothing from
 * its previous model.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.databinding.CardItemBinding2
import app.binding.visibility.setVisibleOrGone
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.kinarinoapp.extension.setBackgroundDrawableRes
import app.common2.setHiraginoWeight
import app.common2.setTextColorRes
import app.common2.setTintColor

abstract class BottomTextModel : EpoxyModelWithHolder<BottomTextModel.BottomTextHolder>() {
    /**
     * Must be assigned before bind runs. It is called on every bind, so each bind builds a new
     * content view rather than reusing one.
     */
    lateinit var createContentsBinding: (LayoutInflater) -> ViewBinding
    var onClick: (() -> Unit)? = null
    var bottomText: BottomTextData? = null

    override fun bind(holder: BottomTextHolder) {
        super.bind(holder)
        val context = holder.binding.root.context
        val inflater = LayoutInflater.from(context)
        val contents = createContentsBinding(inflater)
        val binding = holder.binding
        onClick?.also { action ->
            binding.root.setOnClickListener { action() }

            // Ripple feedback only when the card is clickable
            val outValue = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue,
                true
            )
            val foreground = ContextCompat.getDrawable(context, outValue.resourceId)
            binding.root.foreground = foreground
        }
        // This listener replaces the one set above. Like any setOnClickListener call, it marks the
        // root clickable, so the null branch below turns clickability and the ripple off again.
        binding.root.setOnClickListener { onClick?.invoke() }
        if (onClick == null) {
            binding.root.isClickable = false
            binding.root.foreground = null
        }

        binding.badgeFrame.also { badgeFrame ->
            badgeFrame.removeAllViews()
            badgeFrame.addView(contents.root)
        }

        binding.detailsLayout.setVisibleOrGone(this.bottomText != null)
        this.bottomText?.let { data ->
            binding.detailsLayout.setBackgroundDrawableRes(data.backGroundColor)

            binding.title.also { text ->
                text.setHiraginoWeight(HiraginoSansWeight.W6)
                text.text = data.text
                text.setTextColorRes(data.textColor)
            }

            // When tintColor is null, the icon takes the text colour. For example,
            // BottomTextData(bg, "Sale", textColor = c) tints the image with c.
            binding.image
                .setTintColor(data.tintColor ?: data.textColor)
        }
    }

    data class BottomTextData(
        val backGroundColor: Int,
        val text: String,
        val textColor: Int,
        val tintColor: Int? = null,
    )

    class BottomTextHolder : EpoxyHolder() {
        lateinit var binding: CardItemBinding2

        override fun bindView(itemView: View) {
            binding = CardItemBinding2.bind(itemView)
        }
    }
}
