/*
 * Tracks selected content ids in one mutable list for each ContentType. toggle adds or removes an
 * id, while isSelected and hasSelection answer queries against the same lists. Because it
 * implements Serializable, an instance and all its lists can be serialized together.
 */
package jp.miratia.kinarinoapp.view.mypocket.create

import java.io.Serializable

class SelectedMyPocketContents : Serializable {

  /**
   * Each list keeps ids in the order they were toggled on, and toggle never adds an id that is
   * already present.
   */
  private val pressIds = mutableListOf<Int>()
  private val magazineIds = mutableListOf<Int>()
  private val movieContentIds = mutableListOf<Int>()
  private val itemSkuIds = mutableListOf<Int>()
  private val salonPressIds = mutableListOf<Int>()
  private val salonMagazineIds = mutableListOf<Int>()
  private val youtubeContentIds = mutableListOf<Int>()

  /**
   * For example, toggle(Press, 5) twice leaves pressIds as [5] and then []. remove with an Int
   * argument removes by value here, not by index.
   */
  fun toggle(contentType: ContentType, contentId: Int) {
    // This when is an expression, so a new ContentType fails to compile until it is mapped here
    // and in isSelected.
    val list = when (contentType) {
      ContentType.Press -> pressIds
      ContentType.Magazine -> magazineIds
      ContentType.MovieContent -> movieContentIds
      ContentType.ItemSku -> itemSkuIds
      ContentType.SalonPress -> salonPressIds
      ContentType.SalonMagazine -> salonMagazineIds
      ContentType.YoutubeContent -> youtubeContentIds
    }
    if (list.contains(contentId)) list.remove(contentId) else list.add(contentId)
  }

  /**
   * Each getter returns the backing list itself, not a copy, so a later toggle is visible through
   * a list already obtained.
   */
  fun getItemSkuIds(): List<Int> = itemSkuIds

  fun getMagazineIds(): List<Int> = magazineIds

  fun getMovieContentIds(): List<Int> = movieContentIds

  fun getPressIds(): List<Int> = pressIds

  fun getSalonMagazineIds(): List<Int> = salonMagazineIds

  fun getSalonPressIds(): List<Int> = salonPressIds

  fun getYoutubeContentIds(): List<Int> = youtubeContentIds

  fun isSelected(type: ContentType, id: Int): Boolean = when (type) {
    ContentType.Press -> pressIds.contains(id)
    ContentType.Magazine -> magazineIds.contains(id)
    ContentType.MovieContent -> movieContentIds.contains(id)
    ContentType.ItemSku -> itemSkuIds.contains(id)
    ContentType.SalonPress -> salonPressIds.contains(id)
    ContentType.SalonMagazine -> salonMagazineIds.contains(id)
    ContentType.YoutubeContent -> youtubeContentIds.contains(id)
  }

  /**
   * Returns false only when all seven lists are empty.
   */
  fun hasSelection(): Boolean = pressIds.isNotEmpty() ||
      magazineIds.isNotEmpty() ||
      movieContentIds.isNotEmpty() ||
      itemSkuIds.isNotEmpty() ||
      salonPressIds.isNotEmpty() ||
      salonMagazineIds.isNotEmpty() ||
      youtubeContentIds.isNotEmpty()

  enum class ContentType {
    Press,
    Magazine,
    MovieContent,
    ItemSku,
    SalonPress,
    SalonMagazine,
    YoutubeContent
  }
}
