/*
 * Base binding type that holds a genre and a pickupItem listener as protected fields and passes
 * its constructor arguments straight to the library.
 */
package app.databinding;

import android.view.View;

public abstract class GenreItemBinding3 extends androidx.databinding.ViewDataBinding {

    protected jp.miratia.dto.item.GenreDTO genre;
    protected jp.miratia.kinarinoapp.view.pickupitems.GenreSelectListener pickupItem;
    protected GenreItemBinding3(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
