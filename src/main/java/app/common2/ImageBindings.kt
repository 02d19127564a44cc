/*
 * Extension functions for ImageView that load images, pick icons and apply tints. Most loaders
 * pass a fixed radius or placeholder to the loadImage* helpers from app.binding.visibility.
 * loadImageWithBackground and loadThumbnail build their own Glide requests through the shared
 * GlideHolder.requestManager. Each of those two attaches a listener: it clears the view background
 * when the image arrives and puts the background back when loading fails. The one-line functions
 * at the end are aliases that forward to the main functions under other names. With @file:JvmName,
 * Java code calls these as static methods of ImageBindings.
 */
@file:JvmName("ImageBindings")

package app.common2

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.visibility.loadImageDefault
import app.binding.visibility.loadImageRadius
import app.binding.visibility.loadImageRadiusPlaceholder
import app.binding.visibility.setVisibleOrGone
import app.image.GlideHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import jp.miratia.component.core.util.DpConverter
import jp.miratia.dto.itemsearch.ItemSearchSuggestItemDTO
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement

/**
 * Uses [placeholder] only when [useFallback] is 0, otherwise the no-image drawable.
 */
fun ImageView.loadImageWithPlaceholder(
    url: String?,
    radius: Float,
    placeholder: Int,
    useFallback: Int
) {
    // Only a value of exactly 0 keeps the caller's placeholder. Any other value, including
    // negatives, uses the no-image drawable. For example, useFallback = 1 ignores placeholder.
    if (useFallback == 0) {
        loadImageRadiusPlaceholder(url, radius, placeholder)
    } else {
        loadImageRadiusPlaceholder(url, radius, R.drawable.common_image_noimage)
    }
}

/**
 * Passes radius 0f and no placeholder, unlike loadImageWithRadius, which always supplies the
 * no-image drawable.
 */
fun ImageView.loadImage(url: String?) {
    loadImageRadius(url, 0f)
}

fun ImageView.loadImageWithRadius(url: String?, radius: Float) {
    loadImageRadiusPlaceholder(url, radius, R.drawable.common_image_noimage)
}

/**
 * background is a color resource, but it is read as a Drawable through ResourcesCompat.getDrawable
 * and set as the view background. The image is then drawn over it.
 */
fun ImageView.loadImageWithBackground(
    url: String?,
    radius: Float,
    placeholderRes: Int,
    @ColorRes background: Int
) {
    // Null, empty and whitespace-only URLs all take the else branch. That branch makes no network
    // request and shows placeholderRes itself.
    if (!url.isNullOrBlank()) {
        setBackground(
            ResourcesCompat.getDrawable(
                resources,
                background,
                context.theme
            )
        )
        // The background stays until the image is ready and comes back on failure.
        val listener = object : com.bumptech.glide.request.RequestListener<Drawable> {
            // Besides restoring the background, a failure switches scaleType to FIT_CENTER.
            // Returning false lets Glide go on with its own failure handling for the target.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        background,
                        context.theme
                    )
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                return false
            }

            // Returning false leaves it to Glide to put the loaded drawable into the view. This
            // callback only removes the background.
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                setBackground(null)
                return false
            }
        }
        // A radius of exactly 0 skips the RoundedCorners transform. Any other radius is truncated
        // to whole pixels: 7.9f becomes 7.
        if (radius == 0f) {
            GlideHolder.requestManager.load(url)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .listener(listener)
                .placeholder(placeholderRes)
                .into(this)
        } else {
            GlideHolder.requestManager
                .load(url)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(com.bumptech.glide.request.RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius.toInt())))
                .listener(listener)
                .placeholder(placeholderRes)
                .into(this)
        }
    } else {
        setBackground(
            ResourcesCompat.getDrawable(
                resources,
                background,
                context.theme
            )
        )
        // The placeholder resource is loaded as a Drawable model, so this branch ends with the
        // placeholder shown over the background color.
        GlideHolder.requestManager
            .load(
                ResourcesCompat.getDrawable(
                    resources,
                    placeholderRes,
                    context.theme
                )
            )
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .dontAnimate()
            .into(this)
    }
}

/**
 * dp is turned into pixels by DpConverter, and that value is the radius given to loadImageRadius.
 */
fun ImageView.loadImageWithDpRadius(url: String?, dp: Int) {
    loadImageRadius(url, DpConverter.dpToPx(context, dp).toFloat())
}

/**
 * Follows the same pattern as loadImageWithBackground, but the background color and placeholder
 * are fixed and there is no corner radius.
 */
fun ImageView.loadThumbnail(url: String?) {
    if (!url.isNullOrBlank()) {
        setBackground(
            ResourcesCompat.getDrawable(
                resources,
                R.color.common_themeBaseSubGray3,
                context.theme
            )
        )
        // The gray background stays until the image is ready and comes back on failure.
        val listener = object : com.bumptech.glide.request.RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                setBackground(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.color.common_themeBaseSubGray3,
                        context.theme
                    )
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                setBackground(null)
                return false
            }
        }
        // Int.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is decoded at its source
        // size instead of the view's size.
        GlideHolder.requestManager
            .load(url)
            .override(Int.MIN_VALUE)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .listener(listener)
            .placeholder(R.drawable.common_image_noimage)
            .into(this)
    } else {
        setBackground(
            ResourcesCompat.getDrawable(
                resources,
                R.color.common_themeBaseSubGray3,
                context.theme
            )
        )
        GlideHolder.requestManager
            .load(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.common_image_noimage,
                    context.theme
                )
            )
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .dontAnimate()
            .into(this)
    }
}

fun ImageView.loadImageSimple(url: String?) {
    loadImageDefault(url)
}

fun ImageView.setLayeredIcon(icon: RenveLiaElement.Icon) {
    // Icon.None hides the view with setVisibleOrGone(false) and loads nothing.
    when (icon) {
        is RenveLiaElement.Icon.None -> {
            setVisibleOrGone(false)
        }
        is RenveLiaElement.Icon.Web -> {
            setVisibleOrGone(true)
            // Null and empty URLs show the bundled blue circle icon. A whitespace-only URL is
            // still passed to loadImageDefault.
            if (icon.url.isNullOrEmpty()) {
                setImageResource(R.drawable.common_icon_mystore_circle_blue)
            } else {
                loadImageDefault(icon.url)
            }
        }
    }
}

fun ImageView.setTransitionIcon(dto: ItemSearchSuggestItemDTO.TransitionInfo) {
    // Undefined gives null, so setImageResource is skipped and the view keeps whatever image it
    // already had.
    when (dto) {
        is ItemSearchSuggestItemDTO.TransitionInfo.FreeWord -> R.drawable.common_icon_suggest_freeword
        is ItemSearchSuggestItemDTO.TransitionInfo.Brand -> R.drawable.common_icon_suggest_tag
        is ItemSearchSuggestItemDTO.TransitionInfo.Store -> R.drawable.common_icon_suggest_store
        is ItemSearchSuggestItemDTO.TransitionInfo.Category -> R.drawable.common_icon_sort_arrow
        is ItemSearchSuggestItemDTO.TransitionInfo.Undefined -> null
    }?.let(::setImageResource)
}


/**
 * The color resource is resolved through ContextCompat and applied with SRC_ATOP, so it recolors
 * only the drawn pixels.
 */
fun ImageView.setTintColor(@ColorRes color: Int) {
    setColorFilter(
        ContextCompat.getColor(context, color),
        android.graphics.PorterDuff.Mode.SRC_ATOP
    )
}

/**
 * "#" is prepended, so the text must be the hex digits alone: "FF0000" becomes "#FF0000".
 * Color.parseColor throws IllegalArgumentException for text it cannot parse.
 */
fun ImageView.setTintColorFromHex(rbgColorText: String) {
    setColorFilter(
        Color.parseColor("#$rbgColorText"),
        android.graphics.PorterDuff.Mode.SRC_ATOP
    )
}

// Names the bindings call these adapters by.
fun ImageView.setImageUrl(url: String?) = loadImage(url)
fun ImageView.loadImageWithDp(url: String?, dp: Int) = loadImageWithDpRadius(url, dp)
fun ImageView.setTint(@ColorRes color: Int) = setTintColor(color)
/**
 * This overload differs from loadImage(url) only by the Int parameter, which is a radius in dp
 * converted through loadImageWithDpRadius.
 */
fun ImageView.loadImage(url: String?, radiusDp: Int) = loadImageWithDpRadius(url, radiusDp)
fun ImageView.loadImageWithOption(url: String?, radiusDp: Int) = loadImageWithDpRadius(url, radiusDp)
