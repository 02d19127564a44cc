/*
 * Holds a tweet DTO and a press delegate and pushes them into the press_body_tweet layout through
 * data binding. Epoxy compares rows through equals and hashCode. A full bind sets both variables
 * and throws if the layout lacks either. A rebind against an earlier model of this class sets only
 * what changed, and the delegate counts only by whether it is null. Setters must run before addTo,
 * because the pre-bind and post-bind hooks check that nothing changed after the model was added.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import jp.miratia.dto.pressdetail.PressDetailDTO;
import jp.miratia.kinarinoapp.view.press.PressDelegate;

/**
 * Row model of an embedded tweet (press_body_tweet, bound by TweetItemBinding): the tweet as dto
 * and the press delegate, which gets the tweet's link, image and video taps. equals and hashCode
 * treat dto by value and delegate by presence.
 */
public class PressBodyTweetBindingModel
        extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private PressDetailDTO.Press.Part.Tweet dto;
    private PressDelegate delegate;

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no variable with that id, and that
        // becomes an exception. Since dto is set first, a missing dto variable stops the bind
        // before the delegate is set.
        if (!binding.setVariable(BR.dto, dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Any other model type, and null, gives nothing to compare against, so both variables are
        // set again.
        if (!(previousModel instanceof PressBodyTweetBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        PressBodyTweetBindingModel that = (PressBodyTweetBindingModel) previousModel;
        // This comparison is null-safe. A null dto replacing a tweet rebinds, while two nulls or
        // two equal tweets leave the view as it is. The setVariable result is not checked on this
        // path.
        if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
            binding.setVariable(BR.dto, dto);
        }
        // The delegate counts by presence only, so swapping one non-null delegate for another does
        // not set the variable again here.
        if ((delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, delegate);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DataBindingHolder object, int position) {
        // Before the bind, Epoxy's debug check throws with this message if a setter ran after the
        // model was added to a controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(DataBindingHolder object, int position) {
        // The same check runs after the bind, so a change made during binding is reported with its
        // own message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public PressBodyTweetBindingModel setDto(PressDetailDTO.Press.Part.Tweet dto) {
        // onMutation comes before the assignment so that Epoxy can reject a change to a model
        // already added to a controller.
        onMutation();
        this.dto = dto;
        return this;
    }

    public PressBodyTweetBindingModel setDelegate(PressDelegate delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    @Override
    public PressBodyTweetBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first and then registered for the debug check that handlePreBind and
        // handlePostBind depend on.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.press_body_tweet;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PressBodyTweetBindingModel)) return false;
        if (!super.equals(o)) return false;
        PressBodyTweetBindingModel that = (PressBodyTweetBindingModel) o;
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            return false;
        }
        // The delegate is compared by presence, which matches the partial bind and hashCode.
        return (delegate == null) == (that.delegate == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (dto != null ? dto.hashCode() : 0);
        // The delegate adds 1 when set and 0 otherwise. For example, with super.hashCode() h, a
        // null dto and a delegate set, the result is (31h + 0) * 31 + 1 = 961h + 1.
        result = 31 * result + (delegate != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PressBodyTweetBindingModel_{"
                + "dto=" + dto
                + ", delegate=" + delegate
                + "}"
                + super.toString();
    }
}
