/*
 * Epoxy model for a card_item2 carousel card, built on BottomTextModel and its BottomTextHolder.
 * Its setters rename the base class's properties. setCarouselItems stores the bottom text data,
 * setExtraData stores a LayoutInflater-to-ViewBinding factory, and setCarouselLayout stores the
 * click callback. Each of these setters calls onMutation first. Binding is bracketed by checks
 * that the model has not changed since addTo recorded it, and an optional bound listener runs just
 * before the post-bind check. Equality and hashing cover the superclass state, whether each
 * listener is present, the binding factory, the click callback, and the bottom text.
 */
package jp.miratia.kinarinoapp.view.today.epoxy;

import android.view.LayoutInflater;
import android.view.ViewParent;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.kinarinoapp.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class MainCarouselElementModel extends BottomTextModel implements GeneratedModel<BottomTextModel.BottomTextHolder> {
    @Override
    protected BottomTextHolder createNewHolder(ViewParent viewParent) {
        return new BottomTextHolder();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BottomTextHolder object) {
        // Routed through notifyVisibilityChanged, which hands the values to the superclass
        // unchanged.
        notifyVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BottomTextHolder object) {
        notifyVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(BottomTextHolder object) {
        notifyUnbound(object);
    }

    @Override
    public void handlePostBind(BottomTextHolder object, int position) {
        // Routes post-bind work to notifyBound, so the listener runs and then the change check.
        notifyBound(object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, BottomTextHolder object, int position) {
        onModelChangedBeforeBind(epoxyViewHolder, object, position);
    }

    public MainCarouselElementModel setCarouselItems(BottomTextData carouselItems) {
        onMutation();
        // The items are stored through the base class as its bottom text, so getBottomText returns
        // them in equals, hashCode and toString.
        super.setBottomText(carouselItems);
        return this;
    }

    public MainCarouselElementModel setExtraData(Function1<LayoutInflater, ViewBinding> extraData) {
        onMutation();
        // The factory is kept in the base class's createContentsBinding field, and equals and
        // hashCode include it.
        this.createContentsBinding = extraData;
        return this;
    }

    public MainCarouselElementModel setCarouselLayout(Function0<Unit> carouselLayout) {
        onMutation();
        // The callback becomes the base class's click handler, read back with getOnClick.
        super.setOnClick(carouselLayout);
        return this;
    }

    public void notifyBound(BottomTextHolder bottomTextHolder, int position) {
        OnModelBoundListener listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, bottomTextHolder, position);
        }
        // Runs after the listener, so a listener that changes this model during binding causes the
        // failure.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, BottomTextHolder bottomTextHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MainCarouselElementModel id(long id) {
        super.id(id);
        return this;
    }

    public MainCarouselElementModel setTitle(CharSequence title) {
        // The title becomes the model's id key through id(CharSequence). Two cards with the same
        // title therefore get the same id, and the title is not stored anywhere else.
        super.id(title);
        return this;
    }

    public MainCarouselElementModel setBoundListener(OnModelBoundListener<MainCarouselElementModel, BottomTextHolder> listener) {
        // Only the bound listener has a setter here. The unbound and visibility listeners stay as
        // they are and are skipped when null.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.card_item2;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Adding comes first, then addWithDebugValidation records the model's state for later
        // validateStateHasNotChangedSinceAdded calls.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        int i = 0;
        // Listeners count as 1 or 0, so hashing agrees with equals, which checks them only for
        // null.
        int hashCode2 = (((hashCode * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0);
        if (this.visibilityListener != null) {
            i = 1;
        }
        // Multiplying by 961, which is 31 squared, folds in one zero term before the binding
        // factory.
        int hashCode3 = ((hashCode2 * 31) + i) * 961;
        Object actionCallback = this.createContentsBinding;
        // The hash folds in the factory, then the click callback, then the bottom text, each
        // multiplied by 31 and counting 0 when null. For example, if the part so far is 1 and only
        // the factory, with hash 2, is set, the result is ((1+2)*31+0)*31+0, which is 2883.
        return ((((hashCode3 + (actionCallback != null ? actionCallback.hashCode() : 0)) * 31) + (getOnClick() != null ? getOnClick().hashCode() : 0)) * 31) + (getBottomText() != null ? getBottomText().hashCode() : 0);
    }

    @Override
    public String toString() {
        // Shows only the bottom text before the superclass's text, leaving out the factory and
        // callback that equals compares.
        return "MainCarouselElementBindingModel_{bottomTextData=" + getBottomText() + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MainCarouselElementModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MainCarouselElementModel mainCarouselElementModel = (MainCarouselElementModel) o;
        // Different non-null listeners do not make two models unequal, because only their presence
        // is compared.
        if ((this.boundListener == null) != (mainCarouselElementModel.boundListener == null) || (this.unboundListener == null) != (mainCarouselElementModel.unboundListener == null) || (this.visibilityListener == null) != (mainCarouselElementModel.visibilityListener == null)) {
            return false;
        }
        Object actionCallback = this.createContentsBinding;
        if (actionCallback == null ? mainCarouselElementModel.createContentsBinding != null : !actionCallback.equals(mainCarouselElementModel.createContentsBinding)) {
            return false;
        }
        if (getOnClick() == null ? mainCarouselElementModel.getOnClick() != null : !getOnClick().equals(mainCarouselElementModel.getOnClick())) {
            return false;
        }
        return getBottomText() == null ? mainCarouselElementModel.getBottomText() == null : getBottomText().equals(mainCarouselElementModel.getBottomText());
    }

    public void notifyVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BottomTextHolder bottomTextHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bottomTextHolder);
    }

    public void notifyVisibilityStateChanged(int visibilityState, BottomTextHolder bottomTextHolder) {
        OnModelVisibilityStateChangedListener listener = this.visibilityListener;
        // The visibility listener is told first, then the superclass.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, bottomTextHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, bottomTextHolder);
    }

    public void notifyUnbound(BottomTextHolder bottomTextHolder) {
        // The superclass unbinds before the unbound listener is notified.
        super.unbind(bottomTextHolder);
        OnModelUnboundListener listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, bottomTextHolder);
        }
    }

    private OnModelBoundListener<MainCarouselElementModel, BottomTextHolder> boundListener;

    private OnModelUnboundListener<MainCarouselElementModel, BottomTextHolder> unboundListener;

    private OnModelVisibilityStateChangedListener<MainCarouselElementModel, BottomTextHolder> visibilityListener;
}
