/*
 * Turns Navigation requests into Activity launches. The handler holds the Context only weakly and
 * resolves it on each request. If no context is available, the request is dropped without error.
 * Otherwise the subclass of the request picks which Activity's intent factory builds the Intent,
 * which is then started from that context.
 */
package app.navigation12

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentActivity
import java.lang.ref.WeakReference

/**
 *画面遷移をするための処理
 *
 */
class NavigationHandler(private val wContext: WeakReference<Context>) : Consumer<Navigation> {
    /**
     * Takes each request in turn, with nothing kept between calls, so the same handler can be used
     * for repeated navigations.
     */
    override fun accept(navigation: Navigation) {
        // Returning early here means a request made after the context is gone does nothing rather
        // than failing.
        val context = WeakReferenceUtil.get(wContext) ?: return
        // The four branches match the four Navigation subclasses. Each passes the carried item and
        // bookmarkViewState unchanged to its Activity's factory.
        when (navigation) {
            is Navigation.ToPress -> context.startActivity(
                    PressActivity.createIntent(
                            context,
                            navigation.press,
                            navigation.bookmarkViewState
                    ))
            is Navigation.ToMagazine -> context.startActivity(
                    MagazineActivity.createIntentFromDto(
                            context,
                            navigation.magazine,
                            navigation.bookmarkViewState
                    ))
            is Navigation.ToMovieContent -> context.startActivity(
                    MovieContentActivity.createIntentWithDetails(
                            context,
                            navigation.movieContent,
                            navigation.bookmarkViewState
                    ))
            is Navigation.ToYoutubeContent -> context.startActivity(
                    YoutubeContentActivity.createIntentWithItem(
                            context,
                            navigation.youtubeContent,
                            navigation.bookmarkViewState
                    ))
        }
    }
}
