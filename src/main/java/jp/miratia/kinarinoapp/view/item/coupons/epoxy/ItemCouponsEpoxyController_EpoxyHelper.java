package jp.miratia.kinarinoapp.view.item.coupons.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import loading.LoadingViewModel;

/**
 * Keeps the coupon list's auto-model field, the bottom loading row, under this helper's control.
 * Each rebuild replaces it with a fresh model under a fixed id, after checking that nothing else
 * reassigned it or changed its id.
 */
public class ItemCouponsEpoxyController_EpoxyHelper extends ControllerHelper<ItemCouponsEpoxyController> {

    private final ItemCouponsEpoxyController controller;

    private EpoxyModel<?> loadingView;

    public ItemCouponsEpoxyController_EpoxyHelper(ItemCouponsEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        validateModelsHaveNotChanged();

        controller.loadingView = new LoadingViewModel();
        controller.loadingView.id(-0x1L);

        loadingView = controller.loadingView;
    }

    private void validateModelsHaveNotChanged() {
        if (loadingView != null && loadingView != controller.loadingView) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
                    + controller.getClass().getSimpleName() + "#loadingView)");
        }
        if (loadingView != null && loadingView.id() != -0x1L) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed. ("
                    + controller.getClass().getSimpleName() + "#loadingView)");
        }
        validateModelHashCodesHaveNotChanged(controller);
    }
}
