/*
 * Describes the header row of a video content screen, whose layout receives an item record, a
 * bookmark state and a view delegate through Android data binding. Setters store each value and
 * call `onMutation`. `addTo` records the model's state, and the pre-bind and post-bind hooks check
 * it against `equals` and `hashCode`. A full bind pushes all three variables and fails if the
 * layout lacks any of them. A bind against a previous model of the same class pushes only the
 * changed ones: `dto` and `bookmarkViewState` are compared with their own `equals`, and the
 * delegate only by being null or not.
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
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO;
import jp.miratia.kinarinoapp.view.youtubecontent.YoutubeContentView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

public class YoutubeContentHeaderBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    /**
     * Listeners are only null-checked and invoked here; `equals` and `hashCode` count only whether
     * each one is present.
     */
    private OnModelBoundListener bindListener;
    private OnModelUnboundListener unbindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;
    // attribute dto
    private YoutubeContentListItemDTO dto;
    // attribute bookmarkViewState
    private BookmarkViewState bookmarkViewState;
    // attribute delegate
    private YoutubeContentView delegate;

    public YoutubeContentHeaderBindingModel() {
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Variables are set in the order `dto`, `bookmarkViewState`, `delegate`, and the first one
        // missing from the layout stops the bind with its name in the message. Null values are
        // passed through.
        if (!binding.setVariable(BR.dto, dto)) {
            throw new IllegalStateException(
                    "The attribute dto was defined in your data binding model "
                            + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable"
                            + " of that name was not found in the layout.");
        }

        if (!binding.setVariable(BR.bookmarkViewState, bookmarkViewState)) {
            throw new IllegalStateException(
                    "The attribute bookmarkViewState was defined in your data binding model "
                            + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable"
                            + " of that name was not found in the layout.");
        }

        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException(
                    "The attribute delegate was defined in your data binding model "
                            + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable"
                            + " of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A different model class, or none, gets a full bind. The same class gets per-variable
        // updates whose `setVariable` results are not checked.
        if (!(previousModel instanceof YoutubeContentHeaderBindingModel)) {
            setDataBindingVariables(binding);
            return;
        } else {
            YoutubeContentHeaderBindingModel that = (YoutubeContentHeaderBindingModel) previousModel;
            // Rebinding relies on the `equals` of the record class. If the next model reuses the
            // same `dto` object after it was changed in place, the two compare equal and the
            // layout is not given the record again.
            if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
                binding.setVariable(BR.dto, this.dto);
            }
            // Likewise for the bookmark state: only a value unequal to the previous one is pushed,
            // so a toggled bookmark must arrive as a state that compares unequal.
            if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
                binding.setVariable(BR.bookmarkViewState, this.bookmarkViewState);
            }
            // The delegate is rebound only when it switches between null and non-null; two
            // different non-null delegates count as the same, as in `equals` and `hashCode`.
            if ((delegate == null) != (that.delegate == null)) {
                binding.setVariable(BR.delegate, delegate);
            }
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for this model; it must declare data variables named `dto`,
        // `bookmarkViewState` and `delegate` for the full bind to succeed.
        return R.layout.youtube_content_header;
    }

    @Override
    public YoutubeContentHeaderBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public YoutubeContentHeaderBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Hands several numbers to the base id handling, which turns them into the one id used to tell
     * models apart.
     */
    public YoutubeContentHeaderBindingModel setIds(Number... id) {
        super.id(id);
        return this;
    }

    @Override
    public YoutubeContentHeaderBindingModel spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof YoutubeContentHeaderBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        YoutubeContentHeaderBindingModel that = (YoutubeContentHeaderBindingModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Equality of `dto` and `bookmarkViewState` defers to their classes' `equals`; the
        // delegate, like the listeners, counts by presence only.
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            return false;
        }
        if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
            return false;
        }
        if ((delegate == null) != (that.delegate == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes fields in the order `equals` checks them, multiplying by 31 each step. With
        // everything null, the result is `super.hashCode()` times 31^7, that is 27512614111, which
        // exceeds the int range, so the product wraps. A non-null delegate adds 1 on top, and a
        // non-null `bookmarkViewState` adds its hash times 31.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // empty slot, always contributes 0
        result = 31 * result;
        result = 31 * result + (dto != null ? dto.hashCode() : 0);
        result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
        result = 31 * result + (delegate != null ? 1 : 0);
        return result;
    }

    public YoutubeContentHeaderBindingModel setDto(YoutubeContentListItemDTO dto) {
        // `onMutation` precedes each write so that edits after the model is added to a controller
        // can be caught; the other two setters do the same.
        onMutation();
        this.dto = dto;
        return this;
    }

    public YoutubeContentHeaderBindingModel setBookmarkViewState(
            BookmarkViewState bookmarkViewState) {
        onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    public YoutubeContentHeaderBindingModel setDelegate(YoutubeContentView delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    @Override
    public String toString() {
        return "YoutubeContentHeaderBindingModel_{"
                + "dto=" + dto
                + ", bookmarkViewState=" + bookmarkViewState
                + ", delegate=" + delegate
                + "}"
                + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Compares the current state with the one recorded in `addTo`; a setter call in between
        // fails for this position. Because the check goes through `hashCode`, a `dto` changed in
        // place can also trip it if its hash changes.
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
