/*
 * Binds one menu icon tile in an Epoxy list, showing the icon's image and label and forwarding
 * taps to the delegate. Both menuIcon and delegate are lateinit and must be assigned before bind,
 * or bind throws.
 */
package jp.miratia.kinarinoapp.view.today.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.databinding.ImageTextItemBinding3
import app.binding.visibility.loadImageRadius
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.today.TodayDTO
import jp.miratia.kinarinoapp.view.today.TodayCallbacks
import app.common2.setHiraginoWeight

abstract class MenuIconModel : EpoxyModelWithHolder<MenuIconModel.MenuIconHolder>() {
    lateinit var menuIcon: TodayDTO.Object.MenuIcon
    lateinit var delegate: TodayCallbacks

    override fun bind(holder: MenuIconHolder) {
        super.bind(holder)

        val binding = holder.binding
        // A tap reports both the icon's URL and its catalyst through onTitleClick.
        binding.root.setOnClickListener { delegate.onTitleClick(menuIcon.url, menuIcon.catalyst) }

        binding.imageView.loadImageRadius(menuIcon.image.url, menuIcon.image.aspectRatio)
        binding.textView.text = menuIcon.text
        binding.textView.setHiraginoWeight(HiraginoSansWeight.W6)
    }

    inner class MenuIconHolder : EpoxyHolder() {
        lateinit var binding: ImageTextItemBinding3

        /**
         * Epoxy calls this when the holder is created, before bind reads binding.
         */
        override fun bindView(itemView: View) {
            binding = ImageTextItemBinding3.bind(itemView)
        }
    }
}
