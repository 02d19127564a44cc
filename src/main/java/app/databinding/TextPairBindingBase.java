/*
 * Abstract data-binding base for a layout with a title TextView and a subtitle TextView.
 * Subclasses locate both views and pass them to the constructor, then bind a reading-list element,
 * its bookmark state and a callbacks object through the protected fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBindingBase extends ViewDataBinding {
    // fields for binding
    protected jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState.Normal mElement;
    protected jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState mBookmarkState;
    protected jp.miratia.kinarinoapp.view.today.TodayCallbacks mViewModel;

    // views for binding
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    protected TextPairBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView subtitleView, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

}
