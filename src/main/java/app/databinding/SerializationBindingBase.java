/*
 * Abstract data-binding base that holds only one nullable SerializationDTO for subclasses to bind,
 * with no view fields or binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.serialization.SerializationDTO;

public abstract class SerializationBindingBase extends ViewDataBinding {

    // data
    @Nullable
    protected SerializationDTO serialization;

    protected SerializationBindingBase(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
