/*
 * Lets only this helper assign the controller's two caption model fields, relatedItemsCaptionModel
 * and searchResultCaptionModel. resetAutoModels first checks both fields against the instances
 * saved at the end of the previous reset. It then assigns new CaptionListElementBindingModel
 * instances with ids -1 and -2 and saves those. Saving must come after assigning, or the next
 * reset would compare against old instances and throw.
 */
package jp.miratia.kinarinoapp.view.readingsearch.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.CaptionListElementBindingModel;

/**
     * A {@link ControllerHelper} which helps manage {@link com.airbnb.epoxy.AutoModel} fields.
     */
    public class ReadingSearchResultEpoxyController_EpoxyHelper extends ControllerHelper {

        private final ReadingSearchResultEpoxyController controller;

        public ReadingSearchResultEpoxyController_EpoxyHelper(ReadingSearchResultEpoxyController controller) {
            this.controller = controller;

        }

        /**
         * Snapshots from the last reset. Both are null until the first reset finishes.
         */
        private EpoxyModel<?> relatedItemsCaptionModel;
        private EpoxyModel<?> searchResultCaptionModel;

        private void saveModelsForNextValidation() {
            relatedItemsCaptionModel = controller.relatedItemsCaptionModel;
            searchResultCaptionModel = controller.searchResultCaptionModel;
        }

        /**
         * The per-field checks run before the inherited hash code check on the controller's
         * models.
         */
        private void validateModelsHaveNotChanged() {
            validateSameModel(relatedItemsCaptionModel, controller.relatedItemsCaptionModel, "relatedItemsCaptionModel", -1);
            validateSameModel(searchResultCaptionModel, controller.searchResultCaptionModel, "searchResultCaptionModel", -2);

            validateModelHashCodesHaveNotChanged(controller);
        }

        /**
         * Throws IllegalStateException naming the controller class and field in two cases: when
         * the field holds a different instance than was saved, or when a non-null model's id is
         * not expectedId. The int expectedId widens to long for the comparison, so -1 matches
         * id(-1L). When saved and current are both null, as before the first reset, both checks
         * pass.
         */
        private void validateSameModel(EpoxyModel<?> savedModel, EpoxyModel<?> currentModel, String modelName, int expectedId) {
            if (savedModel != currentModel) {
                throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
                        + controller.getClass().getSimpleName() + "#" + modelName + ")");
            }
            if (currentModel != null && currentModel.id() != expectedId) {
                throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. ("
                        + controller.getClass().getSimpleName() + "#" + modelName + ")");
            }

        }

        @Override
        public void resetAutoModels() {
            validateModelsHaveNotChanged();

            controller.relatedItemsCaptionModel = new CaptionListElementBindingModel();
            controller.relatedItemsCaptionModel.id(-1L);

            controller.searchResultCaptionModel = new CaptionListElementBindingModel();
            controller.searchResultCaptionModel.id(-2L);

            saveModelsForNextValidation();
        }
    }
