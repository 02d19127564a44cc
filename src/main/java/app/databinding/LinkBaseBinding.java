/*
 * Abstract data-binding base that holds a link entry of an item detail section, plus the item
 * detail view, for subclasses to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public abstract class LinkBaseBinding extends ViewDataBinding {

    protected MallItemDetailDTO.SectionContent.Link link;
    protected ItemDetailView viewModel;

    protected LinkBaseBinding(Object component, View view, int nViews) {
        super(component, view, nViews);
    }
}
