/*
 * Abstract binding base for an affiliate item. It keeps the root LinearLayout passed in by a
 * subclass, plus protected item and presenter fields that the subclass sets and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.pressdetail.PressDetailDTO;

public abstract class PressAffiliateBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    protected PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem mAffiliateItem;
    protected jp.miratia.kinarinoapp.view.press.PressDelegate mPresenter;

    protected PressAffiliateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
