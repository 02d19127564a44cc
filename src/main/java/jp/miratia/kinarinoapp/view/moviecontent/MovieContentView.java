/*
 * Gathers six inherited listener and delegate interfaces, including MovieContentListListener and
 * AvListener, into one view type. It adds a single method that takes a teacher entry from a
 * MovieContentDetailDTO. Implementers must provide every inherited method.
 */
package jp.miratia.kinarinoapp.view.moviecontent;

import app.link.LinkItemDelegate;
import reading.ReadingBookmarkButtonDelegate;

import jp.miratia.dto.moviecontent.MovieContentDetailDTO;
import jp.miratia.kinarinoapp.service.av.AvListener;
import jp.miratia.kinarinoapp.view.moviecontents.MovieContentListListener;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView;

import app.link.TextLinkDelegate;

public interface MovieContentView extends LinkItemDelegate,
        ReadingBookmarkButtonDelegate,
        MovieContentListListener,
        AvListener,
        TextLinkDelegate,
        CircleBookmarkButtonView.CircleBookmarkButtonListener {

    void showTeacher(MovieContentDetailDTO.Teacher teacherDTO);
}
