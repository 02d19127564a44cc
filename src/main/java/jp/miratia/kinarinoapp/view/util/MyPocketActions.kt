/*
 * Shared selection handling for building a MyPocket. Implementers provide the
 * SelectedMyPocketContents and onFinished. The default methods turn a selected reading-list
 * element or SKU into a content type and id, pass them to toggle, then call onFinished.
 */
package jp.miratia.kinarinoapp.view.util

import jp.miratia.dto.magazine.MagazineListItemDTO.MagazineType
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents
import jp.miratia.kinarinoapp.view.mypocket.create.SelectedMyPocketContents.ContentType
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState

interface MyPocketActions {
    val myPocketContents: SelectedMyPocketContents

    fun onViewStateSelected(viewState: ReadingListElementViewState) {
        val allContentOfViewState =
            viewState.content
        // Each content state supplies its id from a different nested object. The type decides
        // which ContentType is used.
        when (allContentOfViewState) {
            is ReadingListElementViewState.ContentState.StoreLetterState -> {

            }
            is ReadingListElementViewState.ContentState.MovieContentState -> {
                myPocketContents.toggle(
                    contentType = ContentType.MovieContent,
                    contentId = allContentOfViewState.movieContent.id
                )
            }
            is ReadingListElementViewState.ContentState.MagazineState -> {
                // A magazine is recorded under a separate content type depending on whether it is
                // Salon or Normal.
                val contentType = when (allContentOfViewState.magazine.type) {
                    MagazineType.Salon ->
                        ContentType.SalonMagazine
                    MagazineType.Normal ->
                        ContentType.Magazine
                }
                myPocketContents.toggle(
                    contentType = contentType,
                    contentId = allContentOfViewState.magazine.id
                )
            }
            is ReadingListElementViewState.ContentState.PressState -> {
                // A press item is split by its isSalon flag rather than by a type enum.
                val pressContentType =
                        if (allContentOfViewState.press.isSalon) {
                            ContentType.SalonPress
                        } else {
                            ContentType.Press
                        }
                myPocketContents.toggle(
                    contentType = pressContentType,
                    contentId = allContentOfViewState.press.id
                )
            }
            is ReadingListElementViewState.ContentState.YoutubeContentState -> {
                myPocketContents.toggle(
                    contentType = ContentType.YoutubeContent,
                    contentId = allContentOfViewState.youtubeContent.id
                )
            }
        }

        // Runs after every element selection, whichever branch was taken.
        onFinished()
    }

    fun onSkuSelected(sku: MallSkuDTO) {
        myPocketContents.toggle(
            contentType = ContentType.ItemSku,
            contentId = sku.id
        )
        onFinished()
    }

    /**
     * Called once after each selection is handled, and after the toggle has run.
     */
    fun onFinished()
}
