/*
 * Binds reading-list view states onto generated view bindings: bookmark buttons, a rich medium
 * card, a count label and a search input. Each bookmark binder shows the count, icon and tint from
 * a BookmarkViewState. Each one also routes clicks and long-clicks to a delegate, passing both the
 * element state and the bookmark state. The search input works the other way: typed text is
 * written back into viewState.searchState.text, and the clear icon is kept visible only while that
 * text is non-empty.
 */
package app.common2

import android.text.Editable
import android.text.TextWatcher
import app.R
import app.binding.visibility.setVisibleOrGone
import app.databinding.CardItemBinding3
import app.databinding.IconLabelBinding
import app.databinding.SearchInputBinding
import app.databinding.SimpleIconTextBinding
import app.databinding.TextItemBinding
import jp.miratia.component.core.util.HiraginoSansWeight
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.kinarinoapp.view.readingsrich.ReadingsRichView
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import reading.ReadingBookmarkButtonDelegate
import search.SearchViewState

fun IconLabelBinding.bindBookmarkState(bookmarkViewState: BookmarkViewState) {
    label.setCompactCount(bookmarkViewState.bookmarksCount)
    label.setTextColorRes(bookmarkViewState.backgroundColorRes)

    icon.setImageResource(bookmarkViewState.bookmarkIconRes)
    icon.setTintColor(bookmarkViewState.bookmarkColorRes)
}

fun IconLabelBinding.bindElementWithDelegate(
    elementViewState: ReadingListElementViewState,
    bookmarkViewState: BookmarkViewState,
    delegate: ReadingBookmarkButtonDelegate?
) {

    // With no delegate, neither listener is set here, so any listeners the root already had stay
    // as they were; only the bookmark display is refreshed.
    if (delegate != null) {
        root.setOnClickListener {
            delegate.onBookmarkClick(
                elementViewState,
                bookmarkViewState
            )
        }

        // The lambda's result is whatever onBookmarkLongClick returns, and the long-click listener
        // reports that value as whether the event was consumed.
        root.setOnLongClickListener {
            delegate.onBookmarkLongClick(
                elementViewState,
                bookmarkViewState
            )
        }
    }
    bindBookmarkState(bookmarkViewState)
}

fun CardItemBinding3.bindRichMediumItem(
    viewState: ReadingListElementViewState.Rich.Medium,
    bookmarkViewState: BookmarkViewState,
    delegate: ReadingsRichView
) {
    // Tapping the whole card opens the reading, separate from the bookmark button wired below.
    root.setOnClickListener {
        // The card tap and the bookmark button both receive the same viewState and
        // bookmarkViewState pair.
        delegate.onReadingClick(
            viewState,
            bookmarkViewState
        )
    }

    imageView.loadImage(viewState.imageUrl)
    // titleView and dividerView get opposite values of isWideLayout, so a wide card uses the title
    // and a narrow card uses the divider.
    titleView.setVisibleOrGone(viewState.isWideLayout)
    titleView.text = viewState.labelTitle
    dividerView.setVisibleOrGone(!viewState.isWideLayout)
    subtitleView.maxLines = viewState.titleMaxLines
    subtitleView.text = viewState.title
    badgeView.setVisibleOrGone(viewState.isAd)
    footerView.text = viewState.userName
    // The ReadingsRichView delegate is passed where a ReadingBookmarkButtonDelegate is required,
    // so the same object handles both card taps and bookmark taps.
    includedBinding.bindElementBookmarkButton(
        viewState,
        bookmarkViewState,
        delegate
    )
}

/**
 * Does the same as bindElementWithDelegate, but the delegate is non-null, so both listeners are
 * always set.
 */
fun SimpleIconTextBinding.bindElementBookmarkButton(
    elementViewState: ReadingListElementViewState,
    bookmarkViewState: BookmarkViewState,
    delegate: ReadingBookmarkButtonDelegate
) {
    root.setOnClickListener {
        delegate.onBookmarkClick(elementViewState, bookmarkViewState)
    }

    root.setOnLongClickListener {
        delegate.onBookmarkLongClick(elementViewState, bookmarkViewState)
    }

    textView.setCompactCount(bookmarkViewState.bookmarksCount)
    textView.setTextColorRes(bookmarkViewState.backgroundColorRes)

    iconView.setImageResource(bookmarkViewState.bookmarkIconRes)
    iconView.setTintColor(bookmarkViewState.bookmarkColorRes)
}

fun TextItemBinding.bindCountText(
    text: Int,
) {
    // The count is written as a plain decimal string, so 12 shows as "12".
    titleView.text = text.toString()
    titleView.setHiraginoWeight(HiraginoSansWeight.W4)
}

fun SearchInputBinding.setup(viewState: SearchViewState) {
    // A null search text is treated as empty, so the field starts blank and the clear icon starts
    // hidden.
    val text = viewState.searchState.text ?: ""

    // The text is set before the watcher is added, so this initial value does not go back through
    // applySearchText.
    editText.setText(text)

    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            applySearchText(viewState, s.toString())
        }
    })

    imageView.setVisibleOrGone(text.isNotEmpty())
    imageView.setTintColor(R.color.text_secondary)

    // A tap first stores "" and hides the icon. clear() then fires afterTextChanged, which applies
    // "" a second time with the same result.
    imageView.setOnClickListener {
        applySearchText(viewState, "")
        editText.text.clear()
    }
}

/**
 * Keeps the icon and the stored text in step: "ab" shows the icon and stores "ab", while "" hides
 * the icon and stores "".
 */
private fun SearchInputBinding.applySearchText(viewState: SearchViewState, text: String) {
    imageView.setVisibleOrGone(text.isNotEmpty())
    viewState.searchState.text = text
}
