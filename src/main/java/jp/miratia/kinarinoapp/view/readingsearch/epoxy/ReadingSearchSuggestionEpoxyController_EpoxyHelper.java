/*
 * Keeps the suggestion controller's searchHistoryCaptionModel and bottomSpaceModel fields under
 * this helper's control. resetAutoModels checks both fields against the instances stored last
 * time. It then swaps in a new SearchHistoryCaptionListElementModel with id -1 and a new
 * SpaceModel with id -2, and stores those for the next check. Storing must follow assigning, or
 * the next reset would see stale instances and fail.
 */
package jp.miratia.kinarinoapp.view.readingsearch.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.SearchHistoryCaptionListElementModel;
import jp.miratia.kinarinoapp.SpaceModel;

/**
     * A {@link ControllerHelper} which helps manage {@link com.airbnb.epoxy.AutoModel} fields.
     */
    public class ReadingSearchSuggestionEpoxyController_EpoxyHelper extends ControllerHelper {

        private final ReadingSearchSuggestionEpoxyController controller;

        public ReadingSearchSuggestionEpoxyController_EpoxyHelper(ReadingSearchSuggestionEpoxyController controller) {
            this.controller = controller;

        }

        /**
         * References from the last reset. Both stay null until resetAutoModels first completes.
         */
        private EpoxyModel<?> searchHistoryCaptionModel;
        private EpoxyModel<?> bottomSpaceModel;

        private void saveModelsForNextValidation() {
            searchHistoryCaptionModel = controller.searchHistoryCaptionModel;
            bottomSpaceModel = controller.bottomSpaceModel;
        }

        /**
         * Field identity and id checks come first, then the inherited hash code check across the
         * controller.
         */
        private void validateModelsHaveNotChanged() {
            validateSameModel(searchHistoryCaptionModel, controller.searchHistoryCaptionModel, "searchHistoryCaptionModel", -1);
            validateSameModel(bottomSpaceModel, controller.bottomSpaceModel, "bottomSpaceModel", -2);

            validateModelHashCodesHaveNotChanged(controller);
        }

        /**
         * Two failures are possible, and both name the controller class and field. The first is an
         * instance other than the stored one, meaning the field was reassigned. The second is a
         * non-null model whose id differs from expectedId. Example: a bottom space model reset
         * with id -2 and later given id(5L) fails the second check.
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

            controller.searchHistoryCaptionModel = new SearchHistoryCaptionListElementModel();
            controller.searchHistoryCaptionModel.id(-1L);

            controller.bottomSpaceModel = new SpaceModel();
            controller.bottomSpaceModel.id(-2L);

            saveModelsForNextValidation();
        }
    }
