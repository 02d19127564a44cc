/*
 * Abstract data-binding base that holds a FlexboxLayout and one bindable value of the nested
 * Payment type, for a subclass to lay out.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import jp.miratia.dto.item.MallItemDetailDTO;

public abstract class PaymentBaseBinding extends ViewDataBinding {

    @NonNull
    public final FlexboxLayout flexboxLayout;

    @Bindable
    protected MallItemDetailDTO.SectionContent.StoreDistributor.Content.Payment payment;

    /**
     * The layout is supplied by the caller.
     */
    protected PaymentBaseBinding(Object bindingComponent, View root, int localFieldCount,
        FlexboxLayout flexboxLayout) {
        super(bindingComponent, root, localFieldCount);
        this.flexboxLayout = flexboxLayout;
    }
}
