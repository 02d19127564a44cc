/*
 * Abstract base that declares three bindable fields for subclasses: a bookmark view state, a press
 * delegate and a press link. It adds no views and no setters, so subclasses write these protected
 * fields themselves.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Base of PressItemBinding5: the views and variables it binds.
 */
public abstract class PressDetailBinding4 extends ViewDataBinding {
    @Bindable
    protected BookmarkViewState mState;

    @Bindable
    protected jp.miratia.kinarinoapp.view.press.PressDelegate mPresenter;

    @Bindable
    protected PressDetailDTO.Press.Part.PressLink mLink;

    protected PressDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
