/*
 * Epoxy data-binding model for one process image: setImage stores it, addTo puts the model in a
 * controller, and binding pushes the image into the layout. The one-argument
 * setDataBindingVariables sets the image and throws if the layout lacks that variable. The
 * two-argument form compares with a previous model of this class and skips an equal image. Bind,
 * unbind and visibility events pass through the notify and handle methods, which call the three
 * listener fields when set. equals and hashCode combine the image with whether each listener is
 * set, and the debug checks started by addTo rely on that hash.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import jp.miratia.dto.moviecontent.MovieContentDetailDTO;

/**
 * Epoxy model that binds one process image to the layout returned by getDefaultLayout. Equality, hashing and
 * rebinding depend on the image and on which listeners are set.
 */
public class MovieContentProcessImageBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Called from notifyBound; the unbound and visibility listeners below are called from unbind
     * and handleVisibilityStateChanged. equals and hashCode see each only as set or unset, so
     * swapping one non-null listener for another changes neither.
     */
    private OnModelBoundListener onModelBoundListener;
    private OnModelUnboundListener onModelUnboundListener;
    private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener;
    /**
     * The only variable this model binds; it may be null and is then passed to setVariable as
     * null. Its equals decides both model equality and whether the diffing bind sets it again.
     */
    private MovieContentDetailDTO.Process.Attachment.Image image;

    @Override
    protected int getDefaultLayout() {
        // The layout returned here must declare the image variable, or the one-argument
        // setDataBindingVariables throws.
        return R.layout.movie_content_process_image;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The model joins the controller first; addWithDebugValidation then records its state,
        // which notifyChangedBeforeBind and notifyBound later check against.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Epoxy calls this after binding. The cast throws ClassCastException if the holder is of
        // another type.
        notifyBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        // Epoxy calls this before binding, so a change made after addTo is reported before any
        // variable is set.
        notifyChangedBeforeBind(epoxyViewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        // Routed through handleVisibilityStateChanged so a set listener hears of the state first.
        handleVisibilityStateChanged(visibilityState, object);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binder) {
        // Throws when setVariable returns false for id 68. The diffing setDataBindingVariables uses the same id for the image, and the two
        // must stay in step.
        if (!binder.setVariable(BR.image, this.image)) {
            throw new IllegalStateException("The attribute image was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binder, EpoxyModel<?> model) {
        // A previous model of another class gives nothing to compare against, so every variable
        // goes through the full setDataBindingVariables, which can throw.
        if (!(model instanceof MovieContentProcessImageBindingModel)) {
            // A previous model of this class never reaches the throwing path here.
            setDataBindingVariables(binder);
            return;
        }
        // The instanceof check above guarantees the cast; the other model's private field is read
        // directly.
        MovieContentDetailDTO.Process.Attachment.Image previousImage = ((MovieContentProcessImageBindingModel) model).image;
        MovieContentDetailDTO.Process.Attachment.Image currentImage = this.image;
        // A null image matches only a null previous image. Nothing is passed to setVariable when the two
        // images are equal by equals.
        if (currentImage != null ? !currentImage.equals(previousImage) : previousImage != null) {
            // Unlike the one-argument method, the result of setVariable is not checked here.
            // Example: previous image A, current null gives setVariable(image, null); both null
            // gives no call.
            binder.setVariable(BR.image, this.image);
        }
    }

    @Override
    public MovieContentProcessImageBindingModel id(long id) {
        // Covariant return keeps the chain typed as this class, so setImage can follow.
        super.id(id);
        return this;
    }

    @Override
    public MovieContentProcessImageBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * All numbers go to the base id(Number...), which combines them into one id.
     */
    public MovieContentProcessImageBindingModel setIds(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public MovieContentProcessImageBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public MovieContentProcessImageBindingModel setImage(MovieContentDetailDTO.Process.Attachment.Image image) {
        // onMutation() runs before the field is written. The setter accepts null and returns this so calls
        // can chain.
        onMutation();
        this.image = image;
        return this;
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Percent and pixel visibility changes go to the base class only; no listener is called.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void handleVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener onModelVisibilityChangedListener = this.onModelVisibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            // The listener hears of the state change before super.onVisibilityStateChanged is called.
            onModelVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        OnModelUnboundListener onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    public void notifyBound(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        OnModelBoundListener onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            // The bound listener, if set, is called before validateStateHasNotChangedSinceAdded receives the position.
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // This check runs whether or not a listener is set, and after the listener, so a change
        // the listener makes to this model is compared too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void notifyChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MovieContentProcessImageBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MovieContentProcessImageBindingModel movieContentProcessImageBindingModel = (MovieContentProcessImageBindingModel) o;
        // Listeners are compared only by whether they are set
        if ((this.onModelBoundListener == null) != (movieContentProcessImageBindingModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (movieContentProcessImageBindingModel.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (movieContentProcessImageBindingModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        MovieContentDetailDTO.Process.Attachment.Image currentImage = this.image;
        // Null matches only null; otherwise the Image class's equals decides the result.
        if (currentImage == null ? movieContentProcessImageBindingModel.image == null : currentImage.equals(movieContentProcessImageBindingModel.image)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the order equals checks them, with int overflow wrapping; 961 is 31
        // times 31. Example: base hash 0, only the bound listener set, null image: 0*31+1 = 1,
        // 1*31+0 = 31, 31*31+0 = 961, then 961*961+0 = 923521.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 961) + (this.image != null ? this.image.hashCode() : 0));
        return hashCode;
    }

    @Override
    public String toString() {
        // The image is shown through its own toString, followed by the base model's toString.
        return "MovieContentProcessImageBindingModel_{image=" + this.image + "}" + super.toString();
    }
}
