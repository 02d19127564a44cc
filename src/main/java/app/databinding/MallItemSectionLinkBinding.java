/*
 * Abstract base for a section-link layout binding; it holds the handler and the link variables
 * that a subclass reads when it binds its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public abstract class MallItemSectionLinkBinding extends ViewDataBinding {

    protected ItemDetailView handler;

    protected MallItemDetailDTO.SectionContent.Link link;

    protected MallItemSectionLinkBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
