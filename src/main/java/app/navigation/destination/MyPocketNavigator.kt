/*
 * Handles MyPocketNavigation requests for a fragment. A pocket detail request starts the detail
 * activity from the fragment itself. A create request builds the title input intent and hands it
 * to the launcher supplied with the request, instead of starting it directly.
 */
package app.navigation.destination

import androidx.fragment.app.Fragment
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import jp.miratia.kinarinoapp.view.mypocket.create.CreateMyPocketTitleInputActivity
import jp.miratia.kinarinoapp.view.mypocket.detail.MyPocketDetailActivity
import java.lang.ref.WeakReference

class MyPocketNavigator(private val wFragment: WeakReference<Fragment>) : Consumer<MyPocketNavigation> {

    override fun accept(navigation: MyPocketNavigation) {
        navigate(navigation)
    }

    fun navigate(navigation: MyPocketNavigation) {
        val fragment = WeakReferenceUtil.getOrNull(wFragment) ?: return
        // Both a live fragment and an attached context are required; a detached fragment yields a
        // null context here, and the request is dropped.
        val context = fragment.context ?: return

        when (navigation) {
            is MyPocketNavigation.PocketDetailNavigation -> {
                val intent = MyPocketDetailActivity.newIntent(
                    context = context,
                    pocketListItemDTO = navigation.pocketListItemDTO
                )
                fragment.startActivity(intent)
            }

            is MyPocketNavigation.CreateNavigation -> {
                val intent = CreateMyPocketTitleInputActivity.createIntent(context = context)
                navigation.launcher.launch(intent)
            }
        }
    }
}
