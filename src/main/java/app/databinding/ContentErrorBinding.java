/*
 * Abstract data binding base holding a ContentErrorHeader for subclasses to bind; its constructor
 * only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.core.ContentErrorHeader;

public abstract class ContentErrorBinding extends ViewDataBinding {

    protected ContentErrorHeader header;

    protected ContentErrorBinding(Object component, View main, int id
    ) {
        super(component, main, id);
    }

}
