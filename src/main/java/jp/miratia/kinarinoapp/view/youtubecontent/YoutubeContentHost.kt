/*
 * Callbacks a YouTube content screen host implements, combining add-to-pocket, bookmark-button and
 * full-screen contracts, plus receipt of the loaded content detail.
 */
package jp.miratia.kinarinoapp.view.youtubecontent

import app.model.content.FullScreenDelegate
import jp.miratia.dto.youtubecontent.YoutubeContentDetailDTO
import jp.miratia.kinarinoapp.view.util.BookmarkButtonView
import app.pocket.AddMyPocketHost

interface YoutubeContentHost :
    AddMyPocketHost,
    BookmarkButtonView.BookmarkButtonListener,
    FullScreenDelegate {

    /**
     * 取得した[YoutubeContentDetailDTO]を受け取る
     *
     */
    fun onYoutubeContentLoaded(youtubeContentDetailDTO: YoutubeContentDetailDTO)
}
