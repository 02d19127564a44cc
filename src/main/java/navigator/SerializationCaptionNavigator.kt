package navigator

import android.content.Context
import androidx.fragment.app.Fragment
import app.binding.visibility.addTo
import app.binding.visibility.getParentFragmentManagerOrNull
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import jp.miratia.component.core.util.OKDialogFragment
import jp.miratia.kinarinoapp.view.press.PressActivity
import java.lang.ref.WeakReference

/**
 * Carries out the serialization screen's navigation: a tapped press opens with its bookmark state,
 * and a failed reload shows its title in an OK dialog. Both are dropped once the fragment is gone.
 */
class SerializationCaptionNavigator(
    private val wFragment: WeakReference<Fragment>,
) : Consumer<SerializationCaptionModel> {
    override fun accept(nav: SerializationCaptionModel) {
        val fragment = WeakReferenceUtil.get(wFragment) ?: return
        val context: Context = fragment.context ?: return
        when (nav) {
            is SerializationCaptionModel.Press ->
                context.startActivity(PressActivity.createIntent(context, nav.press, nav.bookmarkViewState))
            is SerializationCaptionModel.ErrorDialog -> {
                val fragmentManager = fragment.getParentFragmentManagerOrNull() ?: return
                OKDialogFragment.newInstanceWithMessage(nav.title).addTo(fragmentManager)
            }
        }
    }
}
