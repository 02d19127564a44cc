/*
 * Abstract binding base for a SKU group item. It exposes an image, a title and the root layout,
 * and keeps five protected variables for subclasses: group data, handler, position, and selected
 * and enabled flags.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public abstract class SkuGroupItemBinding extends ViewDataBinding {
    protected MallItemDetailDTO.SectionContent.SkuGroups.SkuGroup skuGroup;
    protected ItemDetailView handler;
    /**
     * This boxed Integer and the Boolean fields below can be null, unlike primitives.
     */
    protected Integer position;
    protected Boolean isSelected;
    protected Boolean isEnabled;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout rootLayout;

    protected SkuGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleText, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

}
