/*
 * Describes one list row whose data-binding layout takes a list item, a bookmark view state, a
 * bookmark button listener, a content view and a teacher. Setters call onMutation before storing a
 * value; addTo puts the model into a controller, and on bind the framework runs handlePreBind, one
 * of the setDataBindingVariables overloads, then handlePostBind, with both handle steps checking
 * that the model still matches its state when it was added. The diffing overload, equals and
 * hashCode compare dto, viewState and teacher by value, but the two delegate fields only by
 * whether they are null. Visibility events reach the optional listener first and then the base
 * class.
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
import jp.miratia.dto.moviecontent.MovieContentListItemDTO;
import jp.miratia.kinarinoapp.view.moviecontent.MovieContentView;
import jp.miratia.kinarinoapp.view.util.CircleBookmarkButtonView;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Row model that binds dto, viewState, delegate, movieContentDetailViewDelegate and teacher into
 * one layout. Each field must be handled alike in the full setDataBindingVariables, the diffing setDataBindingVariables, equals and hashCode, or a change can be
 * missed when rows are diffed.
 */
public class MovieContentSummaryTeacherBindingModel
        extends DataBindingEpoxyModel
        implements GeneratedModel {
    /**
     * Equals and hashCode see these listeners only as set or unset.
     */
    private OnModelBoundListener<MovieContentSummaryTeacherBindingModel, DataBindingHolder> onBindListener;
    private OnModelUnboundListener<MovieContentSummaryTeacherBindingModel, DataBindingHolder> onUnbindListener;
    private OnModelVisibilityStateChangedListener<MovieContentSummaryTeacherBindingModel, DataBindingHolder> onVisibilityStateChangedListener;
    /**
     * Compared with its own equals, so that method decides whether a new DTO causes a rebind.
     */
    private MovieContentListItemDTO dto;
    private BookmarkViewState viewState;
    /**
     * Compared only by presence: replacing one non-null listener with another keeps equals true,
     * and the diffing overload does not set it again.
     */
    private CircleBookmarkButtonView.CircleBookmarkButtonListener delegate;
    /**
     * Treated like delegate: only a change between null and non-null is seen when diffing or
     * comparing.
     */
    private MovieContentView movieContentDetailViewDelegate;
    private MovieContentDetailDTO.Teacher teacher;

    public MovieContentSummaryTeacherBindingModel() {
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeight,
                  int offsetWidth, DataBindingHolder holder) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeight,
                offsetWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        dispatchVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Each id used here must match the one for the same variable in the diffing setDataBindingVariables. If any setVariable
        // returns false, the layout lacks that variable, and binding stops at the first missing
        // one.
        if (!binding.setVariable(BR.dto, dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.viewState, viewState)) {
            throw new IllegalStateException("The attribute viewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.delegate, delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(BR.movieContentDetailViewDelegate, movieContentDetailViewDelegate)) {
            throw new IllegalStateException("The attribute movieContentDetailViewDelegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // Example: if the layout lacks only teacher, the first four variables are already set on
        // the binding when this throws.
        if (!binding.setVariable(BR.teacher, teacher)) {
            throw new IllegalStateException("The attribute teacher was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel prev) {
        // A null or differently typed previous model cannot be diffed, so all five variables go
        // through the checked overload.
        if (!(prev instanceof MovieContentSummaryTeacherBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        MovieContentSummaryTeacherBindingModel that = (MovieContentSummaryTeacherBindingModel) prev;

        // Each block below sets one variable only when it differs from the previous model, and
        // setVariable results are not checked on this path. Example: a new viewState with an equal
        // dto and teacher sets only viewState.
        if ((dto != null ? !dto.equals(that.dto) : that.dto != null)) {
            binding.setVariable(BR.dto, dto);
        }
        if ((viewState != null ? !viewState.equals(that.viewState) : that.viewState != null)) {
            binding.setVariable(BR.viewState, viewState);
        }
        // Presence test only, matching equals: old null and a new listener sets it, while two
        // different non-null listeners set nothing.
        if ((delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, delegate);
        }
        if ((movieContentDetailViewDelegate == null) != (that.movieContentDetailViewDelegate
                == null)) {
            binding.setVariable(BR.movieContentDetailViewDelegate, movieContentDetailViewDelegate);
        }
        // Null on both sides counts as unchanged, so no call is made.
        if ((teacher != null ? !teacher.equals(that.teacher) : that.teacher != null)) {
            binding
                    .setVariable(BR.teacher, teacher);
        }
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Runs after the variables are set; the cast throws ClassCastException if the holder is
        // not a DataBindingHolder.
        dispatchBind((DataBindingHolder) holder, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        // Runs before any variable is set, so a change made after addTo is reported first.
        checkUnchangedBeforeBind(epoxyViewHolder, (DataBindingHolder) holder, position);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
        // The unbind listener runs only after the base unbind call.
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    /**
     * Chainable; null is accepted and binds null into the layout.
     */
    public MovieContentSummaryTeacherBindingModel setDelegate(
            CircleBookmarkButtonView.CircleBookmarkButtonListener delegate) {
        // onMutation() is called before each field is written; every setter follows this order.
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public MovieContentSummaryTeacherBindingModel setDto(MovieContentListItemDTO dto) {
        onMutation();
        this.dto = dto;
        return this;
    }

    public void dispatchBind(DataBindingHolder holder, int position) {
        // The bind listener runs before validateStateHasNotChangedSinceAdded is called with the same position.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
        // Shares the state check of checkUnchangedBeforeBind, but its message names the bind call,
        // so an error shows which stage saw the change.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MovieContentSummaryTeacherBindingModel)) return false;
        // Base class fields are compared before any field of this class.
        if (!super.equals(o)) return false;
        MovieContentSummaryTeacherBindingModel that = (MovieContentSummaryTeacherBindingModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener
                == null)) {
            return false;
        }
        // Field order and null rules mirror the diffing overload, so models equal here set no
        // variable there.
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            return false;
        }
        if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) {
            return false;
        }
        if ((delegate == null) != (that.delegate == null)) {
            return false;
        }
        if ((movieContentDetailViewDelegate == null) != (that
                .movieContentDetailViewDelegate
                == null)) {
            return false;
        }
        if (teacher != null ? !teacher.equals(that.teacher) : that.teacher
                != null) {
            return false;
        }
        return true;
    }

    public void checkUnchangedBeforeBind(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder,
                                         int position) {
        // Uses only position; both holder arguments are ignored.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public MovieContentSummaryTeacherBindingModel id(long id) {
        // Typed return so the chain can continue with this class's setters.
        super.id(id);
        return this;
    }

    @Override
    public MovieContentSummaryTeacherBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public int hashCode() {
        // Same fields and order as equals. Example with every field null: each of the nine steps
        // multiplies by 31 and adds 0, so the result is the base hash times 31^9, with int
        // overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result; // always-empty term
        result = 31 * result + (dto != null ? dto.hashCode() : 0);
        result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
        // The two delegates add 1 when set, matching their presence tests in equals.
        result = 31 * result + (delegate != null ? 1 : 0);
        result = 31 * result + (movieContentDetailViewDelegate != null ? 1 : 0);
        result = 31 * result + (teacher != null ? teacher.hashCode() : 0);
        return result;
    }

    public MovieContentSummaryTeacherBindingModel setMovieContentDetailViewDelegate(
            MovieContentView movieContentDetailViewDelegate) {
        onMutation();
        this.movieContentDetailViewDelegate = movieContentDetailViewDelegate;
        return this;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                          int offsetHeight, int offsetWidth, DataBindingHolder holder) {
        // No listener runs here; only the base class receives the percentages and offsets.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeight, offsetWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        // The listener sees the state before the base onVisibilityStateChanged call.
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public MovieContentSummaryTeacherBindingModel spanSizeOverride(
            final EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Typed return for chaining; the callback itself is kept by the base class.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Layout the base class inflates for this row when no other layout is set on the model.
     */
    @Override
    protected int getDefaultLayout() {
        // layout resource id
        return R.layout.movie_content_summary_teacher;
    }

    /**
     * Chainable; teacher's own equals decides whether a change is rebound.
     */
    public MovieContentSummaryTeacherBindingModel setTeacher(
            MovieContentDetailDTO.Teacher teacher) {
        onMutation();
        this.teacher = teacher;
        return this;
    }

    /**
     * Chainable; viewState is compared by value when diffing, so an equal new state sets nothing.
     */
    public MovieContentSummaryTeacherBindingModel setViewState(
            BookmarkViewState viewState) {
        onMutation();
        this.viewState = viewState;
        return this;
    }

    @Override
    public String toString() {
        // Prints all five bound fields, each delegate through its own toString, and leaves out the
        // listener fields before appending the base text.
        return "MovieContentSummaryTeacherBindingModel_{"
                + "dto=" + dto
                + ", viewState=" + viewState
                + ", delegate=" + delegate
                + ", movieContentDetailViewDelegate=" + movieContentDetailViewDelegate
                + ", teacher=" + teacher
                + "}"
                + super.toString();
    }
}
