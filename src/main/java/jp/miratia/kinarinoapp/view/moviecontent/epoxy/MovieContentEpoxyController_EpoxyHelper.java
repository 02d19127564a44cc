/*
 * Manages two MovieSectionModel fields on MovieContentEpoxyController. Each resetAutoModels call
 * checks that both fields still hold the instances recorded at the last reset, with ids -1 and -2.
 * It then replaces them with new models carrying those ids and records them for the next check.
 * Both fields use the same model class, so the id is what tells them apart.
 */
package jp.miratia.kinarinoapp.view.moviecontent.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.MovieSectionModel;

/**
 * Checks the controller's AutoModel fields and resets them with fixed negative ids.
 */
public class MovieContentEpoxyController_EpoxyHelper extends ControllerHelper<MovieContentEpoxyController> {
      private final MovieContentEpoxyController controller;

      private EpoxyModel pointSectionModel;

      private EpoxyModel processSectionModel;

      public MovieContentEpoxyController_EpoxyHelper(MovieContentEpoxyController controller) {
        this.controller = controller;
      }

      private void saveModelsForNextValidation() {
        processSectionModel = controller.processSectionModel;
        pointSectionModel = controller.pointSectionModel;
      }

      private void validateModelsHaveNotChanged() {
        validateSameModel(processSectionModel, controller.processSectionModel, "processSectionModel", -1);
        validateSameModel(pointSectionModel, controller.pointSectionModel, "pointSectionModel", -2);
        validateModelHashCodesHaveNotChanged(controller);
      }

      /**
       * Throws when a field no longer references the recorded instance, or when a non-null field
       * reports an id other than the expected one. A null field passes the id check.
       */
      private void validateSameModel(EpoxyModel previousModel, EpoxyModel currentModel, String fieldName, int id) {
        if (previousModel != currentModel) {
          throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
        if (currentModel != null && currentModel.id() != id) {
          throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
      }

      @Override
      public void resetAutoModels() {
        validateModelsHaveNotChanged();
        controller.processSectionModel = new MovieSectionModel();
        controller.processSectionModel.id(-1);
        controller.pointSectionModel = new MovieSectionModel();
        controller.pointSectionModel.id(-2);
        // Recording after the assignments makes the next validation compare against these new
        // instances.
        saveModelsForNextValidation();
      }
    }
