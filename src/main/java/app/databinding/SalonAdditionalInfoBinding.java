/*
 * Abstract data-binding base that forwards its arguments to ViewDataBinding and gives subclasses
 * one protected field for salon press additional info.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.press.AdditionalInfo;

public abstract class SalonAdditionalInfoBinding extends ViewDataBinding {

    protected AdditionalInfo.SalonPressSerializationAdditionalInfo mSalonAdditionalInfo;

    protected SalonAdditionalInfoBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
