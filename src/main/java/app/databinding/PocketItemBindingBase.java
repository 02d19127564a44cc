/*
 * Abstract data-binding base that keeps a pocket list item and a PocketListener presenter in
 * protected fields. It exposes plain getters for both and leaves both setters abstract, for a
 * subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.pocket.PocketListener;
import jp.miratia.dto.pocket.PocketListItemDTO;

public abstract class PocketItemBindingBase extends ViewDataBinding {

    protected PocketItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
        );
    }

    protected PocketListItemDTO pocketItem;
    public abstract void setPocketItem(PocketListItemDTO pocketItem);
    public PocketListItemDTO getPocketItem() {
        return pocketItem;
    }

    protected PocketListener presenter;
    public abstract void setPresenter(PocketListener presenter);
    public PocketListener getPresenter() {
        return presenter;
    }
}
