/*
 * Abstract base that holds three nullable variables for subclasses: a String in text, a
 * SearchQuery in imageData and a ContentsHandler in searchQuery. It declares no views and only
 * forwards its constructor arguments.
 */
package app.databinding;

import contents.ContentsHandler;
import app.model.content.SearchQuery;

public abstract class ItemTextBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.Nullable
    protected java.lang.String text;
    @androidx.annotation.Nullable
    protected SearchQuery imageData;
    @androidx.annotation.Nullable
    protected ContentsHandler searchQuery;

    protected ItemTextBaseBinding(java.lang.Object _bindingComponent,
                                  android.view.View _root,
                                  int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
