/*
 * Abstract binding base that holds a nullable ad banner DTO and a PressDelegate presenter as
 * protected variables for a concrete subclass to bind; its constructor only forwards to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public abstract class PressAdBannerBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected PressDetailDTO.AdBanner mAdBanner;

    @Nullable
    protected PressDelegate mPresenter;

    protected PressAdBannerBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
