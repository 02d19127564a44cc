/*
 * An Epoxy model that renders a MovieContentListItemDTO into a ContentItemBinding row, showing a
 * rounded image, title, teacher name, ad badge and bookmark icon. A tap on the root runs onClick,
 * while taps and long presses on contentLayout go to ReadingBookmarkButtonDelegate with
 * elementViewState and bookmarkViewState. All lateinit fields must be set before bind, or a tap or
 * bind throws.
 */
package app.ui.item

import app.R
import reading.ReadingBookmarkButtonDelegate
import app.binding.visibility.loadImageRadius
import app.binding.visibility.setVisibleOrGone
import app.common2.setTintColor
import app.databinding.ContentItemBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import android.view.View

abstract class MovieContentItemModel : EpoxyModelWithHolder<MovieContentItemModel.Holder>() {
  // The generated subclass's chainable setDto/setBookmarkViewState take the plain setter names.
  @set:JvmName("assignDto")
  lateinit var dto: MovieContentListItemDTO
  lateinit var readingBookmarkButtonDelegate: ReadingBookmarkButtonDelegate
  lateinit var elementViewState: ReadingListElementViewState
  @set:JvmName("assignBookmarkViewState")
  lateinit var bookmarkViewState: BookmarkViewState
  lateinit var onClick: () -> Unit

  inner class Holder : EpoxyHolder() {
    lateinit var binding: ContentItemBinding
    override fun bindView(itemView: View) {
      binding = ContentItemBinding.bind(itemView)
    }
  }

  private fun handleRootClick(v: View) {
    onClick()
  }

  private fun handleBookmarkClick(v: View) {
    readingBookmarkButtonDelegate.onBookmarkClick(elementViewState, bookmarkViewState)
  }

  private fun handleBookmarkLongClick(v: View): Boolean {
    return readingBookmarkButtonDelegate.onBookmarkLongClick(elementViewState, bookmarkViewState)
  }

  override fun bind(holder: Holder) {
    super.bind(holder)
    with(holder.binding) {
      root.setOnClickListener { handleRootClick(it) }
      // The corner radius comes from the avatar_corner_radius_16 dimension in pixels.
      imageView.loadImageRadius(dto.imageUrl, imageView.context.resources.getDimension(R.dimen.avatar_corner_radius_16))
      // The title goes into subtitleText and the teacher's name into titleText.
      subtitleText.text = dto.title
      // The badge appears only when the element is an ad.
      badgeView.setVisibleOrGone(elementViewState.isAd)
      titleText.text = dto.teacher.name
      with(contentLayout) {
        // Taps on contentLayout go to the bookmark delegate rather than to onClick.
        setOnClickListener { handleBookmarkClick(it) }
        // The delegate's Boolean is returned as is, and true consumes the long press, so no click
        // follows it.
        setOnLongClickListener { handleBookmarkLongClick(it) }
      }
      with(iconView) {
        setImageResource(bookmarkViewState.bookmarkIconRes)
        // The icon is tinted with the bookmarked colour when bookmarked and grey_400 otherwise.
        setTintColor(if (bookmarkViewState.isBookmarked) R.color.bookmarked else R.color.grey_400)
      }
    }
  }
}
