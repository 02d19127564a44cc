/*
 * Teacher screen contract that combines the movie content list and reading bookmark callbacks.
 */
package jp.miratia.kinarinoapp.view.teacher;

import reading.ReadingBookmarkButtonDelegate;

import jp.miratia.kinarinoapp.view.moviecontents.MovieContentListListener;

public interface TeacherView extends MovieContentListListener, ReadingBookmarkButtonDelegate {
}
