/*
 * Bind callback for a press body cell. It holds the controller, key, context, delegate and part
 * given at construction, and each time Epoxy binds the model it passes them, with the model,
 * holder and position, to PressEpoxyController.bindPressCell.
 */
package jp.miratia.kinarinoapp.view.press.epoxy;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.DataBindingEpoxyModel;

import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.PressPartItemsListModel;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * プレス本文セルバインドハンドラ
 *
 */
public final class PressCellHandler implements OnModelBoundListener {

    /**
     * These fields are final and public, so every bind through this handler reuses the same
     * captured values, including the same part.
     */
    public final PressEpoxyController controller;
    public final String key;
    public final Context context;
    public final PressDelegate listener;
    public final PressDetailDTO.Press.Part part;

    public PressCellHandler(PressEpoxyController controller, String key, Context context, PressDelegate listener, PressDetailDTO.Press.Part part) {
        this.controller = controller;
        this.key = key;
        this.context = context;
        this.listener = listener;
        this.part = part;
    }

    /**
     * The listener is declared with the raw type, so Epoxy hands over an untyped model and holder,
     * and the casts below narrow them.
     */
    @Override
    public void onModelBound(EpoxyModel model, Object holder, int position) {
        // The casts throw ClassCastException if the model is not a PressPartItemsListModel or the
        // holder is not DataBindingEpoxyModel.DataBindingHolder.
        PressEpoxyController.bindPressCell(controller, key, context, listener, part, (PressPartItemsListModel) model, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }
}
