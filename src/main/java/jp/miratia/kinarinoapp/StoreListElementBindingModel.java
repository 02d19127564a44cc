/*
 * Models one store row for an Epoxy list and binds a store DTO, a bookmark state and a bookmark
 * listener into the store_list_element layout. Chained setters guarded by onMutation fill the
 * fields, and addTo then adds the model to a controller and records it for debug validation.
 * handlePreBind checks for changes since then, one of the two setDataBindingVariables methods
 * writes the variables, and handlePostBind runs the bound listener before checking again. The
 * element and the bookmark state are compared by value, and the delegate and the three lifecycle
 * listeners only by presence, the same way in equals, hashCode and the diffing bind.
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
import jp.miratia.dto.store.MallStoreDTO;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Store List Element
 */
public class StoreListElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Called from handlePostBind when set; equality looks only at whether it is null.
     */
    private OnModelBoundListener<StoreListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
    /**
     * Called from unbind after the base class has unbound the holder; counted as present or
     * absent.
     */
    private OnModelUnboundListener<StoreListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;
    /**
     * Gets each visibility state before the base class; only presence counts for equality.
     */
    private OnModelVisibilityStateChangedListener<StoreListElementBindingModel, DataBindingEpoxyModel.DataBindingHolder> onVisibilityStateChangedListener;
    /**
     * Compared with its own equals, so that method decides when the store data is rewritten.
     */
    private MallStoreDTO element;
    /**
     * Compared by value, so a changed bookmark state makes models unequal and is rewritten by the
     * diffing bind.
     */
    private BookmarkViewState bookmarkViewState;
    /**
     * Only presence counts outside the full bind; swapping one non-null listener for another
     * changes neither equality nor the hash.
     */
    private StoreBookmarkListener delegate;

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        // Rows of this model inflate this layout, so it must declare element, bookmarkViewState
        // and delegate.
        return R.layout.store_list_element;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // The numbers passed with element, bookmarkViewState and delegate must match those used in
        // The diffing setDataBindingVariables; 17 and 51 are also what the magazine row passes for its own bookmarkViewState and
        // delegate. A false result throws, so a layout missing any variable fails on its first
        // bind.
        if(!binding.setVariable(BR.element, this.element)) {
            throw new IllegalStateException("The attribute element was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if(!binding.setVariable(BR.bookmarkViewState, this.bookmarkViewState)) {
            throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if(!binding.setVariable(BR.delegate, this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A null previous model also fails this test and takes the full path.
        if(!(previousModel instanceof StoreListElementBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        StoreListElementBindingModel that = (StoreListElementBindingModel) previousModel;
        // Equal elements, or two nulls, are skipped. Unlike the full bind, the result of
        // setVariable is not checked on this path.
        if(this.element == null ? that.element != null : !this.element.equals(that.element)) {
            binding.setVariable(BR.element, this.element);
        }
        // Same test as element. For example, a null new state after a non-null old one writes
        // null.
        if(this.bookmarkViewState == null ? that.bookmarkViewState != null : !this.bookmarkViewState.equals(that.bookmarkViewState)) {
            binding.setVariable(BR.bookmarkViewState, this.bookmarkViewState);
        }
        // Only a change between null and non-null rewrites delegate; another non-null listener is
        // not written on this path.
        if((this.delegate == null) != (that.delegate == null)) {
            binding.setVariable(BR.delegate, this.delegate);
        }
    }

    /**
     * Narrows the holder type and defers to the base class.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if(boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        // Runs after the bound listener, so a hashed field changed inside that listener can make
        // this check fail.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // The cast throws ClassCastException for any other holder type.
        handlePostBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // This model's listener hears the state first, then the base class.
        if(onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The base unbind runs first, then the unbound listener.
        super.unbind(holder);
        if(unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object holder, int position) {
        // Casts and forwards to the typed overload.
        handlePreBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Catches a setter called after addTo, before any variable is written.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public StoreListElementBindingModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
        // onMutation runs before the write, so a rejected change leaves the old state in place.
        onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    public StoreListElementBindingModel delegate(StoreBookmarkListener delegate) {
        // Same guard; because only presence counts, swapping non-null listeners later leaves
        // equals and the hash unchanged.
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public StoreListElementBindingModel element(MallStoreDTO element) {
        // Stored as given, null included; a null element equals only another null element.
        onMutation();
        this.element = element;
        return this;
    }

    @Override
    public StoreListElementBindingModel id(long id) {
        // Returns the subclass so id can sit in a chain.
        super.id(id);
        return this;
    }

    /**
     * Several numbers may make up the id, unlike the single long taken by id(long).
     */
    public StoreListElementBindingModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public StoreListElementBindingModel id(CharSequence key) {
        // Text key form of id, chained alike.
        super.id(key);
        return this;
    }

    @Override
    public StoreListElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Keeps the chain typed as this class.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first, so addWithDebugValidation captures the state held at add time
        // for the later validate calls.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        // Identity, type and base fields are checked before the fields of this class.
        if (this == o) return true;
        if (!(o instanceof StoreListElementBindingModel)) return false;
        if (!super.equals(o)) return false;
        StoreListElementBindingModel that = (StoreListElementBindingModel) o;
        // Listeners are compared only by presence.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        // Element and bookmark state are compared by value; null equals only null.
        if(this.element == null ? that.element != null : !this.element.equals(that.element)) {
            return false;
        }
        if(this.bookmarkViewState == null ? that.bookmarkViewState != null : !this.bookmarkViewState.equals(that.bookmarkViewState)) {
            return false;
        }
        // Delegate presence decides the last step, matching the diffing setDataBindingVariables, so a new delegate instance alone
        // keeps models equal.
        return (this.delegate == null) == (that.delegate == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field. With base hash 0, an element hashing to 2, a delegate set
        // and all else null, the result is 2 * 961 + 1 = 1923; int arithmetic wraps on overflow.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        // empty slot
        result = 31 * result;
        result = 31 * result + (this.element != null ? this.element.hashCode() : 0);
        result = 31 * result + (this.bookmarkViewState != null ? this.bookmarkViewState.hashCode() : 0);
        result = 31 * result + (this.delegate != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as null, and the base class text follows the brace.
        return "StoreListElementBindingModel_{" +
                "element=" + element +
                ", bookmarkViewState=" + bookmarkViewState +
                ", delegate=" + delegate +
                "}" + super.toString();
    }
}
