/*
 * Extension functions on TextView that set typeface, colors, sizes, strike-through and
 * backgrounds, and build spanned text from lists of segment DTOs. Most span builders make two
 * passes: they concatenate every segment's text into one string, then walk the same list again
 * with a running offset to attach LinkSpan, StyleSpan or ForegroundColorSpan over each segment's
 * range. They then assign the text and install HTMLLinkishMovementMethod. Text sizing goes through
 * setClampedTextSize, which combines the system font scale with a stored user scale. The one-line
 * functions near the end forward to earlier ones under other names.
 */
@file:JvmName("TextViewExtensions")
@file:JvmMultifileClass

package app.common2

import app.binding.visibility.setVisibleOrGone
import android.graphics.Paint
import android.graphics.Typeface
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.widget.TextView
import kotlin.math.roundToInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.core.graphics.toColorInt
import app.link.TextLinkDelegate
import app.model.content.SectionBodyText
import app.span.LinkSpan
import jp.miratia.component.core.util.DpConverter
import jp.miratia.component.core.util.HiraginoFontLoader
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.component.core.util.htmllinkis.HTMLLinkishMovementMethod
import jp.miratia.dto.core.ConstellationDTO
import jp.miratia.dto.core.DecoratableFontWeightTextDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.item.MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO.OutfitTab
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.extension.setBackgroundDrawableRes
import jp.miratia.kinarinoapp.view.util.CenteredImageSpan
import jp.miratia.repository.core.SecurePreferences

/**
 * The style is NORMAL, so the weight comes from the loaded typeface alone; turning off font
 * padding drops the extra top and bottom space TextView adds around the glyphs.
 */
fun TextView.setHiraginoWeight(weight: HiraginoSansWeight) {
    setTypeface(HiraginoFontLoader.getHiraginoTypeface(context, weight), Typeface.NORMAL)
    includeFontPadding = false
}
/**
 * The color must come without "#", e.g. "FF0000" becomes "#FF0000"; toColorInt throws
 * IllegalArgumentException for text it cannot parse.
 */
fun TextView.setTextColorHex(color: String) {
    "#$color".toColorInt().also {
        setTextColor(it)
    }
}
fun TextView.setTextSizeSp(sizeSp: Int) {
    setTextSize(COMPLEX_UNIT_SP, sizeSp.toFloat())
}
/**
 * Null becomes an empty string; the underline spans the whole text with flags 0.
 */
fun TextView.setUnderlinedText(text: String?) {
    setText(SpannableString(text.orEmpty()).apply { setSpan(UnderlineSpan(), 0, this.length, 0) })
}
fun TextView.setUnderlinableText(text: String, underlined: Boolean) {
    if (underlined) {
        setUnderlinedText(text)
    } else {
        this.text = text
    }
}
/**
 * A null or unknown name leaves the current text color unchanged; "red" and "alertColor" resolve
 * to the same resource.
 */
fun TextView.setTextColorByName(name: String?) {
    val colorRes = when (name) {
        "red" -> R.color.m0822b8
        "blue" -> R.color.m0614f0
        "navy" -> R.color.m0124f9
        "black" -> R.color.m212121
        "alertColor" -> R.color.m0822b8
        else -> null
    }
    colorRes?.let {
        setTextColor(ContextCompat.getColor(context, it))
    }
}
/**
 * Sets or clears only the strike-through bit and keeps every other paint flag as it was.
 */
fun TextView.setStrikeThrough(isStrikeThrough: Boolean) {
    if (isStrikeThrough) {
        paint.flags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paint.flags = paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
    }
}
/**
 * Every non-null compound drawable gets the same bounds, converted from the dp width and height;
 * null slots stay null. Bounds must be set here because setCompoundDrawables draws with each
 * drawable's existing bounds.
 */
fun TextView.setCompoundDrawableBounds(width: Int, height: Int) {
    val resizedDrawableList = compoundDrawablesRelative.map {
        it?.apply {
            setBounds(0, 0, DpConverter.dpToPx(context, width), DpConverter.dpToPx(context, height))
        }
    }
    setCompoundDrawables(
        resizedDrawableList[0],
        resizedDrawableList[1],
        resizedDrawableList[2],
        resizedDrawableList[3]
    )
}
/**
 * Counts from 1000 up keep one decimal: 1234 gives 12.34, rounded to 12, then 1.2, shown as
 * "1.2k"; 12500 gives "12.5k"; 1000 gives "1.0k"; 999 stays "999".
 */
fun TextView.setCompactCount(count: Int) {
    text = if (count >= 1000) {
        "${(count / 100f).roundToInt() / 10f}k"
    } else {
        "$count"
    }
}
/**
 * Both states change the label prefix, text color and background together, using the same color
 * and drawable resources as setWrappingStatus.
 */
fun TextView.setMessageCardStatus(selected: Boolean) {
    if (selected) {
        text = "○ メッセージカード"
        setTextColor(ContextCompat.getColor(context, R.color.m0827be))
        background = ContextCompat.getDrawable(context, R.drawable.i0c6)
    } else {
        text = "- メッセージカード"
        setTextColor(ContextCompat.getColor(context, R.color.mffffff))
        background = ContextCompat.getDrawable(context, R.drawable.i0c5)
    }
}
fun TextView.setWrappingStatus(selected: Boolean) {
    if (selected) {
        text = "○ ラッピング"
        setTextColor(ContextCompat.getColor(context, R.color.m0827be))
        background = ContextCompat.getDrawable(context, R.drawable.i0c6)
    } else {
        text = "- ラッピング"
        setTextColor(ContextCompat.getColor(context, R.color.mffffff))
        background = ContextCompat.getDrawable(context, R.drawable.i0c5)
    }
}
/**
 * A null list leaves the text as it is, and elements of any other type are skipped. An empty list
 * sets empty text.
 */
fun TextView.setRichSegments(segments: List<*>?) {
    if (segments == null) return

    // The color is read before the text is replaced, so links take the view's current text color.
    val clickColor = currentTextColor
    val builder = SpannableStringBuilder()
    // This is the last index; an empty list gives -1, which no index matches.
    val magicNumber = segments.size - 1
    segments.forEachIndexed { index, segment ->
        when (segment) {
            is SectionBodyText.PlainText -> builder.append(segment.text)
            // The press body's text rows hand their segments as plain strings.
            is String -> builder.append(segment)
            is SectionBodyText.ClickableText -> {
                // The span covers exactly this segment's range, measured around the append.
                val start = builder.length
                builder.append(segment.text)
                val end = builder.length

                builder.setSpan(
                    LinkSpan(
                        color = clickColor,
                        listener = object : LinkSpan.Listener {
                            override fun onLinkClick() {
                                segment.action.invoke()
                            }
                        },
                        underlined = true
                    ),
                    start,
                    end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // A space follows a clickable segment only when it is the last one; with
                // EXCLUSIVE_EXCLUSIVE flags the space lies outside the link range.
                if (index == magicNumber) {
                    builder.append(" ")
                }
            }
        }
    }

    text = builder

    // The movement method is replaced only when it is not already an HTMLLinkishMovementMethod.
    if (movementMethod !is HTMLLinkishMovementMethod) {
        movementMethod = HTMLLinkishMovementMethod.getInstanceLazy()
    }
}
/**
 * Fills the string resource's four arguments in this order: start month, start day, end month, end
 * day.
 */
fun TextView.setConstellationPeriod(dto: ConstellationDTO) {
    text = context.getString(
        R.string.text_period_date,
        dto.startMonth,
        dto.startDay,
        dto.endMonth,
        dto.endDay
    )
}
/**
 * The exclusive flags keep text appended after a bold segment from taking on the bold style.
 */
fun TextView.setBoldSegments(texts: List<DecoratableFontWeightTextDTO>) {
    val builder = SpannableStringBuilder()
    texts.forEach {
        if (it.isBold) {
            val start = builder.length
            builder.append(it.text)
            val end = builder.length
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else builder.append(it.text)
    }
    text = builder
}
/**
 * A null list produces empty text, but the movement method is still installed.
 */
fun TextView.setDecoratedTexts(texts: List<DecoratableTextDTO>?, delegate: TextLinkDelegate?) {
    var position = 0
    val s = StringBuilder()
    texts?.forEach {
        s.append(it.text)
    }
    val spannableString = SpannableString(s)
    texts?.forEach {
        // A blank color falls back to the view's current color; otherwise it is hex without "#".
        // It is chosen before the type switch, so links and plain text both use it.
        val spanColor = if (it.color.isBlank()) currentTextColor else "#${it.color}".toColorInt()
        val isBold = if (it is DecoratableTextDTO.Rich) it.isBold else false
        // Every type, including unknown ones, advances the offset by the segment's length, so
        // later spans stay aligned with the concatenated string.
        when (it.type) {
            is DecoratableTextDTO.Type.Link -> {
                spannableString.setSpan(
                    LinkSpan(
                        color = spanColor,
                        listener = object : LinkSpan.Listener {
                            override fun onLinkClick() {
                                // Each listener captures its own segment; with a null delegate the
                                // click does nothing.
                                delegate?.onLinkClick(it.url, it.catalyst)
                            }
                        },
                        underlined = (it.type as DecoratableTextDTO.Type.Link).enableUnderline,
                        bold = isBold
                    ),
                    position,
                    position + it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                position += it.text.length
            }
            is DecoratableTextDTO.Type.Text -> {
                // Text segments get a color span and, when Rich and bold, a bold span, over the
                // same range.
                if (isBold) {
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        position,
                        position + it.text.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                spannableString.setSpan(
                    ForegroundColorSpan(spanColor),
                    position,
                    position + it.text.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                position += it.text.length
            }
            else -> position += it.text.length
        }
    }
    text = spannableString
    movementMethod = HTMLLinkishMovementMethod.getInstanceLazy()
}
/**
 * Unlike setDecoratedTexts, links always use linkSpanColor and are always underlined. Text
 * segments get bold only, with no color span, so they keep the view's color.
 */
fun TextView.setLinkedTextsWithColor(texts: List<DecoratableTextDTO>, delegate: TextLinkDelegate, linkSpanColor: Int) {
    var position = 0
    val s = StringBuilder()
    texts.forEach {
        s.append(it.text)
    }
    val spannableString = SpannableString(s)
    texts.forEach {
        val isBold = if (it is DecoratableTextDTO.Rich) it.isBold else false
        when (it.type) {
            is DecoratableTextDTO.Type.Link -> {
                spannableString.setSpan(
                    LinkSpan(
                        color = linkSpanColor,
                        listener = object : LinkSpan.Listener {
                            override fun onLinkClick() {
                                delegate.onLinkClick(it.url, it.catalyst)
                            }
                        },
                        underlined = true,
                        bold = isBold
                    ),
                    position,
                    position + it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                position += it.text.length
            }
            is DecoratableTextDTO.Type.Text -> {
                if (isBold) {
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        position,
                        position + it.text.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                position += it.text.length
            }
            else -> position += it.text.length
        }
    }
    text = spannableString
    movementMethod = HTMLLinkishMovementMethod.getInstanceLazy()
}
/**
 * The icon span covers index 0, the first of two leading spaces, and the second space separates
 * the icon from the text. When there is no resource id or it does not resolve, plain text is
 * shown. The tint is a color resource id.
 */
fun TextView.setIconText(text: String, drawableStart: Int?, drawableWidth: Int, drawableHeight: Int, drawableTint: Int?) {
    val spacing = "  "
    val iconDrawable = drawableStart?.let {
        ResourcesCompat.getDrawable(resources, it, context.theme)?.apply {
            setBounds(0, 0, DpConverter.dpToPx(context, drawableWidth), DpConverter.dpToPx(context, drawableHeight))
            if (drawableTint != null) setTint(ResourcesCompat.getColor(resources, drawableTint, context.theme))
        }
    }
    if (iconDrawable != null) {
        val span = CenteredImageSpan(iconDrawable)
        // The drawable's bounds are set from the dp size above, so the span draws it at that size.
        val ssb = SpannableStringBuilder("$spacing$text").apply {
            setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        this.text = ssb
    } else {
        this.text = text
    }
}
/**
 * Only link segments get spans, in the view's current color and with a null catalyst. Text and
 * undefined segments only move the offset, which advances after the when for every segment.
 */
fun TextView.setIntroductionText(introduction: List<DecoratableTextDTO>, delegate: TextLinkDelegate) {
    var position = 0
    val s = StringBuilder()
    introduction.forEach {
        s.append(it.text)
    }
    val spannableString = SpannableString(s)
    introduction.forEach {
        when (it.type) {
            is DecoratableTextDTO.Type.Link -> {
                // This when covers both the Normal and Rich variants, so only Rich segments can
                // make a link bold.
                val isBold = when (it) {
                    is DecoratableTextDTO.Normal -> false
                    is DecoratableTextDTO.Rich -> it.isBold
                }
                spannableString.setSpan(
                    LinkSpan(
                        color = currentTextColor,
                        listener = object : LinkSpan.Listener {
                            override fun onLinkClick() {
                                delegate.onLinkClick(it.url, null)
                            }
                        },
                        underlined = true,
                        bold = isBold
                    ),
                    position,
                    position + it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            is DecoratableTextDTO.Type.Text -> Unit
            is DecoratableTextDTO.Type.Undefined -> Unit
        }
        position += it.text.length
    }
    text = spannableString
    movementMethod = HTMLLinkishMovementMethod.getInstanceLazy()
}
fun TextView.setBoldStyle(isBold: Boolean) {
    setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
}
/**
 * Every link, the last included, is followed by "\n", so the text ends with a line break. Each
 * span covers the link text but not its line break.
 */
fun TextView.setSubProfileLinks(links: List<PressDetailDTO.SubProfile.Link>, delegate: TextLinkDelegate) {
    var position = 0
    val s = StringBuilder()
    links.forEach {
        s.append("${it.text}\n")
    }
    val spannableString = SpannableString(s)
    links.forEach {
        spannableString.setSpan(
            LinkSpan(
            color = currentTextColor,
            listener = object : LinkSpan.Listener {
                override fun onLinkClick() {
                    delegate.onLinkClick(it.url, it.catalyst)
                }
            },
            underlined = true
            ),
            position,
            position + it.text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Skips the line break appended after each link
        position += it.text.length + 1
    }
    text = spannableString
    movementMethod = HTMLLinkishMovementMethod.getInstanceLazy()
}
fun TextView.setIntText(num: Int) {
    this.text = num.toString()
}
/**
 * An unknown state leaves color and background unchanged; "pending" and "ready" share the same
 * pair.
 */
fun TextView.setOrderStateStyle(orderState: String) {
    when (orderState) {
        "pending" -> Pair(R.color.m0822b8, R.drawable.i0ca)
        "canceled" -> Pair(R.color.m1f4e5f, R.drawable.i0cb)
        "ready" -> Pair(R.color.m0822b8, R.drawable.i0ca)
        "shipped" -> Pair(R.color.m0d3015, R.drawable.i0cc)
        else -> null
    }?.let { (textColor, background) ->

        setTextColor(ContextCompat.getColor(context, textColor))

        this.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, background)
    }
}
/**
 * For Night the background is always set, but the text color changes only when boldText is true;
 * otherwise it keeps its previous color. For other tabs, boldText picks both background and color.
 */
fun TextView.setOutfitTabStyle(outfitTab: OutfitTab, boldText: Boolean) {
    when (outfitTab) {
        OutfitTab.Night -> {
            setBackgroundDrawableRes(R.drawable.i0bb)
            if (boldText) {
                setTextColor(ContextCompat.getColor(context, R.color.m212121))
            }
        }
        else -> {
            if (boldText) {
                setBackgroundDrawableRes(R.drawable.i0b5)
                this.setTextColor(ContextCompat.getColor(context, R.color.mfafafa))
            } else {
                setBackgroundDrawableRes(R.drawable.i0b1)
                this.setTextColor(ContextCompat.getColor(context, R.color.m212121))
            }
        }
    }
}
/**
 * Duration is treated as milliseconds and truncated to whole seconds: 125400 gives 125 s, shown as
 * 2 minutes and 5 seconds.
 */
fun TextView.setDurationText(duration: Int) {
    val totalSeconds = duration / 1000
    this.text = context.getString(R.string.audio_duration, totalSeconds / 60, totalSeconds % 60)
}
fun TextView.setResponsiveTextLayout(isSingleBook: Boolean) {
    // Visibility is applied first, so it changes even when display metrics are unavailable.
    this.setVisibleOrGone(isSingleBook)
    val displayMetrics = context?.resources?.displayMetrics ?: return
    // Width in dp, e.g. 1080 px at density 3.0 gives 360 dp, which falls below 375 and selects
    // 14sp with 13dp side padding.
    val dpWidth = displayMetrics.widthPixels / displayMetrics.density

    if (dpWidth >= 375f) {
        setTextSize(COMPLEX_UNIT_SP, 15f)
        val horizontalPadding = 20
        val density = displayMetrics.density
        // Padding in dp is converted to px and truncated; top is 25dp and bottom 0.
        setPadding(
            (horizontalPadding * density).toInt(),
            (25 * density).toInt(),
            (horizontalPadding * density).toInt(),
            (0 * density).toInt()
        )
    } else {
        setTextSize(COMPLEX_UNIT_SP, 14f)
        val horizontalPadding = 13
        val density = displayMetrics.density
        setPadding(
            (horizontalPadding * density).toInt(),
            (25 * density).toInt(),
            (horizontalPadding * density).toInt(),
            (0 * density).toInt()
        )
    }
}
/**
 * No limits apply, so the size grows with the font scale and the user scale.
 */
fun TextView.setScaledTextSize(baseSize: Float) {
    setClampedTextSize(baseSize = baseSize, maxSize = null, minSize = null)
}
/**
 * Result in px = baseSize × (systemScale + userScale − 1) × density. The two scales are added, not
 * multiplied. The limits are compared before density is applied, in the same units as baseSize.
 */
fun TextView.setClampedTextSize(baseSize: Float,maxSize: Float?,minSize: Float?) {
    val baseDensity = context.resources.displayMetrics.density
    val baseScale = try {
        // A missing setting or a non-positive value falls back to a scale of 1.
        val systemScale = Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE)
        if (systemScale <= 0f) 1f else systemScale
    } catch (e: Settings.SettingNotFoundException) { 1f }
    // The system font scale is combined with the user's text size setting
    val userScale = SecurePreferences.textSizeSharedPreference.textScale
    // Example: base 14, system 1.3, user 1.0 gives 18.2; system 1.0 with user 1.2 gives 16.8.
    var adjustedSize = baseSize * (baseScale + userScale - 1)

    when {
        maxSize != null && minSize != null -> {
            // An inverted range leaves the size unclamped
            if (maxSize >= minSize) {
                if (adjustedSize > maxSize) adjustedSize = maxSize
                if (adjustedSize < minSize) adjustedSize = minSize
            }
        }
        maxSize != null -> if (adjustedSize > maxSize) adjustedSize = maxSize
        minSize != null -> if (adjustedSize < minSize) adjustedSize = minSize
    }

    // Setting px with plain density, not sp, keeps the system font scale from being applied a
    // second time.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustedSize * baseDensity)
}
fun TextView.setMaxTextSize(baseSize: Float, maxSize: Float?) {
    setClampedTextSize(baseSize = baseSize, maxSize = maxSize, minSize = null)
}
/**
 * The first pass concatenates every variant, so offsets line up; only HighLight segments get the
 * fixed color span, while the offset advances for every segment.
 */
fun TextView.setHighlightedComment(storeComments: List<HighLightText>) {
    var position = 0
    val s = StringBuilder()
    storeComments.forEach {
        when (it) {
            is HighLightText.Normal, HighLightText.Undefined,
            is HighLightText.HighLight -> {
                s.append(it.text)
            }
        }
    }
    val spannableString = SpannableString(s)
    storeComments.forEach {
        when (it) {
            is HighLightText.Normal, HighLightText.Undefined -> Unit
            is HighLightText.HighLight -> {
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.m0822b8)),
                    position,
                    position + it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        position += it.text.length
    }
    text = spannableString
    movementMethod = HTMLLinkishMovementMethod.getInstanceLazy()
}
/**
 * Resolves the color resource id to a color int with the view's context.
 */
fun TextView.setTextColorRes(@ColorRes id: Int) {
    setTextColor(ContextCompat.getColor(context, id))
}
// Names the bindings call these adapters by.
fun TextView.scaledTextSize(baseSize: Float) = setScaledTextSize(baseSize)
fun TextView.setRelativeSize(baseSize: Float) = setScaledTextSize(baseSize)
fun TextView.bold(isBold: Boolean) = setBoldStyle(isBold)
fun TextView.setBold(isBold: Boolean) = setBoldStyle(isBold)
fun TextView.fontWeight(weight: HiraginoSansWeight) = setHiraginoWeight(weight)
fun TextView.hiraginoW(weight: HiraginoSansWeight) = setHiraginoWeight(weight)
/**
 * Unlike setTextSizeSp, this takes a Float size.
 */
fun TextView.textSize(sizeSp: Float) = setTextSize(COMPLEX_UNIT_SP, sizeSp)
fun TextView.setTitleText(title: String?) { text = title }
fun TextView.setCount(count: Int) = setCompactCount(count)
fun TextView.setTextColor(@ColorRes id: Int) = setTextColorRes(id)
fun TextView.applyTextColor(@ColorRes id: Int) = setTextColorRes(id)
/**
 * This passes a non-null list, so the null-list path of setDecoratedTexts is not reached from
 * here.
 */
fun TextView.setDecoratedText(texts: List<DecoratableTextDTO>, delegate: TextLinkDelegate?) = setDecoratedTexts(texts, delegate)
fun TextView.setTextWithLinks(texts: List<DecoratableTextDTO>, delegate: TextLinkDelegate?) = setDecoratedTexts(texts, delegate)
/**
 * Line height is given to TextViewCompat in px, so the sp value is converted with the display
 * metrics' sp scaling and rounded.
 */
fun TextView.setTextSizeWithLineHeight(sizeSp: Float, lineHeightSp: Float) {
    setTextSize(COMPLEX_UNIT_SP, sizeSp)
    TextViewCompat.setLineHeight(this, TypedValue.applyDimension(COMPLEX_UNIT_SP, lineHeightSp, resources.displayMetrics).roundToInt())
}
