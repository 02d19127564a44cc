/*
 * Adds spacing and caption Epoxy models to a controller, each optionally full-width and added only
 * when its condition holds, and builds a YouTube section model that hosts an embedded WebView. The
 * YouTube model's bind listener takes the WebView registered in a ViewRegistry under the model id,
 * or creates, loads and registers one. Its unbind listener only detaches the view. The view stays
 * in the registry, so binding the same id again reattaches the already loaded page instead of
 * reloading it.
 */
package jp.miratia.kinarinoapp.extension

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import app.model.content.FullScreenDelegate
import app.model.content.ViewRegistry
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.EpoxyController
import jp.miratia.kinarinoapp.CaptionListElementBindingModel
import jp.miratia.kinarinoapp.SectionBodyYoutubeModel
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.SpaceSeparatorBindingModel
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_
import app.databinding.PriceBinding

/**
 * The condition defaults to always true, and the caption fills the whole row unless fullSpanSize
 * is false.
 */
fun EpoxyController.addCaptionModel(
    title: String,
    id: Any,
    fullSpanSize: Boolean = true,
    condition: () -> Boolean = { true },
) {
    val epoxyModel = CaptionListElementBindingModel().setTitle(title)
    addConditionalModel(epoxyModel, id, fullSpanSize, condition)
}

private fun EpoxyController.addConditionalModel(
    epoxyModel: DataBindingEpoxyModel,
    id: Any,
    fullSpanSize: Boolean,
    condition: () -> Boolean,
) {
    if (fullSpanSize) {
        // Returning the total span count makes the model fill the row: in a 2-column grid it spans
        // 2.
        epoxyModel.spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
    }
    // The id becomes a string, so 1 and "1" give the same model id. addIf calls the condition
    // while the controller builds its models and adds the model only when it returns true.
    epoxyModel.id(id.toString()).addIf({ condition() }, this)
}

fun EpoxyController.addSpaceModel(
    heightDp: Float,
    id: Any,
    fullSpanSize: Boolean = true,
    condition: () -> Boolean = { true },
) {
    val epoxyModel = SpaceModel().setHeightDp(heightDp)
    addConditionalModel(epoxyModel, id, fullSpanSize, condition)
}

/**
 * Unlike the helpers above, this one always adds the model and always makes it full width, and it
 * uses the Int id as a Long.
 */
fun EpoxyController.addFullSpanSpaceModel(heightDp: Float, identifier: Int) {
    SpaceSeparatorBindingModel().heightDp(heightDp)
        .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }.id(identifier.toLong()).addTo(this)
}

fun EpoxyController.addSpaceWithBackgroundModel(
    heightDp: Float,
    background: Int,
    id: Any,
    fullSpanSize: Boolean = true,
    condition: () -> Boolean = { true },
) {
    val epoxyModel = SpaceWithBackgroundBindingModel_().heightDp(heightDp)
        .background(background)
    addConditionalModel(epoxyModel, id, fullSpanSize, condition)
}

fun createYoutubeModel(
    context: Context,
    comment: String,
    url: String,
    youtubeWebViewWithUrlStore: ViewRegistry,
    delegate: FullScreenDelegate,
    paddingDp: Float = 15f,
): SectionBodyYoutubeModel {
    val metrics = context.resources.displayMetrics
    // Screen width in dp, for example 1080 px / 2.625 ≈ 411.4 dp. With 15 dp padding this gives
    // (411.4 − 30) / 16 × 9 ≈ 214.5 dp.
    val width = metrics.widthPixels / metrics.density
    // 16:9 player height for the screen width minus the horizontal padding
    val heightDp = (width - paddingDp * 2) / 16 * 9

    // Both listeners pass the shared registry and the holder to the helpers below, so the
    // WebView's lifetime follows the registry rather than the view holder.
    return SectionBodyYoutubeModel().setComment(comment).setUrl(url).setPaddingDp(paddingDp)
        .setHeightDp(heightDp)
        .setOnBindListener { model, holder, _ ->
            bindYoutubeWebView(
                youtubeWebViewWithUrlStore,
                context,
                delegate,
                model,
                holder,
            )
        }
        .setOnUnbindListener { model, holder ->
            unbindYoutubeWebView(
                youtubeWebViewWithUrlStore,
                model,
                holder,
            )
        }
}

private fun bindYoutubeWebView(
    youtubeWebViewWithUrlStore: ViewRegistry,
    context: Context,
    delegate: FullScreenDelegate,
    model: SectionBodyYoutubeModel,
    holder: DataBindingEpoxyModel.DataBindingHolder,
) {
    // The holder's binding must be a PriceBinding, or the cast throws ClassCastException.
    val binding = holder.dataBinding as PriceBinding
    val rootView = binding.rootLayout
    val webViewModel = youtubeWebViewWithUrlStore.find(model.id())
    // Reuses the WebView registered under this model id, so rebinding does not reload the page.
    // A model bound again without an unbind step (its data changed) still holds the view; a view
    // left in another holder is moved from it, because addView fails on a view that has a parent.
    if (webViewModel != null) {
        // The registry entry pairs the WebView with the URL it was created for. Only the view is
        // used here.
        val webView = webViewModel.first
        if (webView.parent !== rootView) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            rootView.addView(webView)
        }
    } else {
        // A new WebView is created only when the id has no entry. JavaScript is enabled before
        // loadUrl so the embedded player page can run.
        val webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = AssetLoaderWebViewClient(context)
            loadUrl(model.url)
            webChromeClient = FullScreenWebChromeClient(delegate)
        }
        youtubeWebViewWithUrlStore.register(model.id(), webView to model.url)
        rootView.addView(webView)
    }
}

/**
 * Leaves the registry entry in place, so the page keeps its loaded state for the next bind. If no
 * view is registered for the id, nothing happens.
 */
private fun unbindYoutubeWebView(
    youtubeWebViewWithUrlStore: ViewRegistry,
    model: SectionBodyYoutubeModel,
    holder: DataBindingEpoxyModel.DataBindingHolder,
) {
    val webViewModel = youtubeWebViewWithUrlStore.find(model.id())
    if (webViewModel != null) {
        val binding = holder.dataBinding as PriceBinding
        val rootView = binding.rootLayout
        rootView.removeView(webViewModel.first)
    }
}
