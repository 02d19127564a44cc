/*
 * Abstract binding base that holds three bindable values for a link row: a click listener view, a
 * link entry from an item detail section, and a title string. Subclasses store and bind them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public abstract class ItemDetailLinkBinding extends ViewDataBinding {
    @Bindable
    protected ItemDetailView listener;
    @Bindable
    protected MallItemDetailDTO.SectionContent.Link link;
    @Bindable
    protected String title;

    protected ItemDetailLinkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
