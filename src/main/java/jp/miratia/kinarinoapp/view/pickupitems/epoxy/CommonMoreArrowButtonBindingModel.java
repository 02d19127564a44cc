/*
 * Epoxy model for the common_more_arrow_button layout, built on TitledClickEpoxyModel, that adds
 * title and click-action setters, optional bind, unbind and visibility-state callbacks, and
 * Epoxy's debug state checks. Every setter that writes a field calls onMutation first. addTo
 * records the model's state, and handlePreBind and bindModel later compare against it, so equals
 * and hashCode must cover each field the view uses. Visibility-state and unbind events go through
 * dispatch methods, which run the optional callback either before or after the superclass
 * handling.
 */
package jp.miratia.kinarinoapp.view.pickupitems.epoxy;

import jp.miratia.kinarinoapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class CommonMoreArrowButtonBindingModel extends TitledClickEpoxyModel implements GeneratedModel<TitledClickEpoxyModel.Holder> {
    /**
     * Optional callbacks; equals and hashCode look only at whether each one is null, so swapping
     * one non-null listener for another is not seen as a model change.
     */
    private OnModelBoundListener bindListener;
    private OnModelUnboundListener unbindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int visibleHeight, int visibleWidth, TitledClickEpoxyModel.Holder holder) {
        // Routed through a dispatch method so the visibility-change path has the same shape as the
        // state-change and unbind paths.
        dispatchVisibilityChanged(percentHeight, percentWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TitledClickEpoxyModel.Holder holder) {
        dispatchVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(TitledClickEpoxyModel.Holder holder) {
        dispatchUnbind(holder);
    }

    @Override
    protected TitledClickEpoxyModel.Holder createNewHolder(ViewParent viewParent) {
        return new TitledClickEpoxyModel.Holder();
    }

    @Override
    public void handlePostBind(TitledClickEpoxyModel.Holder holder, int position) {
        // Epoxy calls this after the regular bind, so the bind listener sees a holder that is
        // already populated.
        bindModel(holder, position);
    }

    public void bindModel(TitledClickEpoxyModel.Holder holder, int position) {
        // The listener runs before the check, so a listener that writes to this model while
        // binding fails validation with the during-bind message.
        OnModelBoundListener listener = this.bindListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Compares the current hashCode with the one recorded by addWithDebugValidation; when
        // debug validation is on, a mismatch raises Epoxy's immutable-model error.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, TitledClickEpoxyModel.Holder holder, int position) {
        // Runs before binding and catches fields changed after addTo but before the view was
        // bound.
        checkChangedBeforeBind(epoxyViewHolder, holder, position);
    }

    public void checkChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, TitledClickEpoxyModel.Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test rejects other model classes before super.equals compares the state
        // the superclass tracks.
        if (!(o instanceof CommonMoreArrowButtonBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CommonMoreArrowButtonBindingModel commonMoreArrowButtonBindingModel = (CommonMoreArrowButtonBindingModel) o;
        if ((this.bindListener == null) != (commonMoreArrowButtonBindingModel.bindListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (commonMoreArrowButtonBindingModel.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (commonMoreArrowButtonBindingModel.visibilityListener == null)) {
            return false;
        }
        // The click action is compared with equals; a Function0 that doesn't override equals
        // compares by identity, so a new lambda on every build makes old and new models unequal
        // and forces a rebind.
        Function0<Unit> clickAction = this.onClick;
        if (clickAction == null ? commonMoreArrowButtonBindingModel.onClick != null : !clickAction.equals(commonMoreArrowButtonBindingModel.onClick)) {
            return false;
        }
        String title = this.title;
        String otherTitle = commonMoreArrowButtonBindingModel.title;
        // Null-safe comparison: two null titles count as equal.
        return title == null ? otherTitle == null : title.equals(otherTitle);
    }

    public void dispatchVisibilityChanged(float percentHeight, float percentWidth, int visibleHeight, int visibleWidth, TitledClickEpoxyModel.Holder holder) {
        // Percentages and pixel sizes pass to the superclass unchanged; no listener is told about
        // this event.
        super.onVisibilityChanged(percentHeight, percentWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, TitledClickEpoxyModel.Holder holder) {
        // The optional listener is told before the superclass handles the new state.
        OnModelVisibilityStateChangedListener listener = this.visibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void dispatchUnbind(TitledClickEpoxyModel.Holder holder) {
        // The superclass unbind runs first, so the unbind listener is called after that cleanup
        // has run.
        super.unbind(holder);
        OnModelUnboundListener listener = this.unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals checks, so equal models hash equally. Int overflow
        // wraps. With every listener, the click action and the title null, the result is
        // super.hashCode() × 31^6. Setting only bindListener adds 31^5, which is 28,629,151.
        int hashCode = ((((((((super.hashCode() * 31) + (this.bindListener != null ? 1 : 0)) * 31) + (this.unbindListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0)) * 31) + 0) * 31;
        Function0<Unit> clickAction = this.onClick;
        int hashCode2 = (hashCode + (clickAction != null ? clickAction.hashCode() : 0)) * 31;
        String title = this.title;
        return hashCode2 + (title != null ? title.hashCode() : 0);
    }

    @Override
    public CommonMoreArrowButtonBindingModel id(long id) {
        // Narrows the return type so id calls can be chained with this class's setters.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo and records the state that the later validate calls compare
        // against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.common_more_arrow_button;
    }

    public CommonMoreArrowButtonBindingModel setIds(Number... ids) {
        // Epoxy folds all the given numbers into a single id; no field covered by equals is
        // written, so onMutation isn't called.
        super.id(ids);
        return this;
    }

    public CommonMoreArrowButtonBindingModel setClickListener(Function0<Unit> clickAction) {
        // onMutation comes before the write so Epoxy can reject the change once the model is in a
        // controller and debug validation is on.
        onMutation();
        this.onClick = clickAction;
        return this;
    }

    public CommonMoreArrowButtonBindingModel setSpanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // The callback chooses how many grid spans this model takes.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public CommonMoreArrowButtonBindingModel title(String title) {
        // Same guard as the click setter; the title takes part in equals, hashCode and toString.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        // Lists only the title; the click action and listeners are left out, and the superclass
        // string is appended.
        return "CommonMoreArrowButtonBindingModel_{title=" + this.title + "}" + super.toString();
    }
}
