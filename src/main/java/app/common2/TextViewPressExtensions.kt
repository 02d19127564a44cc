/*
 * Joins the text of every piece into one spannable string, then walks the pieces again to mark
 * them. Link pieces get a LinkSpan that calls the delegate's onTagClick with that piece's url;
 * bold plain pieces get a bold StyleSpan. A running offset keeps each span over its own piece's
 * characters. Touches go through the HTML link movement method, which is set only for the length
 * of each event.
 */
@file:JvmName("TextViewExtensions")
@file:JvmMultifileClass

package app.common2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.span.LinkSpan
import jp.miratia.component.core.util.htmllinkis.HTMLLinkishMovementMethod
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.press.PressDelegate

// The press part of TextViewExtensions: it builds once PressDelegate does.
fun TextView.setLinkedTexts(texts: List<DecoratableTextDTO>, delegate: PressDelegate) {
    val linkColor = ContextCompat.getColor(context, R.color.m0614f0)
    // Start of the current piece in the joined string. For the pieces "ab" and "cde", the spans
    // cover 0..2 and then 2..5.
    var position = 0
    val s = StringBuilder()
    texts.forEach {
        s.append(it.text)
    }
    val spannableString = SpannableString(s)
    texts.forEach { it ->
        val bold = if (it is DecoratableTextDTO.Rich) it.isBold else false
        when (it.type) {
            is DecoratableTextDTO.Type.Link -> {
                spannableString.setSpan(
                    LinkSpan(
                        color = linkColor,
                        listener = object : LinkSpan.Listener {
                            override fun onLinkClick() {
                                delegate.onTagClick(it.url)
                            }
                        },
                        underlined = false,
                        bold = bold
                    ),
                    position,
                    position + it.text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                position += it.text.length
            }
            is DecoratableTextDTO.Type.Text -> {
                // A plain piece that is not bold gets no span; only the offset moves past it.
                if (bold) {
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        position,
                        position + it.text.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                position += it.text.length
            }
            else -> Unit
        }
    }
    text = spannableString
    // The movement method is attached only while a touch is handled
    setOnTouchListener { v, event ->
        if (v is TextView) {
            val tv = v as TextView
            val movementMethod = HTMLLinkishMovementMethod.getInstanceLazy()
            tv.movementMethod = movementMethod
            val sp = tv.text as Spannable
            val handled = movementMethod.onTouchEvent(tv, sp, event)
            tv.movementMethod = null
            // Returning false lets a touch outside any link reach the view's own touch handling.
            handled
        } else {
            false
        }
    }
}
