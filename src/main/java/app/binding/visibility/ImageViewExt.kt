/*
 * Loads images into an ImageView through the shared Glide request manager. The shorter functions
 * only fill in defaults and pass everything to two workers: loadImageRadiusFallback, which can
 * round corners, and loadImagePlaceholderFallback, which center-crops. Both paint a fallback color
 * as the view background before loading. They clear it once a drawable arrives and restore it with
 * FIT_CENTER scaling if loading fails. A null or blank URL loads the placeholder drawable instead
 * of a remote image. setImageDimmed and the setImage* aliases work on the view directly.
 */
@file:JvmName("ImageViewExt")

package app.binding.visibility

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.image.GlideHolder
import app.navigation6.ColorIds
import app.navigation6.DrawableIds
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * A radius of 0 means no corner transformation is applied further down.
 */
internal fun ImageView.loadImage(url: String?) {
    loadImageRadius(url = url, radius = 0f)
}

internal fun ImageView.loadImageRadius(url: String?, radius: Float) {
    loadImageRadiusPlaceholder(
        url = url,
        radius = radius,
        placeholderDrawableResId = DrawableIds.placeholder
    )
}

internal fun ImageView.loadImageRadiusPlaceholder(
    url: String?,
    radius: Float,
    @DrawableRes placeholderDrawableResId: Int,
) {
    loadImageRadiusFallback(
        url = url,
        radius = radius,
        placeholderDrawableResId = placeholderDrawableResId,
        fallbackColorResId = ColorIds.fallbackBackground
    )
}

@JvmName("loadImageRadiusFallbackColorResId")
fun ImageView.loadImageRadiusFallback(
    url: String?,
    radius: Float,
    @DrawableRes placeholderDrawableResId: Int,
    @ColorRes fallbackColorResId: Int,
) {
    // A null or blank URL still goes through Glide, so an earlier load on this view is replaced by
    // the placeholder rather than left running.
    if (url.isNullOrBlank()) {
        background = ResourcesCompat.getDrawable(resources, fallbackColorResId, context.theme)
        GlideHolder.requestManager
            .load(
                ResourcesCompat.getDrawable(
                    resources,
                    placeholderDrawableResId,
                    context.theme
                )
            )
            .transition((DrawableTransitionOptions.withCrossFade()))
            .dontAnimate()
            .into(this)
    } else {
        // The fallback color shows behind the placeholder while the request runs.
        background = ResourcesCompat.getDrawable(resources, fallbackColorResId, context.theme)
        // A local builder function lets both radius branches share the same listener and
        // placeholder setup.
        fun glideBuilder(): RequestBuilder<Drawable> = GlideHolder.requestManager.load(url)
            .transition((DrawableTransitionOptions.withCrossFade()))
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Removing the fallback background once the image is ready keeps it from
                    // showing around or through the loaded drawable. Returning false still lets
                    // Glide put the resource into the view.
                    background = null
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    background = ResourcesCompat.getDrawable(
                        resources,
                        fallbackColorResId,
                        context.theme
                    )
                    // FIT_CENTER applies to whatever Glide shows after the failure. Returning
                    // false leaves Glide's normal failure handling on the target in place.
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    return false
                }
            })
            .placeholder(placeholderDrawableResId)
        // The radius is in pixels and truncated by toInt, so 8.7f gives RoundedCorners(8). Exactly
        // 0f skips the transform.
        if (radius == 0f) {
            glideBuilder()
                .into(this)
        } else {
            glideBuilder()
                .apply(
                    RequestOptions()
                        .transform(
                            @Suppress("CheckResult") RoundedCorners(radius.toInt())
                        )
                )
                .into(this)
        }
    }
}

/**
 * Uses the default placeholder and fallback color, center-cropped, with no corner rounding.
 */
@JvmName("loadImageDefault")
fun ImageView.loadImageDefault(url: String?) {
    loadImagePlaceholder(url = url, placeholderDrawableResId = DrawableIds.placeholder)
}

@JvmName("loadImagePlaceholder")
fun ImageView.loadImagePlaceholder(
    url: String?,
    @DrawableRes placeholderDrawableResId: Int,
) {
    loadImagePlaceholderFallback(
        url = url,
        placeholderDrawableResId = placeholderDrawableResId,
        fallbackColorResId = ColorIds.fallbackBackground,
    )
}

@JvmName("loadImagePlaceholderFallback")
fun ImageView.loadImagePlaceholderFallback(
    url: String?,
    @DrawableRes placeholderDrawableResId: Int,
    @ColorRes fallbackColorResId: Int,
) {
    if (url.isNullOrBlank()) {
        background = ResourcesCompat.getDrawable(resources, fallbackColorResId, context.theme)
        // Unlike the radius variant, the placeholder is center-cropped here too.
        GlideHolder.requestManager
            .load(
                ResourcesCompat.getDrawable(
                    resources,
                    placeholderDrawableResId,
                    context.theme
                )
            )
            .apply(RequestOptions.centerCropTransform())
            .transition((DrawableTransitionOptions.withCrossFade()))
            .dontAnimate()
            .into(this)
    } else {
        background = ResourcesCompat.getDrawable(resources, fallbackColorResId, context.theme)
        GlideHolder.requestManager
            .load(url)
            .apply(RequestOptions.centerCropTransform())
            .transition((DrawableTransitionOptions.withCrossFade()))
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // As in loadImageRadiusFallback, success removes the fallback background and
                    // failure restores it.
                    background = null
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    background = ResourcesCompat.getDrawable(
                        resources,
                        fallbackColorResId,
                        context.theme
                    )
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    return false
                }
            })
            .placeholder(placeholderDrawableResId)
            .into(this)
    }
}

@JvmName("setImageDimmed")
internal fun ImageView.setImageDimmed(isDimmed: Boolean) {
    // When dimmed, a half-transparent light grey (alpha 128 of 255) is laid over the image. When
    // not dimmed, alpha 0 leaves the pixels unchanged.
    setColorFilter(Color.argb(if (isDimmed) 128 else 0, 204, 204, 204))
}

fun ImageView.setImageResourceId(@DrawableRes resourceId: Int) {
    setImageResource(resourceId)
}

// Names the bindings call this adapter by.
fun ImageView.setImageRes(@DrawableRes resourceId: Int) = setImageResourceId(resourceId)
fun ImageView.setIconResource(@DrawableRes resourceId: Int) = setImageResourceId(resourceId)
