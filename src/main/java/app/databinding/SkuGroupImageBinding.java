/*
 * Abstract data-binding base that holds one image view and a bindable sku group variable. The
 * subclass hands the view to the constructor and binds the variable into it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.sku.MallSkuGroupDTO;

/**
 * Base of MallSkuGroupBinding: the views and variables it binds.
 */
public abstract class SkuGroupImageBinding extends ViewDataBinding {
    public final ImageView skuImage;

    @Bindable
    protected MallSkuGroupDTO skuGroup;

    protected SkuGroupImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView skuImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skuImage = skuImage;
    }
}
