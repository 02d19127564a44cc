/*
 * Abstract data-binding base for a reading list entry. It holds a bookmark state, image, normal
 * element state, press listener and title for subclasses to bind, and declares no views or
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.ImageDTO;
import jp.miratia.kinarinoapp.view.press.PressListener;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class ReadingListItemBinding extends ViewDataBinding {
    protected BookmarkViewState bookmarkState;
    protected ImageDTO image;
    protected ReadingListElementViewState.Normal normalState;
    protected PressListener pressListener;
    protected String title;

    protected ReadingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
