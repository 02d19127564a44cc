/*
 * Abstract binding base that holds a magazine index DTO and a magazine listener as protected
 * fields for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.magazine.MagazineIndexDTO;

public abstract class MagazineIndexBinding extends ViewDataBinding {
    protected MagazineIndexDTO mMagazineIndex;
    protected jp.miratia.kinarinoapp.view.magazines.MagazineListener mListener;

    protected MagazineIndexBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
