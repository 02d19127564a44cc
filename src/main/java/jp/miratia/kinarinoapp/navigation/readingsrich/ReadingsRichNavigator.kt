/*
 * Turns a ReadingsRichNavigation value into an Activity launch. `accept` and `navigate` follow the
 * same path: resolve the weakly held Context, pick the target Activity by subtype, build its
 * Intent from the payload and bookmark state, then start it. Because the Context is held weakly, a
 * navigation that arrives after the context is gone is silently dropped.
 */
package jp.miratia.kinarinoapp.navigation.readingsrich

import android.content.Context

import app.navigation2.Consumer
import app.common2.WeakReferenceUtil

import java.lang.ref.WeakReference

import jp.miratia.kinarinoapp.view.magazine.detail.MagazineActivity
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentActivity
import jp.miratia.kinarinoapp.view.press.PressActivity
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentActivity

class ReadingsRichNavigator(private val wContext: WeakReference<Context>) :
    Consumer<ReadingsRichNavigation> {

    /**
     * This Consumer entry point lets the navigator be handed to whatever emits navigation events,
     * and it only delegates to `navigate`.
     */
    override fun accept(navigation: ReadingsRichNavigation) {
        navigate(navigation)
    }

    fun navigate(navigation: ReadingsRichNavigation) {
        // Nothing to do once the context has been released
        val context = WeakReferenceUtil.getOrNull(wContext) ?: return
        // The `when` is exhaustive over the sealed class, so adding a subtype requires a new
        // branch here.
        when (navigation) {
            is ReadingsRichNavigation.ToPress -> {
                val intent = PressActivity.createIntent(context, navigation.press, navigation.bookmarkViewState)
                context.startActivity(intent)
            }

            is ReadingsRichNavigation.ToMovieContent -> {
                val intent = MovieContentActivity.createIntentWithDetails(context, navigation.movieContent, navigation.bookmarkViewState)
                context.startActivity(intent)
            }

            is ReadingsRichNavigation.ToMagazine -> {
                val intent = MagazineActivity.createIntentFromDto(context, navigation.dto, navigation.bookmarkViewState)
                context.startActivity(intent)
            }

            is ReadingsRichNavigation.ToYoutubeContent -> {
                val intent = YoutubeContentActivity.createIntentWithItem(context, navigation.youtubeContent, navigation.bookmarkViewState)
                context.startActivity(intent)
            }
        }
    }
}
