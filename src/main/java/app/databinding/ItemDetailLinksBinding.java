/*
 * Abstract binding base with no view fields, holding an item detail view and three nullable link
 * variables for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailLinksBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected jp.miratia.kinarinoapp.view.item.detail.ItemDetailView sectionData;
    @Nullable
    protected jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link primaryLink;
    @Nullable
    protected jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link secondaryLink;
    @Nullable
    protected jp.miratia.dto.item.MallItemDetailDTO.SectionContent.Link tertiaryLink;


    /**
     * Only the field count is forwarded; the subclass supplies all view handling.
     */
    protected ItemDetailLinksBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
