/*
 * Abstract base exposing a container and title and subtitle views. It holds bookmark state,
 * additional info, a salon serialization and a presenter as variables, which a subclass stores and
 * binds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class SalonItemBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    // variables
    protected BookmarkViewState mBookmarkState;
    protected jp.miratia.dto.press.AdditionalInfo.SalonPressSerializationAdditionalInfo mAdditionalInfo;
    protected jp.miratia.dto.magazine.SalonDTO.SalonObject.Content.SalonSerialization mSalonSerialization;
    protected jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener mPresenter;

    /**
     * The three views arrive already found by the subclass, and the local field count is passed to
     * the base unchanged.
     */
    protected SalonItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , TextView titleView
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
