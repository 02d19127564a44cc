/*
 * Typed bind callback for a press body image model. It forwards its captured part, controller,
 * key, context and delegate, plus the bound model, holder and position, to
 * PressEpoxyController.bindPressPart.
 */
package jp.miratia.kinarinoapp.view.press.epoxy;

import android.content.Context;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.DataBindingEpoxyModel;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.PressBodyImageBindingModel;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * プレスパーツバインドハンドラ
 *
 */
public final class PressPartHandler implements OnModelBoundListener<PressBodyImageBindingModel, DataBindingEpoxyModel.DataBindingHolder> {

    public final PressDetailDTO.Press.Part part;
    public final PressEpoxyController controller;
    public final String key;
    public final Context context;
    public final PressDelegate listener;

    public PressPartHandler(PressDetailDTO.Press.Part part, PressEpoxyController controller, String key, Context context, PressDelegate listener) {
        this.part = part;
        this.controller = controller;
        this.key = key;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The generic parameters give the typed model and holder directly, so no casts are needed. The
     * part goes first in the call to match the parameter order of bindPressPart.
     */
    @Override
    public void onModelBound(PressBodyImageBindingModel model, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        PressEpoxyController.bindPressPart(part, controller, key, context, listener, model, holder, position);
    }
}
