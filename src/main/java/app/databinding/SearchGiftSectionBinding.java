/*
 * Abstract data-binding base that forwards its arguments to ViewDataBinding. It declares two
 * protected fields for subclasses to bind: a gift-section listener and the gift section data.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.miratia.dto.settings.SettingsDTO;

public abstract class SearchGiftSectionBinding extends ViewDataBinding {

    protected jp.miratia.kinarinoapp.view.itemsearch.SearchSectionGiftListener mItemSearchListener;

    protected SettingsDTO.SearchSectionGift mSearchSectionGift;

    protected SearchGiftSectionBinding(
            final Object bindingComponent, final View root,
            final int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
