/*
 * Abstract data-binding base that keeps one ReadingSearchView in a protected field for a subclass
 * to bind. The constructor just forwards its arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchView;

public abstract class ReadingSearchBindingBase extends ViewDataBinding {

    protected ReadingSearchBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
        );
    }

    protected ReadingSearchView readingSearchView;
}
