/*
 * Keeps four model fields of ItemEpoxyController under this helper's control. resetAutoModels
 * first checks each field against the instance recorded at the previous reset and against its
 * fixed id. It then stores a fresh model with that id in each field and records the new instances.
 * The helper's recorded fields carry this state from one reset to the next. On the first call they
 * are still null, so the checks pass only if the controller's fields are null too.
 */
package jp.miratia.kinarinoapp.view.item.detail.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.ItemDetailHeaderBindingModel;
import jp.miratia.kinarinoapp.ItemDetailImagesBindingModel;
import jp.miratia.kinarinoapp.FocusableViewBindingModel;
import jp.miratia.kinarinoapp.ItemLoadingModel;

/**
 * Checks the controller's AutoModel fields and resets them with fixed negative ids.
 */
public class ItemEpoxyController_EpoxyHelper extends ControllerHelper<ItemEpoxyController> {
      private final ItemEpoxyController controller;

      private EpoxyModel focusableViewModel;

      private EpoxyModel headerModel;

      private EpoxyModel itemImagesModel;

      private EpoxyModel loadingView;

      public ItemEpoxyController_EpoxyHelper(ItemEpoxyController controller) {
        this.controller = controller;
      }

      private void saveModelsForNextValidation() {
        itemImagesModel = controller.itemImagesModel;
        headerModel = controller.headerModel;
        focusableViewModel = controller.focusableViewModel;
        loadingView = controller.loadingView;
      }

      private void validateModelsHaveNotChanged() {
        validateSameModel(itemImagesModel, controller.itemImagesModel, "itemImagesModel", -1);
        validateSameModel(headerModel, controller.headerModel, "headerModel", -2);
        validateSameModel(focusableViewModel, controller.focusableViewModel, "focusableViewModel", -3);
        validateSameModel(loadingView, controller.loadingView, "loadingView", -4);
        validateModelHashCodesHaveNotChanged(controller);
      }

      /**
       * Compares by reference, so putting even an identical-looking model into a field fails. A
       * null field skips the id check, and a non-null one must report exactly the id paired with
       * its field.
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
        // Checking must come before the assignments below. Each id passed to validateSameModel
        // must equal the one set here: headerModel gets -2 and is checked against -2 at the next
        // reset.
        validateModelsHaveNotChanged();
        controller.itemImagesModel = new ItemDetailImagesBindingModel();
        controller.itemImagesModel.id(-1);
        controller.headerModel = new ItemDetailHeaderBindingModel();
        controller.headerModel.id(-2);
        controller.focusableViewModel = new FocusableViewBindingModel();
        controller.focusableViewModel.id(-3);
        controller.loadingView = new ItemLoadingModel();
        controller.loadingView.id(-4);
        saveModelsForNextValidation();
      }
    }
