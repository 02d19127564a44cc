package genre

import jp.miratia.dto.item.GenreDTO

/**
 * Handles a tap on a genre row; the title is the section label shown above the genres, if any.
 */
interface GenreDelegate {
    fun onGenreSelected(genreDTO: GenreDTO, genreTitle: String?)
}
