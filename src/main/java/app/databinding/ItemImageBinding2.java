/*
 * Abstract data binding base holding a nullable ActionHandler and a nullable ItemImageViewState as
 * protected fields, with their two setters left abstract for a subclass. The constructor forwards
 * its arguments to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import action.ActionHandler;
import jp.miratia.kinarinoapp.viewstate.item.images.ItemImageViewState;

public abstract class ItemImageBinding2 extends ViewDataBinding {
    @Nullable
    protected ActionHandler imageListener;

    @Nullable
    protected ItemImageViewState itemImage;

    protected ItemImageBinding2(@Nullable Object extraChoice
            , @NonNull View root, int localFieldCount
    ) {
        super(extraChoice, root, localFieldCount);
    }

    public abstract void setImageListener(@Nullable ActionHandler listener);

    public abstract void setItemImage(@Nullable ItemImageViewState itemImage);
}
