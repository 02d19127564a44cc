package jp.miratia.kinarinoapp.view.salon.detail;

import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * サロン詳細リスナ I/F
 */
public interface SalonContentListener {

    /**
     * サロンリンクハンドラ
     * @param backNumber サロンコンテンツ
     */
    void onBackNumberClick(SalonDTO.SalonObject.Content.SalonBackNumber backNumber);

    /**
     * コンテンツをクリックした
     * @param content コンテンツ
     */
    void onContentClick(SalonDTO.SalonObject.Content content, BookmarkViewState bookmarkState);

    /**
     * 長押しした
     * @param content コンテンツ
     */
    boolean onContentLongPress(SalonDTO.SalonObject.Content content, BookmarkViewState bookmarkState);

    /**
     * ブックマークをクリックした
     * @param content コンテンツ
     */
    void onContentBookmarkClick(SalonDTO.SalonObject.Content content, BookmarkViewState bookmarkState);
}
