/*
 * Describes a section row whose layout receives a title and a subtitle string through Android data
 * binding. Setters store each string and call `onMutation`. `addTo` records the model's state, and
 * the pre-bind and post-bind hooks check it against `equals` and `hashCode`, so the strings must
 * not change once the model is added. A full bind pushes both strings and fails if the layout
 * lacks either variable. A bind against a previous model of the same class pushes each string only
 * when it differs from the previous one.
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

public class MovieContentSectionBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Listeners are only null-checked and invoked here; `equals` and `hashCode` count only whether
     * each one is present.
     */
    private OnModelBoundListener bindListener;
    private OnModelUnboundListener unbindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;
    // attribute title
    private String title;
    // attribute subTitle
    private String subTitle;

    public MovieContentSectionBindingModel() {
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // `setVariable` returns false if the layout declares no such variable, and the first
        // missing one, `title` before `subTitle`, is the one named in the exception. Null strings
        // are passed through unchanged.
        if (!binding.setVariable(BR.title, title)) {
            throw new IllegalStateException(
                    "The attribute title was defined in your data binding model "
                            + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable"
                            + " of that name was not found in the layout.");
        }

        if (!binding.setVariable(BR.subTitle, subTitle)) {
            throw new IllegalStateException(
                    "The attribute subTitle was defined in your data binding model "
                            + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable"
                            + " of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A different model class, or none, gets a full bind. The same class compares each string
        // on its own, so changing only `subTitle` leaves `title` untouched in the layout. Null
        // against non-null counts as a change, and two nulls do not.
        if (!(previousModel instanceof MovieContentSectionBindingModel)) {
            setDataBindingVariables(binding);
            return;
        } else {
            MovieContentSectionBindingModel that = (MovieContentSectionBindingModel) previousModel;
            if (title != null ? !title.equals(that.title) : that.title != null) {
                binding.setVariable(BR.title, this.title);
            }
            if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
                binding.setVariable(BR.subTitle, this.subTitle);
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for this model; it must declare data variables named `title` and
        // `subTitle` for the full bind to succeed.
        return R.layout.movie_content_section;
    }

    @Override
    public MovieContentSectionBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MovieContentSectionBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Hands several numbers to the base id handling, which turns them into the one id used to tell
     * models apart.
     */
    public MovieContentSectionBindingModel setIds(Number... id) {
        super.id(id);
        return this;
    }

    @Override
    public MovieContentSectionBindingModel spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MovieContentSectionBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MovieContentSectionBindingModel that = (MovieContentSectionBindingModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // String fields use `String.equals`, so case or whitespace differences make models
        // unequal. Two models differing only in which non-null listener they hold are still equal.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes fields in the order `equals` checks them, multiplying by 31 each step. With all
        // listeners and both strings null, the result is `super.hashCode()` times 31^6, that is
        // times 887503681. A non-null `subTitle` adds its own hash, and a non-null `title` adds
        // its hash times 31, wrapping silently on int overflow.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // empty slot, always contributes 0
        result = 31 * result;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        return result;
    }

    public MovieContentSectionBindingModel setTitle(String title) {
        // `onMutation` precedes each write so that edits after the model is added to a controller
        // can be caught; `setSubTitle` does the same.
        onMutation();
        this.title = title;
        return this;
    }

    public MovieContentSectionBindingModel setSubTitle(String subTitle) {
        onMutation();
        this.subTitle = subTitle;
        return this;
    }

    @Override
    public String toString() {
        return "MovieContentSectionBindingModel_{"
                + "title=" + title
                + ", subTitle=" + subTitle
                + "}"
                + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Compares the current state with the one recorded in `addTo`; a setter call in between
        // fails for this position.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the state only after the base add; both bind-time checks compare against it.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The bound listener runs before the post-bind check, so a listener that mutates the model
        // is reported by that check.
        if (bindListener != null) {
            bindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder variableHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, variableHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder variableHolder) {
        // The visibility listener is notified before the base class handles the new state.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, variableHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, variableHolder);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // Base unbind runs first; the listener then receives the holder after unbinding.
        super.unbind(holder);

        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, holder);
        }

    }
}
