/*
 * Abstract data binding base that keeps a nullable list of any element type for a subclass to
 * bind; the constructor only forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class ItemListBinding3 extends ViewDataBinding {
    @Nullable
    protected List<? extends Object> items;

    protected ItemListBinding3(@Nullable Object extraChoice
            , @NonNull View root, int localFieldCount
    ) {
        super(extraChoice, root, localFieldCount);
    }
}
