/*
 * Abstract binding that only declares protected slots for a salon DTO and a magazine listener;
 * subclasses fill them, and no setter or accessor is defined here.
 */
package app.databinding;

import android.view.View;

import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.kinarinoapp.view.magazines.MagazineListener;

import androidx.databinding.ViewDataBinding;

public abstract class SalonBinding extends ViewDataBinding {
    protected SalonDTO.Salon mSalon;
    protected MagazineListener mSalonPresenter;

    protected SalonBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
