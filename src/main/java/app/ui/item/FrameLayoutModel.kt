/*
 * Supplies a bare FrameLayout, built in code from the parent's context, as this Epoxy row's view.
 */
package app.ui.item

import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithView

@EpoxyModelClass
abstract class FrameLayoutModel : EpoxyModelWithView<FrameLayout>() {
    override fun buildView(parent: ViewGroup): FrameLayout {
        return FrameLayout(parent.context)
    }
}
