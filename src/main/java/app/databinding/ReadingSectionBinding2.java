/*
 * Abstract base that only holds the reading section variable, which a subclass stores and binds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReadingSectionBinding2 extends ViewDataBinding {
    protected ReadingSectionBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    // variables
    protected jp.miratia.dto.readings.ReadingsDTO.ReadingDTO.Section mSection;
}
