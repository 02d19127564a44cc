/*
 * Manages two banner model fields on PickupItemsEpoxyController. Every resetAutoModels call
 * verifies that the fields still hold the instances saved last time, with ids -1 and -2. It then
 * assigns new PickupTopicBannerModel and PickupSaleBannerModel instances with those ids and saves
 * them for the next call.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.PickupSaleBannerModel;
import jp.miratia.kinarinoapp.PickupTopicBannerModel;

/**
 * Checks the controller's AutoModel fields and resets them with fixed negative ids.
 */
public class PickupItemsEpoxyController_EpoxyHelper extends ControllerHelper<PickupItemsEpoxyController> {
      private final PickupItemsEpoxyController controller;

      private EpoxyModel saleBannerModel;

      private EpoxyModel topicBannerBindingModel;

      public PickupItemsEpoxyController_EpoxyHelper(PickupItemsEpoxyController controller) {
        this.controller = controller;
      }

      private void saveModelsForNextValidation() {
        topicBannerBindingModel = controller.topicBannerBindingModel;
        saleBannerModel = controller.saleBannerModel;
      }

      private void validateModelsHaveNotChanged() {
        validateSameModel(topicBannerBindingModel, controller.topicBannerBindingModel, "topicBannerBindingModel", -1);
        validateSameModel(saleBannerModel, controller.saleBannerModel, "saleBannerModel", -2);
        validateModelHashCodesHaveNotChanged(controller);
      }

      /**
       * Reference inequality triggers the first exception. The id check runs only for a non-null
       * model, and for topicBannerBindingModel it expects -1.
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
        // This must come before the assignments. Afterwards the controller's fields would hold the
        // new models while the saved ones are still the old, and the first check would throw.
        validateModelsHaveNotChanged();
        controller.topicBannerBindingModel = new PickupTopicBannerModel();
        controller.topicBannerBindingModel.id(-1);
        controller.saleBannerModel = new PickupSaleBannerModel();
        controller.saleBannerModel.id(-2);
        // Saving last keeps the saved and live fields identical until the controller's next reset.
        saveModelsForNextValidation();
      }
    }
