/*
 * Abstract data-binding base with two divider views, a content layout and a bindable title;
 * setTitle is left for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StringHeaderBinding extends ViewDataBinding {

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final LinearLayout contentLayout;


    @Bindable
    protected String title;

    protected StringHeaderBinding(Object bindingComponent, View root, int localFieldCount, View dividerTop,
        View dividerBottom, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.contentLayout = contentLayout;
    }

    /**
     * Marked nullable, so an implementation must accept a null title.
     */
    public abstract void setTitle(@Nullable String title);
}
