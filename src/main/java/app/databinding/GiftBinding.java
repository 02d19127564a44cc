/*
 * Abstract data-binding base that forwards its arguments to ViewDataBinding and gives subclasses
 * one protected gift variable field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.Gift1;

public abstract class GiftBinding extends ViewDataBinding {

    protected Gift1.Gift2 mGift;

    protected GiftBinding(
            final Object bindingComponent, final View root,
            final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
