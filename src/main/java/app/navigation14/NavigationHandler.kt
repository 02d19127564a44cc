/*
 * Turns Navigation values into activity launches and implements Consumer so that a stream of
 * navigation events can be passed straight to it. The context is held weakly and looked up again
 * on every call, and if it has been cleared the event is dropped without any error. Each subclass
 * maps to exactly one intent factory.
 */
package app.navigation14

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.salon.detail.SalonDetailActivity

/**
 * The reference is typed WeakReference<*>, so nothing at compile time checks that it holds a
 * Context; the check happens when navigate casts it.
 */
class NavigationHandler(
    private val wContext: WeakReference<*>
) : Consumer<Navigation> {
    override fun accept(t: Navigation) {
        navigate(t)
    }

    fun navigate(navigation: Navigation) {
        // Returns early when the referent is gone; a non-null referent that is not a Context makes
        // the cast throw ClassCastException.
        val context = WeakReferenceUtil.get(wContext) as Context? ?: return
        when (navigation) {
            is Navigation.ToSalonFeature -> {
                // Features open MagazineActivity from the magazine DTO and ask it to finish on
                // back transition rather than return to an earlier stack.
                context.startActivity(
                    MagazineActivity.createIntentFromDto(
                        context = context,
                        magazineListItemDTO = navigation.salonFeature.magazine,
                        bookmarkViewState = navigation.bookmarkViewState,
                        previewKey = navigation.previewKey,
                        shouldFinishWhenBackTransition = true
                    )
                )
            }
            is Navigation.ToSalonTopic -> {
                context.startActivity(
                    PressActivity.createIntent(
                        context = context,
                        press = navigation.salonTopic.press,
                        bookmarkViewState = navigation.bookmarkViewState,
                        previewKey = navigation.previewKey,
                        isFromSalonAppRestorationRoute = true
                    )
                )
            }
            is Navigation.ToSalonSerialization -> {
                // Uses the same PressActivity intent as ToSalonTopic, taking the press from this
                // subclass's salonFeature property.
                context.startActivity(
                    PressActivity.createIntent(
                        context = context,
                        press = navigation.salonFeature.press,
                        bookmarkViewState = navigation.bookmarkViewState,
                        previewKey = navigation.previewKey,
                        isFromSalonAppRestorationRoute = true
                    )
                )
            }
            is Navigation.ToSalonBackNumber -> {
                context.startActivity(
                    SalonDetailActivity.createIntentWithSalon(
                        context = context,
                        salon = navigation.salonBackNumber.salon
                    )
                )
            }
        }
    }
}
