/*
 * Abstract binding base with no views of its own. It holds the press list item, its image, aspect
 * ratio, visibility, bookmark state, tracking action and today-screen callbacks as variables for a
 * concrete subclass to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.press.PressListItemDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class PressItemBinding2 extends ViewDataBinding {
    protected BookmarkViewState bookmarkState;
    protected PressListItemDTO item;
    protected CatalystTrackActionDTO trackAction;
    protected ImageDTO image;
    protected Float ratio;
    protected Boolean visible;
    protected TodayCallbacks todayViewState;

    protected PressItemBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
