/*
 * Abstract base that carries a ContentsHandler presenter, a label string and a SearchQuery as
 * protected fields for its subclasses, and whose constructor only forwards the component, root and
 * local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import contents.ContentsHandler;
import app.model.content.SearchQuery;

public abstract class ContentBaseBinding extends ViewDataBinding {
    protected ContentsHandler mPresenter;
    protected String mLabel;
    protected SearchQuery mSearchQuery;
    protected ContentBaseBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
