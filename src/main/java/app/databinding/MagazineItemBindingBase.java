/*
 * Abstract data-binding base that keeps a magazine list item, its bookmark view state and a
 * MagazineListener in protected fields for a generated subclass to read when binding. The
 * constructor only passes its arguments on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.magazine.MagazineListItemDTO;
import jp.miratia.kinarinoapp.view.magazines.MagazineListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class MagazineItemBindingBase extends ViewDataBinding {

    protected MagazineItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
        );
    }

    protected MagazineListener listViewModel;

    protected MagazineListItemDTO magazineItem;

    protected BookmarkViewState bookmarkState;
}
