/*
 * Turns a MovieNavigationTarget into a screen change. accept forwards to navigate, which resolves
 * the weakly held context. It then either starts the movie detail activity with the item and its
 * bookmark state, or hands the URL to ExternalLinkOpener.
 */
package app.navigation7

import android.content.Context
import app.common2.WeakReferenceUtil
import app.navigation2.Consumer
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.ExternalLinkOpener
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentActivity

class MovieNavigationHandler(
  private val wContext: WeakReference<Context>
) : Consumer<MovieNavigationTarget> {

  override fun accept(data: MovieNavigationTarget) {
    navigate(data)
  }

  fun navigate(navigation: MovieNavigationTarget) {
    // When the context lookup gives null, the request is dropped rather than queued or retried.
    val context: Context = WeakReferenceUtil.getOrNull(wContext) ?: return

    when (navigation) {
      is MovieNavigationTarget.ToDetail -> {
        context.startActivity(
          MovieContentActivity.createIntentWithDetails(
            context,
            navigation.movieContent,
            navigation.bookmarkViewState
          )
        )
      }
      is MovieNavigationTarget.ToChromeWebView -> {
        ExternalLinkOpener.openUrl(context, navigation.url)
      }
    }
  }
}
