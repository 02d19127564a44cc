/*
 * Manages fourteen model fields on PressEpoxyController, each bound to one fixed id from -1 to
 * -14. resetAutoModels works in three steps. First validateModelsHaveNotChanged checks that every
 * field still references the instance saved at the last reset and reports its id. Next the fields
 * are refilled with new models carrying the same ids. Then saveModelsForNextValidation records the
 * new instances. The saved fields start out null, so the first reset passes only when the
 * controller's fields are null. Any mismatch throws an IllegalStateException naming the controller
 * class and the field.
 */
package jp.miratia.kinarinoapp.view.press.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.SalonSerializationHeaderImageBindingModel;
import jp.miratia.kinarinoapp.PressPremiumTieUpHeaderModel;
import jp.miratia.kinarinoapp.PressHeaderBindingModel;
import jp.miratia.kinarinoapp.PressLoadingModel;
import jp.miratia.kinarinoapp.PressNormalHeaderBindingModel;
import jp.miratia.kinarinoapp.PressNormalHeaderWithCoverBindingModel;
import jp.miratia.kinarinoapp.SectionBodyBookmarkModel;
import jp.miratia.kinarinoapp.PressShareBindingModel;
import jp.miratia.kinarinoapp.PressSpecialHeaderBindingModel;
import jp.miratia.kinarinoapp.PressDateBindingModel;
import jp.miratia.kinarinoapp.PressSpecialHeaderWithCoverModel;
import jp.miratia.kinarinoapp.PressEditorialFavoriteHeaderModel;
import jp.miratia.kinarinoapp.FocusableViewBindingModel;
import jp.miratia.kinarinoapp.SpaceWithBackgroundBindingModel_;

/**
 * Checks the controller's AutoModel fields and resets them with fixed negative ids.
 */
public class PressEpoxyController_EpoxyHelper extends ControllerHelper<PressEpoxyController> {
      /**
       * The controller whose fields are read, checked and overwritten on every reset.
       */
      private final PressEpoxyController controller;

      /**
       * Snapshot fields: each holds the controller's model from the last reset, compared by
       * reference at the next one.
       */
      private EpoxyModel bookmarkModel;

      private EpoxyModel dateModel;

      private EpoxyModel editorialFavoriteHeader;

      private EpoxyModel focusableViewModel;

      private EpoxyModel footerSpaceWithBackgroundBindingModel;

      private EpoxyModel loadingModel;

      private EpoxyModel normalHeaderModel;

      private EpoxyModel normalHeaderWithCoverModel;

      private EpoxyModel premiumTieUpSectionHeaderModel;

      private EpoxyModel pressHeaderModel;

      private EpoxyModel salonSerializationHeaderModel;

      private EpoxyModel shareModel;

      private EpoxyModel specialHeaderModel;

      private EpoxyModel specialHeaderWithCoverModel;

      public PressEpoxyController_EpoxyHelper(PressEpoxyController controller) {
        this.controller = controller;
      }

      /**
       * The order of copying does not matter, but every field checked in
       * validateModelsHaveNotChanged must be copied here. Otherwise its snapshot stays null and
       * the next check throws.
       */
      private void saveModelsForNextValidation() {
        specialHeaderWithCoverModel = controller.specialHeaderWithCoverModel;
        shareModel = controller.shareModel;
        editorialFavoriteHeader = controller.editorialFavoriteHeader;
        dateModel = controller.dateModel;
        loadingModel = controller.loadingModel;
        focusableViewModel = controller.focusableViewModel;
        bookmarkModel = controller.bookmarkModel;
        premiumTieUpSectionHeaderModel = controller.premiumTieUpSectionHeaderModel;
        pressHeaderModel = controller.pressHeaderModel;
        normalHeaderModel = controller.normalHeaderModel;
        salonSerializationHeaderModel = controller.salonSerializationHeaderModel;
        footerSpaceWithBackgroundBindingModel = controller.footerSpaceWithBackgroundBindingModel;
        specialHeaderModel = controller.specialHeaderModel;
        normalHeaderWithCoverModel = controller.normalHeaderWithCoverModel;
      }

      /**
       * Each field is paired with the id resetAutoModels gives it, such as dateModel with -4 and
       * focusableViewModel with -6. The checks stop at the first failure, so later fields go
       * unchecked in that call.
       */
      private void validateModelsHaveNotChanged() {
        validateSameModel(specialHeaderWithCoverModel, controller.specialHeaderWithCoverModel, "specialHeaderWithCoverModel", -1);
        validateSameModel(shareModel, controller.shareModel, "shareModel", -2);
        validateSameModel(editorialFavoriteHeader, controller.editorialFavoriteHeader, "editorialFavoriteHeader", -3);
        validateSameModel(dateModel, controller.dateModel, "dateModel", -4);
        validateSameModel(loadingModel, controller.loadingModel, "loadingModel", -5);
        validateSameModel(focusableViewModel, controller.focusableViewModel, "focusableViewModel", -6);
        validateSameModel(bookmarkModel, controller.bookmarkModel, "bookmarkModel", -7);
        validateSameModel(premiumTieUpSectionHeaderModel, controller.premiumTieUpSectionHeaderModel, "premiumTieUpSectionHeaderModel", -8);
        validateSameModel(pressHeaderModel, controller.pressHeaderModel, "pressHeaderModel", -9);
        validateSameModel(normalHeaderModel, controller.normalHeaderModel, "normalHeaderModel", -10);
        validateSameModel(salonSerializationHeaderModel, controller.salonSerializationHeaderModel, "salonSerializationHeaderModel", -11);
        validateSameModel(footerSpaceWithBackgroundBindingModel, controller.footerSpaceWithBackgroundBindingModel, "footerSpaceWithBackgroundBindingModel", -12);
        validateSameModel(specialHeaderModel, controller.specialHeaderModel, "specialHeaderModel", -13);
        validateSameModel(normalHeaderWithCoverModel, controller.normalHeaderWithCoverModel, "normalHeaderWithCoverModel", -14);
        // Inherited from ControllerHelper and reached only when all fourteen field checks pass.
        validateModelHashCodesHaveNotChanged(controller);
      }

      /**
       * A different object fails even if its content is equal. A null current field passes the id
       * check, since there is no model to read an id from.
       */
      private void validateSameModel(EpoxyModel previousModel, EpoxyModel currentModel, String fieldName, int id) {
        if (previousModel != currentModel) {
          throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
        // If a caller moves normalHeaderModel's id away from -10, this throws at the next reset.
        if (currentModel != null && currentModel.id() != id) {
          throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#" + fieldName + ")");
        }
      }

      @Override
      public void resetAutoModels() {
        // Validation has to see the previous snapshot, so it runs before any field is replaced.
        validateModelsHaveNotChanged();
        // Each new model gets its id right after creation and before saving, so the saved instance
        // already carries the expected id.
        controller.specialHeaderWithCoverModel = new PressSpecialHeaderWithCoverModel();
        controller.specialHeaderWithCoverModel.id(-1);
        controller.shareModel = new PressShareBindingModel();
        controller.shareModel.id(-2);
        controller.editorialFavoriteHeader = new PressEditorialFavoriteHeaderModel();
        controller.editorialFavoriteHeader.id(-3);
        controller.dateModel = new PressDateBindingModel();
        controller.dateModel.id(-4);
        controller.loadingModel = new PressLoadingModel();
        controller.loadingModel.id(-5);
        controller.focusableViewModel = new FocusableViewBindingModel();
        controller.focusableViewModel.id(-6);
        // bookmarkModel uses SectionBodyBookmarkModel with id -7, the value checked for it above.
        // The ids follow the order of the checks, not the order of the field declarations.
        controller.bookmarkModel = new SectionBodyBookmarkModel();
        controller.bookmarkModel.id(-7);
        controller.premiumTieUpSectionHeaderModel = new PressPremiumTieUpHeaderModel();
        controller.premiumTieUpSectionHeaderModel.id(-8);
        controller.pressHeaderModel = new PressHeaderBindingModel();
        controller.pressHeaderModel.id(-9);
        controller.normalHeaderModel = new PressNormalHeaderBindingModel();
        controller.normalHeaderModel.id(-10);
        controller.salonSerializationHeaderModel = new SalonSerializationHeaderImageBindingModel();
        controller.salonSerializationHeaderModel.id(-11);
        controller.footerSpaceWithBackgroundBindingModel = new SpaceWithBackgroundBindingModel_();
        controller.footerSpaceWithBackgroundBindingModel.id(-12);
        controller.specialHeaderModel = new PressSpecialHeaderBindingModel();
        controller.specialHeaderModel.id(-13);
        controller.normalHeaderWithCoverModel = new PressNormalHeaderWithCoverBindingModel();
        controller.normalHeaderWithCoverModel.id(-14);
        // Without this the snapshot keeps the old instances, and the next reset throws on the
        // first field, specialHeaderWithCoverModel.
        saveModelsForNextValidation();
      }
    }
