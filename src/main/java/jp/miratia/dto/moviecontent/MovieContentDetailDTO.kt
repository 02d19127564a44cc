/*
 * Models a movie content detail response, using Moshi names for the snake_case keys, and combines
 * a recipe-style step list, a teacher profile and footer sections for an infinite-scrolling page.
 * Footer sections form a sealed hierarchy of movie lists, link lists and an Undefined case. Each
 * process step may carry an image or movie attachment with its own aspect ratio.
 */
package jp.miratia.dto.moviecontent

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.DecoratableFontWeightTextDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.LinkWithImageListItemDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class MovieContentDetailDTO(
  @Json(name = "list_item") val listItem: MovieContentListItemDTO?,
  val point: List<DecoratableFontWeightTextDTO>? = null,
  val ingredients: Ingredients? = null,
  val processes: List<Process>? = null,
  val teacher: Teacher,
  @Json(name = "footer_contents") val footerContents: List<FooterContent> = emptyList(),
  val catalyst: CatalystTrackStateDTO,
  @Json(name = "is_last_page") override val isLastPage: Boolean
) : InfiniteScrollingDTO {

  /**
   * Always true whatever the fields hold, so the infinite-scrolling contract never treats a detail
   * page as empty; only isLastPage changes paging.
   */
  override val hasContents: Boolean
    get() = true

  /**
   * Takes the title of the first MovieContents footer and skips Links and Undefined entries; for
   * example, [Links, MovieContents titled A] gives A, and a list with no MovieContents gives null.
   */
  val footerMovieContentsTitle: String?
    get() = footerContents.filterIsInstance<FooterContent.MovieContents>().firstOrNull()?.title

  sealed class FooterContent {
    abstract val title: String
    abstract val isContentsEmpty: Boolean

    data class MovieContents(
      override val title: String,
      val contents: List<MovieContentWithCatalystTrackActionDTO>
    ) : FooterContent() {
      override val isContentsEmpty: Boolean
        get() = contents.isEmpty()
    }

    data class Links(
      override val title: String,
      val contents: List<LinkWithImageListItemDTO>
    ) : FooterContent() {
      override val isContentsEmpty: Boolean
        get() = contents.isEmpty()
    }

    /**
     * Carries no list and always reports its contents as empty, so callers that check
     * isContentsEmpty skip it like an empty section.
     */
    object Undefined : FooterContent() {
      override val title: String
        get() = ""

      override val isContentsEmpty: Boolean
        get() = true
    }
  }

  data class Process(
    val caption: String,
    val number: String,
    val attachment: Attachment? = null,
    val description: List<DecoratableFontWeightTextDTO>
  ) {

    /**
     * Both kinds expose url and aspectRatio, so a view can be sized before the code checks whether
     * it is an image or a movie.
     */
    sealed class Attachment {
      abstract val url: String
      abstract val aspectRatio: Float

      data class Image(
        override val url: String,
        override val aspectRatio: Float
      ) : Attachment()

      data class Movie(
        override val url: String,
        override val aspectRatio: Float
      ) : Attachment()
    }
  }

  data class Ingredients(
    val amount: String,
    val ingredient: List<DecoratableFontWeightTextDTO>
  )

  data class Teacher(
    val id: Int,
    val name: String,
    val title: String,
    @Json(name = "image_url") val imageUrl: String,
    val introduction: List<DecoratableTextDTO.Normal>
  ) : Serializable {
    /**
     * Returns false for whitespace-only titles as well as empty ones.
     */
    val shouldDisplayTitle: Boolean
      get() = title.isNotBlank()
  }
}
