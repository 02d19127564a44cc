/*
 * Owns the controller's single header model field across rebuilds. Each reset first checks that
 * the field still holds the model this helper last stored, that the model's id is still -1 and
 * that model hash codes are unchanged. It then puts a new header model with id -1 in the field and
 * records that same instance for the next check.
 */
package jp.miratia.kinarinoapp.view.teacher.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.TeacherHeaderBindingModel;

/**
 * Checks the controller's AutoModel field and resets it with a fixed negative id.
 */
public class TeacherEpoxyController_EpoxyHelper extends ControllerHelper<TeacherEpoxyController> {
      private final TeacherEpoxyController controller;

      private EpoxyModel teacherHeaderBindingModel;

      public TeacherEpoxyController_EpoxyHelper(TeacherEpoxyController controller) {
        this.controller = controller;
      }

      private void validateModelsHaveNotChanged() {
        // There is no null guard here: before the first reset both references are null, so the
        // check passes. After that, any reassignment of the controller field fails, including
        // setting it to null.
        if (teacherHeaderBindingModel != controller.teacherHeaderBindingModel) {
          throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#teacherHeaderBindingModel)");
        }
        if (teacherHeaderBindingModel != null && teacherHeaderBindingModel.id() != -1) {
          throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed manually. The controller manages the ids of these models for you. (" + controller.getClass().getSimpleName() + "#teacherHeaderBindingModel)");
        }
        validateModelHashCodesHaveNotChanged(controller);
      }

      @Override
      public void resetAutoModels() {
        validateModelsHaveNotChanged();
        controller.teacherHeaderBindingModel = new TeacherHeaderBindingModel();
        controller.teacherHeaderBindingModel.id(-1);
        teacherHeaderBindingModel = controller.teacherHeaderBindingModel;
      }
    }
