/*
 * Abstract binding base that holds only variables for a salon detail layout: bookmark state, item
 * count, content listener, extra magazine info, title, salon feature and color type. A concrete
 * subclass supplies the views, setters and bind logic, and the constructor just forwards the
 * observable slot count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.magazine.SalonDTO;
import jp.miratia.dto.magazine.SalonMagazineAdditionalInfo;
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public abstract class SalonDetailBinding extends ViewDataBinding {
    protected BookmarkViewState bookmarkViewState;
    protected Integer itemCount;
    protected SalonContentListener detailViewState;
    protected SalonMagazineAdditionalInfo additionalInfo;
    protected String title;
    protected SalonDTO.SalonObject.Content.SalonFeature salonFeature;
    protected SalonDTO.ColorType colorType;

    protected SalonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
