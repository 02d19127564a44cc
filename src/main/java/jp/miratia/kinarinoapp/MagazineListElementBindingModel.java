/*
 * Describes one magazine row for an Epoxy list and binds a magazine item, a listener and a
 * bookmark state into the magazine_list_element layout through data binding. Chained setters fill
 * the three fields, each guarded by onMutation. addTo then hands the model to a controller and
 * records it for debug validation. On bind the list calls handlePreBind, then one of the two
 * setDataBindingVariables methods, then handlePostBind, and the validate calls at both ends
 * compare the current state with the state at add time. equals and hashCode decide whether a row
 * changed, and the diffing bind writes only the variables that those same rules see as different.
 */
package jp.miratia.kinarinoapp;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.magazine.MagazineListItemDTO;
import jp.miratia.kinarinoapp.view.magazines.MagazineListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * One magazine list row built from dto, delegate and bookmarkViewState. All three take part in
 * equals, hashCode and the partial rebind in the diffing setDataBindingVariables, each compared the same way in all three places.
 */
public class MagazineListElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Called from handlePostBind after each bind when non-null; in equals and hashCode only its
     * presence counts, not which listener it is.
     */
    private OnModelBoundListener<MagazineListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    /**
     * Called from unbind after the base class has unbound the holder; it is compared only as null
     * or non-null.
     */
    private OnModelUnboundListener<MagazineListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    /**
     * Told of each new visibility state before the base class handles it; presence alone takes
     * part in equality.
     */
    private OnModelVisibilityStateChangedListener<MagazineListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;
    /**
     * Compared with its own equals in equals, hashCode and the diffing bind, so that equals
     * decides when the row's data is rewritten.
     */
    private MagazineListItemDTO dto;
    /**
     * Only whether this is null matters outside the full bind, so replacing it with a different
     * non-null listener changes neither equality nor the hash.
     */
    private MagazineListener delegate;
    /**
     * Compared by value like dto, so a changed bookmark state makes the model unequal and is
     * rewritten by the diffing bind.
     */
    private BookmarkViewState bookmarkViewState;

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        return R.layout.magazine_list_element;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Each field is passed with the same number here and in the diffing setDataBindingVariables. If a number changes in only one
        // of them, full and partial binds write different variables. A false result throws, so a
        // layout without the variable fails on its first bind.
        if(!binding.setVariable(BR.dto, this.dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if(!binding.setVariable(BR.delegate, this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if(!binding.setVariable(BR.bookmarkViewState, this.bookmarkViewState)) {
            throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model also fails this instanceof test, so it too falls back to writing
        // every variable.
        if(!(previousModel instanceof MagazineListElementBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        MagazineListElementBindingModel that = (MagazineListElementBindingModel) previousModel;
        // Equal DTOs, or two nulls, are skipped and the binding keeps the value from the earlier
        // bind. Unlike the full bind, the result of setVariable is not checked here, so a missing
        // variable only shows up on a full bind.
        if(this.dto == null ? that.dto != null : !this.dto.equals(that.dto)) {
            binding.setVariable(BR.dto, this.dto);
        }
        // The delegate is compared only by whether it is null. Swapping one non-null listener for
        // another does not write it here; only a full bind through the full setDataBindingVariables does.
        if((this.delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, this.delegate);
        }
        // Same test as dto. For example, a non-null previous state and a null new one make the
        // first branch check that.bookmarkViewState != null, which is true, so null is written
        // into the binding.
        if(this.bookmarkViewState == null ? that.bookmarkViewState != null : !this.bookmarkViewState.equals(that.bookmarkViewState)) {
            binding.setVariable(BR.bookmarkViewState, this.bookmarkViewState);
        }
    }

    /**
     * Narrows the holder type and passes every visibility measure straight to the base class.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    /**
     * The bound listener runs before the check, so a listener that alters a field counted in
     * hashCode can make the check fail for this position.
     */
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if(boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        handlePostBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    /**
     * The model's own listener hears the new state before the base class does.
     */
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        if(onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs first, so the listener gets a holder the base class has already
        // unbound.
        super.unbind(holder);
        if(unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        // Casts and forwards to the typed overload below, which does the actual check.
        handlePreBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Runs before any variable is written, so a setter called between addTo and this bind is
        // caught here rather than shown on screen.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * onMutation runs before the assignment, so if it throws, the field keeps its old value.
     */
    public MagazineListElementBindingModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
        onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    /**
     * Guarded the same way; because only presence counts, a later swap between two non-null
     * listeners leaves equals and hashCode as they were.
     */
    public MagazineListElementBindingModel delegate(MagazineListener delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    /**
     * The reference is stored as given; a null dto is accepted and equals only another null dto.
     */
    public MagazineListElementBindingModel dto(MagazineListItemDTO dto) {
        onMutation();
        this.dto = dto;
        return this;
    }

    @Override
    public MagazineListElementBindingModel id(long id) {
        // Returns this typed as the subclass so id can sit inside a setter chain.
        super.id(id);
        return this;
    }

    @Override
    public MagazineListElementBindingModel id(CharSequence key) {
        // Same chaining as id(long), keyed by text instead of a number.
        super.id(key);
        return this;
    }

    @Override
    public MagazineListElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Returns the subclass type so the span override can be set mid-chain.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first, then addWithDebugValidation lets the base class capture the
        // state that handlePreBind and handlePostBind later compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cuts, then the base fields must match before any field here is read.
        if (this == o) return true;
        if (!(o instanceof MagazineListElementBindingModel)) return false;
        if (!super.equals(o)) return false;
        MagazineListElementBindingModel that = (MagazineListElementBindingModel) o;
        // Listeners count only as present or absent, so two models with different non-null bound
        // listeners still compare equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if(this.dto == null ? that.dto != null : !this.dto.equals(that.dto)) {
            return false;
        }
        // Delegate presence is all that counts, matching the diffing setDataBindingVariables, so a new delegate instance alone never
        // makes models unequal.
        if((this.delegate == null) != (that.delegate == null)) {
            return false;
        }
        if(this.bookmarkViewState == null ? that.bookmarkViewState != null : !this.bookmarkViewState.equals(that.bookmarkViewState)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields the same way as equals, so equal models hash alike; int arithmetic
        // wraps on overflow. With base hash h and every field null, seven multiplications by 31
        // give h * 31^7, wrapped to int.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        // empty slot
        result = 31 * result;
        result = 31 * result + (this.dto != null ? this.dto.hashCode() : 0);
        // A present delegate adds 1, which the last step multiplies to 31, whatever listener it
        // is.
        result = 31 * result + (this.delegate != null ? 1 : 0);
        result = 31 * result + (this.bookmarkViewState != null ? this.bookmarkViewState.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as null; the base class text follows the
        // closing brace.
        return "MagazineListElementBindingModel_{" +
                "dto=" + dto +
                ", delegate=" + delegate +
                ", bookmarkViewState=" + bookmarkViewState +
                "}" + super.toString();
    }
}
