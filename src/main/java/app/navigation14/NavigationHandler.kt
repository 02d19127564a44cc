package app.navigation14

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.salon.detail.SalonDetailActivity

class NavigationHandler(
    private val wContext: WeakReference<*>
) : Consumer {
    override fun accept(value: Any) {
        navigate(value as Navigation)
    }

    fun navigate(navigation: Navigation) {
        val context = WeakReferenceUtil.get(wContext) as Context? ?: return
        when (navigation) {
            is Navigation.ToSalonFeature -> {
                context.startActivity(
                    MagazineActivity.createIntentFromDto(
                        context = context,
                        magazineObject = navigation.salonFeature.magazine,
                        bookmarkViewState = navigation.bookmarkViewState,
                        previewKey = navigation.previewKey,
                        isFromSalonAppRestorationRoute = true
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
                    SalonDetailActivity.createIntent(
                        context = context,
                        salonObject = navigation.salonBackNumber.salon
                    )
                )
            }
        }
    }
}
