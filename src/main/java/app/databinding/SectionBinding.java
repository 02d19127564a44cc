/*
 * Abstract data-binding base whose only addition is a protected field holding the reading section
 * that subclasses bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.readings.ReadingsDTO;

public abstract class SectionBinding extends ViewDataBinding {

    protected ReadingsDTO.ReadingDTO.Section mSection;

    protected SectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
