/*
 * Abstract data-binding base holding a nullable ratio, salon, press delegate and text for
 * subclasses to bind; its constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class SalonBindingBase extends ViewDataBinding {
    /**
     * Boxed, so it can stay null until a value is set.
     */
    @Nullable
    protected Float ratio;
    @Nullable
    protected SalonDTO.Salon salon;
    @Nullable
    protected PressDelegate pressDelegate;
    @Nullable
    protected String text;


    protected SalonBindingBase(Object bindingComponent , View root , int localFieldCount ) {
        super(bindingComponent, root, localFieldCount);

    }
}
