package jp.miratia.kinarinoapp.view.topic.epoxy;

import com.airbnb.epoxy.ControllerHelper;
import com.airbnb.epoxy.EpoxyModel;

import jp.miratia.kinarinoapp.TopicDetailModel;

/**
 * Keeps the controller's auto-model field, the topic header, under this helper's control.
 * Each rebuild replaces it with a fresh model under a fixed id, after checking that nothing else
 * reassigned it or changed its id.
 */
public class TopicEpoxyController_EpoxyHelper extends ControllerHelper<TopicEpoxyController> {

    private final TopicEpoxyController controller;

    private EpoxyModel<?> topicDetailBindingModel;

    public TopicEpoxyController_EpoxyHelper(TopicEpoxyController controller) {
        this.controller = controller;
    }

    @Override
    public void resetAutoModels() {
        validateModelsHaveNotChanged();

        controller.topicDetailBindingModel = new TopicDetailModel();
        controller.topicDetailBindingModel.id(-0x1L);

        topicDetailBindingModel = controller.topicDetailBindingModel;
    }

    private void validateModelsHaveNotChanged() {
        if (topicDetailBindingModel != null && topicDetailBindingModel != controller.topicDetailBindingModel) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot be directly assigned. The controller manages these fields for you. ("
                    + controller.getClass().getSimpleName() + "#topicDetailBindingModel)");
        }
        if (topicDetailBindingModel != null && topicDetailBindingModel.id() != -0x1L) {
            throw new IllegalStateException("Fields annotated with AutoModel cannot have their id changed. ("
                    + controller.getClass().getSimpleName() + "#topicDetailBindingModel)");
        }
        validateModelHashCodesHaveNotChanged(controller);
    }
}
