/*
 * Base binding that holds a list-element view state, a presenter state, a bookmark state and a
 * track action for subclasses to bind. It declares no views, and its constructor only forwards to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import presenter.PresenterState;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.kinarinoapp.viewstate.press.RichPremiumTieUpListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class PressBaseBinding extends ViewDataBinding {

    protected RichPremiumTieUpListElementViewState mViewState;
    protected PresenterState mPresenter;
    protected BookmarkViewState mBookmarkState;
    protected CatalystTrackActionDTO mCatalystTrackAction;

    protected PressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
