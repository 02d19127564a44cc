/*
 * Abstract base for bindings that expose no views and hold one protected string, keyword, for
 * subclasses.
 */
package app.databinding;

import android.view.View;

public abstract class KeywordBinding extends androidx.databinding.ViewDataBinding {

    protected String keyword;

    protected KeywordBinding(
            Object bindingComponent,
            View root,
            int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
