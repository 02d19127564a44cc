/*
 * Abstract data-binding base that exposes the layout's LinearLayout as the public final field
 * root. The constructor sets it once after forwarding to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding3 extends ViewDataBinding {

    @NonNull
    public final LinearLayout root;

    protected LinearLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
}
