/*
 * Bridges Epoxy's bind event for the today outfit model back into TodayEpoxyController. The values
 * fixed at construction, namely the controller, label, context, callbacks and top outfits data,
 * are passed with the bound model, holder and position to one static controller method.
 */
package jp.miratia.kinarinoapp.view.today.epoxy;

import android.content.Context;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import jp.miratia.dto.today.TodayDTO;
import jp.miratia.kinarinoapp.TodayOutfitModel;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

// Bound listener for the top outfits model; forwards the captured values to the controller.
public final class TopOutfitsCallback implements OnModelBoundListener<TodayOutfitModel, DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * All fields are final, so each bind sees the values captured when this listener was created,
     * not the current screen data.
     */
    public final TodayEpoxyController controller;
    public final String label;
    public final Context context;
    public final TodayCallbacks callbacks;
    public final TodayDTO.Object.TopOutfitsDTO topOutfits;

    public TopOutfitsCallback(TodayEpoxyController todayEpoxyController, String label, Context context, TodayCallbacks todayCallbacks, TodayDTO.Object.TopOutfitsDTO topOutfitsDTO) {
        this.controller = todayEpoxyController;
        this.label = label;
        this.context = context;
        this.callbacks = todayCallbacks;
        this.topOutfits = topOutfitsDTO;
    }

    @Override
    public final void onModelBound(TodayOutfitModel epoxyModel, DataBindingEpoxyModel.DataBindingHolder object, int position) {
        // The static call receives the controller explicitly as its first argument, followed by
        // the captured values and then the bind arguments.
        TodayEpoxyController.onTopOutfitsModelBound(this.controller, this.label, this.context, this.callbacks, this.topOutfits, epoxyModel, object, position);
    }
}
