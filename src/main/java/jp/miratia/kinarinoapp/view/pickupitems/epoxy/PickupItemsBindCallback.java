/*
 * Epoxy bound-listener for a FrameLayoutModel2 that captures the controller, a key, a context, the
 * pickup listener, a bookmark delegate, an index, one sortable content block and an item list at
 * construction. On each bind it forwards all of these, together with the bound model, view and
 * adapter position, to the static PickupItemsEpoxyController.slideItemsCallback. It has no
 * behavior of its own, so what happens on bind is decided entirely by that method. Each field is
 * final and set once.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy;

import android.content.Context;
import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import bookmark.ItemBookmarkButtonDelegate;

import java.util.List;

import jp.miratia.dto.mall.MallTopDTO;
import jp.miratia.kinarinoapp.view.pickupitems.PickupItemsListener;

import app.ui.item.FrameLayoutModel2;

public final class PickupItemsBindCallback implements OnModelBoundListener<FrameLayoutModel2, FrameLayout> {
    public final Context context;
    public final PickupItemsListener listener;
    public final ItemBookmarkButtonDelegate bookmarkDelegate;
    public final MallTopDTO.SortableContent sortableContent;
    public final String key;
    public final PickupItemsEpoxyController controller;
    /**
     * Raw List passed through as given; the element type is left to slideItemsCallback.
     */
    public final List items;
    public final int index;

    /**
     * Stores every argument as given; nothing is checked for null here.
     */
    public PickupItemsBindCallback(PickupItemsEpoxyController controller, String key, Context context, PickupItemsListener listener, ItemBookmarkButtonDelegate bookmarkDelegate, int index, MallTopDTO.SortableContent sortableContent, List items) {
        this.controller = controller;
        this.key = key;
        this.context = context;
        this.listener = listener;
        this.bookmarkDelegate = bookmarkDelegate;
        this.index = index;
        this.sortableContent = sortableContent;
        this.items = items;
    }

    @Override
    public final void onModelBound(FrameLayoutModel2 model, FrameLayout view, int position) {
        // The captured values go first, then the model, view and position that Epoxy supplies for
        // this bind.
        PickupItemsEpoxyController.slideItemsCallback(this.controller, this.key, this.context, this.listener, this.bookmarkDelegate, this.index, this.sortableContent, this.items, model, view, position);
    }
}
