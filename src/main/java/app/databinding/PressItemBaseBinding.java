/*
 * Abstract data-binding base that declares six protected variable slots for subclasses to fill and
 * bind: tie-up info, an image, a bookmark state, a press item, a track action and a listener. Its
 * constructor only passes its arguments on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PressItemBaseBinding extends ViewDataBinding {

    protected jp.miratia.dto.press.AdditionalInfo.RichPremiumTieUpAdditionalInfo mTieUpInfo;

    protected jp.miratia.dto.core.ImageDTO mImage;

    protected jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState mBookmark;

    protected jp.miratia.dto.press.PressListItemDTO mPressItem;

    protected jp.miratia.dto.core.catalyst.CatalystTrackActionDTO mTrackAction;

    protected jp.miratia.kinarinoapp.view.today.TodayCallbacks mListener;

    protected PressItemBaseBinding(Object bindingComponent, View root,
                               int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
