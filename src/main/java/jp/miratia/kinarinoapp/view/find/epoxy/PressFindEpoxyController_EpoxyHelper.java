/*
 * Creates the two models the press-find controller keeps in fields and checks that they were not
 * swapped or re-identified between rebuilds. resetAutoModels validates the current fields against
 * the instances saved last time. It then installs a new popular-query caption model with id -1 and
 * a bottom-space model with id -2, and saves both. The next call's validation depends on that
 * save.
 */
package jp.miratia.kinarinoapp.view.find.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.BottomSpaceModel_;
import jp.miratia.kinarinoapp.PopularQueryCaptionModel_;

public class PressFindEpoxyController_EpoxyHelper extends ControllerHelper<PressFindEpoxyController> {

    private final PressFindEpoxyController controller;

    /**
     * Copies of the controller's last-assigned models, kept only for the reference comparison on
     * the next reset.
     */
    private EpoxyModel<?> bottomSpaceModel;

    private EpoxyModel<?> popularQueryCaptionModel;

    public PressFindEpoxyController_EpoxyHelper(PressFindEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        // Throws if either controller field was reassigned or had its id changed since the
        // previous reset; on the first call both sides must be null.
        validateModelsHaveNotChanged();

        // The -1 given here is the value the id check expects on the next reset.
        controller.popularQueryCaptionModel = new PopularQueryCaptionModel_();
        controller.popularQueryCaptionModel.id(-0x1L);

        controller.bottomSpaceModel = new BottomSpaceModel_();
        controller.bottomSpaceModel.id(-0x2L);

        // Must come after both assignments, or the next validation would find the controller
        // holding instances that differ from the saved ones.
        saveModelsForNextValidation();
    }

    private void saveModelsForNextValidation() {
        popularQueryCaptionModel = controller.popularQueryCaptionModel;
        bottomSpaceModel = controller.bottomSpaceModel;
    }

    private void validateModelsHaveNotChanged() {
        validateSameModel(popularQueryCaptionModel, controller.popularQueryCaptionModel, "popularQueryCaptionModel", -0x1);
        validateSameModel(bottomSpaceModel, controller.bottomSpaceModel, "bottomSpaceModel", -0x2);
        // Reached only when both field checks have passed.
        validateModelHashCodesHaveNotChanged(controller);
    }

    // Fails if the saved model was replaced or its id was changed outside this helper.
    private void validateSameModel(EpoxyModel<?> firstModel, EpoxyModel<?> secondModel, String fieldName,
            int modelId) {
        // A different reference, including null on one side only, means the field was assigned
        // outside this helper.
        if (firstModel != secondModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
                    + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }

        // The null guard skips the id check for an unset field; the int argument widens to long,
        // so -0x2 matches -2L.
        if (secondModel != null && secondModel.id() != modelId) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
                    + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
    }

}
