/*
 * Turns ContentNavigation values into activity launches: accept forwards to navigate, which gets
 * the context from a weak reference, picks the matching activity's intent factory and starts it.
 * Because the context is held weakly, the navigator does not keep its screen alive, and once the
 * context is collected, requests are silently dropped.
 */
package app.navigation.destination

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import jp.miratia.kinarinoapp.view.event.EventActivity
import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentActivity
import java.lang.ref.WeakReference

class ContentNavigator(private val wContext: WeakReference<Context>) : Consumer<ContentNavigation> {

    override fun accept(navigation: ContentNavigation) {
        navigate(navigation)
    }

    fun navigate(navigation: ContentNavigation) {
        // If the context has already been collected, no intent is built and nothing is started, so
        // a navigation request that arrives after the screen is gone has no effect.
        val context = WeakReferenceUtil.getOrNull(wContext) ?: return

        // The when is used as an expression, so every branch must yield an intent; each branch
        // passes the destination's DTO and bookmark state through unchanged.
        val intent = when (navigation) {
            is ContentNavigation.ToPress ->
                PressActivity.createIntent(
                    context = context,
                    press = navigation.press,
                    bookmarkViewState = navigation.bookmarkViewState
                )

            is ContentNavigation.ToMagazine ->
                MagazineActivity.createIntentFromDto(
                    context = context,
                    magazineListItemDTO = navigation.magazine,
                    bookmarkViewState = navigation.bookmarkViewState
                )

            is ContentNavigation.ToMovieContent ->
                MovieContentActivity.createIntentWithDetails(
                    context = context,
                    movieContentListItemDTO = navigation.movieContent,
                    bookmarkViewState = navigation.bookmarkViewState
                )

            is ContentNavigation.ToYoutubeContent ->
                YoutubeContentActivity.createIntentWithItem(
                    context = context,
                    youtubeContentListItemDTO = navigation.youtubeContent,
                    bookmarkViewState = navigation.bookmarkViewState
                )

            is EventsIntent.ItemTapped ->
                EventActivity.createIntentWithDTO(context, navigation.event)
        }

        context.startActivity(intent)
    }
}
