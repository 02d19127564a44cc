/*
 * Uses the offset pass only as a hook to paint every SpaceModel row with the cloudy sky color. The
 * offsets stay as the base class leaves them, which is zero on all sides.
 */
package jp.miratia.kinarinoapp.view.mypage

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.SpaceModel

class ItemBackgroundDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // The cast throws unless the holder is an EpoxyViewHolder.
        val horizontalSpaceBindingModel = (parent.getChildViewHolder(view) as EpoxyViewHolder).model
        if (horizontalSpaceBindingModel is SpaceModel) {
            view.setBackgroundColor(context.getColor(R.color.common_cloudy_sky_color))
        }
    }
}
