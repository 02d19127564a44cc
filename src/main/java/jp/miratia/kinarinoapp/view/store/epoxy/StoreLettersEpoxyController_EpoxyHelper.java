package jp.miratia.kinarinoapp.view.store.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.NoHitsViewModel;

/**
 * Keeps the controller's auto-model field, the no-letters row, under this helper's control.
 * Each rebuild replaces it with a fresh model under a fixed id, after checking that nothing else
 * reassigned it or changed its id.
 */
public class StoreLettersEpoxyController_EpoxyHelper extends ControllerHelper<StoreLettersEpoxyController> {

    private final StoreLettersEpoxyController controller;

    private EpoxyModel<?> noHitsModel;

    public StoreLettersEpoxyController_EpoxyHelper(StoreLettersEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        validateModelsHaveNotChanged();

        controller.noHitsModel = new NoHitsViewModel();
        controller.noHitsModel.id(-0x1L);

        noHitsModel = controller.noHitsModel;
    }

    private void validateModelsHaveNotChanged() {
        if (noHitsModel != null && noHitsModel != controller.noHitsModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
                    + controller.getClass().getSimpleName() + "#noHitsModel)");
        }
        if (noHitsModel != null && noHitsModel.id() != -0x1L) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed. ("
                    + controller.getClass().getSimpleName() + "#noHitsModel)");
        }
        validateModelHashCodesHaveNotChanged(controller);
    }
}
