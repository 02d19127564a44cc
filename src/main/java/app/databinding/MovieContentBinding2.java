/*
 * Abstract data-binding base for a movie content layout. It keeps the root relative layout passed
 * in by the subclass constructor and holds the teacher, movie content entry, view, bookmark state
 * and bookmark listener values that subclasses bind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.moviecontent.MovieContentDetailDTO;
import jp.miratia.dto.moviecontent.MovieContentListItemDTO;
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentView;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class MovieContentBinding2 extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the subclass passes in.
     */
    public final RelativeLayout rootLayout;
    protected MovieContentDetailDTO.Teacher teacher;
    protected CircleBookmarkButtonView.CircleBookmarkButtonListener bookmarkListener;
    protected MovieContentListItemDTO movieContent;
    protected MovieContentView viewModel;
    protected BookmarkViewState bookmarkState;

    protected MovieContentBinding2(Object component, View view, int nViews, RelativeLayout nRootLayout) {
        super(component, view, nViews);
        rootLayout = nRootLayout;
    }


}
