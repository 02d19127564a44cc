/*
 * Abstract base binding that keeps a category DTO and its action handler as bindable fields, for a
 * subclass to bind into a layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import category.CategoryActionHandler;
import jp.miratia.dto.readings.CategoryDTO;

public abstract class CategoryItemBinding extends ViewDataBinding {
    @Bindable
    protected CategoryDTO category;
    @Bindable
    protected CategoryActionHandler actionHandler;

    protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
