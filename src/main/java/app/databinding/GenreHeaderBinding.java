/*
 * Abstract base that holds three binding variables for the layouts that subclass it: a genre, a
 * delegate named item and a label. It declares no setters.
 */
package app.databinding;

import android.view.View;

public abstract class GenreHeaderBinding extends androidx.databinding.ViewDataBinding {

    protected jp.miratia.dto.item.GenreDTO genre;
    protected genre.GenreDelegate item;
    protected String label;

    protected GenreHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
