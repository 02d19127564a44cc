/*
 * Bind callback for the related items section of the reading search results. On each bind of a
 * RecyclerViewFoundationLayoutBindingModel, it hands the values captured at construction, with the
 * model, holder and position, to ReadingSearchResultEpoxyController.bindRelatedItemsSection.
 */
package jp.miratia.kinarinoapp.view.readingsearch.epoxy;

import android.content.Context;
import android.view.WindowManager;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.DataBindingEpoxyModel;

import java.util.List;

import jp.miratia.kinarinoapp.RecyclerViewFoundationLayoutBindingModel;
import jp.miratia.kinarinoapp.view.readingsearch.ReadingSearchView;

public final class ReadingSearchResultClickHandler implements OnModelBoundListener<RecyclerViewFoundationLayoutBindingModel, DataBindingEpoxyModel.DataBindingHolder> {

    public final ReadingSearchResultEpoxyController controller;
    public final String key;
    public final Context context;
    public final WindowManager windowManager;
    public final ReadingSearchView view;
    /**
     * compact is fixed at construction. items keeps the List reference passed in rather than a
     * copy, so changes made to that list show up in later binds.
     */
    public final boolean compact;
    public final List items;

    public ReadingSearchResultClickHandler(ReadingSearchResultEpoxyController controller, String key, Context context, WindowManager windowManager, ReadingSearchView view, boolean compact, List items) {
        this.controller = controller;
        this.key = key;
        this.context = context;
        this.windowManager = windowManager;
        this.view = view;
        this.compact = compact;
        this.items = items;
    }

    @Override
    public void onModelBound(RecyclerViewFoundationLayoutBindingModel model, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The captured values are forwarded unchanged in constructor order.
        ReadingSearchResultEpoxyController.bindRelatedItemsSection(controller, key, context, windowManager, view, compact, items, model, holder, position);
    }
}
