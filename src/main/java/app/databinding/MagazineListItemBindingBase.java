/*
 * Abstract data-binding base whose constructor forwards the binding component, root and local
 * field count unchanged to ViewDataBinding. The protected fields below have no annotations or
 * setters here, so subclasses decide how they are set and bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.ImageDTO;
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO;
import jp.miratia.dto.magazine.MagazineListItemDTO;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Holds the callbacks, item, bookmark state, image and tracking action for subclasses. All stay
 * null until set.
 */
public abstract class MagazineListItemBindingBase extends ViewDataBinding {

    protected MagazineListItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
        );
    }

    protected TodayCallbacks listViewModel;
    protected MagazineListItemDTO magazineItem;
    protected BookmarkViewState bookmarkState;
    protected ImageDTO imageData;
    protected CatalystTrackActionDTO trackAction;
}
