/*
 * Abstract data binding base that holds a thumbnail image view and a title text view for
 * subclasses and callers. It also keeps six protected variables for subclasses to set and bind: a
 * display flag, a store, a tracking action, a mall store, a bookmark state and an outfit listener.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class StoreDetailBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView thumbnailView;
    @NonNull
    public final android.widget.TextView titleView;
    protected Boolean mDisplayFlag;
    protected jp.miratia.dto.store.ContentStoreDTO.Store mStore;
    protected jp.miratia.dto.core.catalyst.CatalystTrackActionDTO mCatalystTrackAction;
    protected jp.miratia.dto.store.MallStoreDTO mMallStore;
    protected jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState mBookmarkViewState;
    protected jp.miratia.kinarinoapp.view.outfit.OutfitListener mOutfitListener;

    /**
     * The subclass passes in the two views; the six variables stay null until set.
     */
    protected StoreDetailBindingBase(@NonNull java.lang.Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.ImageView thumbnailView
        , @NonNull android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
    }
}
