/*
 * Abstract data-binding base that holds a nullable bookmark button listener and bookmark view
 * state for subclasses to read, and only forwards its constructor arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.util.BookmarkButtonView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class BookmarkBindingBase extends ViewDataBinding {
    @Nullable
    protected BookmarkButtonView.BookmarkButtonListener listener;
    @Nullable
    protected BookmarkViewState bookmarkState;


    protected BookmarkBindingBase(Object bindingComponent , View root , int localFieldCount ) {
        super(bindingComponent, root, localFieldCount);

    }
}
