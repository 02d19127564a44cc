package jp.miratia.kinarinoapp.view.exercise.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import app.loading.LoadingModel;

/**
 * Keeps the controller's auto-model field under this helper's control: each rebuild gives it a
 * fresh loading model under a fixed id, after checking that nothing else reassigned it.
 */
public class ExerciseDetailEpoxyController_EpoxyHelper extends ControllerHelper<ExerciseDetailEpoxyController> {

    private final ExerciseDetailEpoxyController controller;

    private EpoxyModel<?> loadingView;

    public ExerciseDetailEpoxyController_EpoxyHelper(ExerciseDetailEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        // On the first call both sides are still null.
        if (loadingView != null && loadingView != controller.getLoadingView()) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. (" + controller.getClass().getSimpleName() + "#loadingView)");
        }
        controller.setLoadingView(new LoadingModel());
        controller.getLoadingView().id(-0x1L);
        loadingView = controller.getLoadingView();
    }
}
