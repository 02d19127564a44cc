/*
 * TextView helpers for bound attributes. setDecoratedText joins a list of text pieces into one
 * SpannableString and styles each piece by its offset. Link pieces become clickable LinkSpans that
 * call back into a TextLinkDelegate. The text-size functions scale a base sp size by the system
 * font scale plus the app's own text scale preference, optionally clamp the result, and set it in
 * pixels. The rest map a name to a gravity and toggle bold.
 */
@file:JvmName("TextViewExt")

package app.binding.visibility

import android.graphics.Typeface
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.graphics.toColorInt
import app.link.TextLinkDelegate
import app.span.LinkSpan
import jp.miratia.component.core.util.htmllinkis.HTMLLinkishMovementMethod
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.repository.core.SecurePreferences

internal fun TextView.setDecoratedText(
    texts: List<DecoratableTextDTO>,
    delegate: TextLinkDelegate,
) {
    // All pieces are joined first so that spans can then be laid over the combined text by offset.
    val builder = StringBuilder()
    texts.forEach {
        builder.append(it.text)
    }
    val spannable = SpannableString(builder)
    // index is the start of the current piece in the joined text, and every branch must advance it
    // by the piece length. For example, "Hi " followed by the link "here" puts the link at 3..7.
    var index = 0
    texts.forEach {
        // A blank color keeps the view's current color. Otherwise the color is a hex value without
        // '#', parsed by toColorInt.
        val textColorInt = if (it.color.isBlank()) {
            currentTextColor
        } else {
            "#${it.color}".toColorInt()
        }
        val isBold =
            when (it) {
                is DecoratableTextDTO.Rich -> it.isBold
                else -> false
            }
        when (it.type) {
            is DecoratableTextDTO.Type.Link -> {
                spannable.setSpan(
                    LinkSpan(
                        color = textColorInt,
                        listener = object : LinkSpan.Listener {
                            override fun onLinkClick() {
                                delegate.onLinkClick(it.url, it.catalyst)
                            }
                        },
                        underlined = true,
                        bold = isBold,
                    ),
                    index,
                    index + it.text.length,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                index += it.text.length
            }

            is DecoratableTextDTO.Type.Text -> {
                if (isBold) {
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        index,
                        index + it.text.length,
                        SpannableString.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                spannable.setSpan(
                    ForegroundColorSpan(textColorInt),
                    index,
                    index + it.text.length,
                    SpannableString.SPAN_INCLUSIVE_INCLUSIVE
                )
                index += it.text.length
            }

            is DecoratableTextDTO.Type.Undefined -> index += it.text.length
        }
    }
    text = spannable
    // The movement method routes touches to the LinkSpans.
    movementMethod = HTMLLinkishMovementMethod.getInstanceLazy()
}

internal fun TextView.setGravityByName(pattern: String) {
    // Unknown names, including different casing, fall back to NO_GRAVITY.
    gravity = when (pattern) {
        "top" -> Gravity.TOP
        "center" -> Gravity.CENTER
        "bottom" -> Gravity.BOTTOM
        "start" -> Gravity.START
        "end" -> Gravity.END
        "center_horizontal" -> Gravity.CENTER_HORIZONTAL
        "center_vertical" -> Gravity.CENTER_VERTICAL
        else -> Gravity.NO_GRAVITY
    }
}

internal fun TextView.setBoldStyle(isBold: Boolean) {
    setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}

internal fun TextView.setScaledTextSize(baseSizeSp: Float) {
    setScaledTextSizeClamped(baseSizeSp, null, null)
}

internal fun TextView.setScaledTextSizeClamped(
    baseSizeSp: Float,
    maxSp: Float?,
    minSp: Float?,
) {
    val density = context.resources.displayMetrics.density
    // A missing or non-positive font_scale is treated as 1.
    val systemScale = try {
        val value = Settings.System.getFloat(context.contentResolver, "font_scale")
        if (value <= 0f) 1f else value
    } catch (e: Settings.SettingNotFoundException) {
        1f
    }
    // The two scales add rather than multiply: a system scale of 1.3 and an app scale of 1.2 give
    // 1.5.
    val userA11yScale = systemScale + (SecurePreferences
        .textSizeSharedPreference
        .textScale - 1)
    var scaledSp = baseSizeSp * userA11yScale
    // Worked example: 14sp × 1.5 = 21sp, a max of 18 gives 18sp, and at density 2 that becomes
    // 36px. If maxSp is below minSp, no clamping happens.
    if (maxSp != null && minSp != null) {
        if (maxSp < minSp) {
            // Inverted bounds leave the size unclamped
        } else {
            scaledSp = when {
                scaledSp <= maxSp && scaledSp >= minSp -> scaledSp
                scaledSp > maxSp -> maxSp
                scaledSp < minSp -> minSp
                else -> scaledSp
            }
        }
    } else if (maxSp != null) {
        scaledSp = if (scaledSp > maxSp) maxSp else scaledSp
    } else if (minSp != null) {
        scaledSp = if (scaledSp < minSp) minSp else scaledSp
    }
    setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSp * density)
}

internal fun TextView.setScaledTextSizeMax(
    baseSizeSp: Float,
    maxSp: Float?,
) {
    setScaledTextSizeClamped(baseSizeSp, maxSp, null)
}
