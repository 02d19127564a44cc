/*
 * Abstract base binding that gives subclasses a color name and a SalonDTO color type; it defines
 * no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.magazine.SalonDTO;

public abstract class SalonColorBinding extends ViewDataBinding {
    protected String colorName;
    protected SalonDTO.ColorType colorType;

    protected SalonColorBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
