/*
 * Wraps each bookmark event in an ExerciseTopFragment Bookmark element action, serving as an
 * RxJava map function over the bookmark buses.
 */
package jp.miratia.kinarinoapp.view.exercise

import io.reactivex.rxjava3.functions.Function
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

internal object BookmarkActionMapper : Function<BookmarkEvent, ExerciseTopFragment.ElementAction.Bookmark> {
    override fun apply(t: BookmarkEvent): ExerciseTopFragment.ElementAction.Bookmark {
        return ExerciseTopFragment.ElementAction.Bookmark(t)
    }
}
