/*
 * Describes one store tile for Epoxy that binds five values into the startup ad store layout:
 * store data, bookmark state, a bookmark listener, a tile type and an ad flag. Each setter calls
 * onMutation before storing its value. The values are then read by a full bind, by a bind against
 * an earlier model of this class, and by equals, hashCode and toString. The full bind throws when
 * the layout lacks a variable, while the diff bind pushes only the variables whose values differ.
 * equals and hashCode must agree field by field, since Epoxy uses them to find changed tiles and
 * to check that a model is unchanged between add and bind.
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
import jp.miratia.kinarinoapp.view.pickupitems.epoxy.PickupItemsPopupStoresEpoxyController;
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * Model implementation of StartupAdStoreBindingModel_.
 */
public class StartupAdStoreModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
    private OnModelBoundListener changeListener;
    private OnModelUnboundListener bindListener;
    private OnModelVisibilityStateChangedListener visibilityListener;
    /**
     * Compared with its own equals wherever it is read, so that equals decides whether the tile
     * rebinds.
     */
    private MallStoreDTO dto;
    private BookmarkViewState bookmarkViewState;
    private StoreBookmarkListener delegate;
    private PickupItemsPopupStoresEpoxyController.StoreTileType tileType;
    /**
     * Boxed, so it has three states (null, TRUE and FALSE), and null is never treated as false.
     */
    private Boolean isAd;

    /**
     * onMutation runs before the assignment so Epoxy can reject a change once the model has been
     * added; returning this lets the setters chain.
     */
    public StartupAdStoreModel dto(MallStoreDTO dto) {
        onMutation();
        this.dto = dto;
        return this;
    }

    public StartupAdStoreModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
        onMutation();
        this.bookmarkViewState = bookmarkViewState;
        return this;
    }

    public StartupAdStoreModel delegate(StoreBookmarkListener delegate) {
        onMutation();
        this.delegate = delegate;
        return this;
    }

    public StartupAdStoreModel tileType(PickupItemsPopupStoresEpoxyController.StoreTileType tileType) {
        onMutation();
        this.tileType = tileType;
        return this;
    }

    public StartupAdStoreModel isAd(Boolean isAd) {
        onMutation();
        this.isAd = isAd;
        return this;
    }

    /**
     * Variables are set in field order. The first one the layout does not declare throws, so later
     * ones are not set in that bind.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        if (!dataBinding.setVariable(BR.dto,
                this.dto)) {
            throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.bookmarkViewState,
                this.bookmarkViewState)) {
            throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.delegate,
                this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.tileType,
                this.tileType)) {
            throw new IllegalStateException("The attribute tileType was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(BR.isAd,
                this.isAd)) {
            throw new IllegalStateException("The attribute isAd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Falls back to the full bind when the previous model is of another class, because the view
     * may then hold values this model never had. For isAd, an old null and a new FALSE are not
     * equal, so FALSE is pushed; TRUE replaced by TRUE pushes nothing.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof StartupAdStoreModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        StartupAdStoreModel that = (StartupAdStoreModel) previousModel;
        if (this.dto != null ? !this.dto.equals(that.dto) : that.dto != null) {
            dataBinding.setVariable(BR.dto, this.dto);
        }
        if (this.bookmarkViewState != null ? !this.bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
            dataBinding.setVariable(BR.bookmarkViewState, this.bookmarkViewState);
        }
        // delegate is compared only by nullness. Switching between two non-null delegates rebinds
        // nothing and the view keeps the earlier value. tileType is compared with equals.
        if ((this.delegate == null) != (that.delegate == null)) {
            dataBinding.setVariable(BR.delegate, this.delegate);
        }
        if (this.tileType != null ? !this.tileType.equals(that.tileType) : that.tileType != null) {
            dataBinding.setVariable(BR.tileType, this.tileType);
        }
        if (this.isAd != null ? !this.isAd.equals(that.isAd) : that.isAd != null) {
            dataBinding.setVariable(BR.isAd, this.isAd);
        }
    }

    /**
     * The superclass unbinds first, then the listener receives the holder.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
        if (bindListener != null) {
            bindListener.onModelUnbound(this, holder);
        }
    }

    /**
     * The listener runs before the check, so a listener that alters this model's hash makes the
     * check fail with the during-bind message.
     */
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        if(this.changeListener != null) {
            this.changeListener.onModelBound(this, holder, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails before any variable is set if the model's hash differs from the one recorded when it
     * was added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public StartupAdStoreModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Listeners count only by whether each is set, so models holding different listener objects of
     * the same nullness still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StartupAdStoreModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StartupAdStoreModel that = (StartupAdStoreModel) o;
        if ((changeListener == null) != (that.changeListener == null)) {
            return false;
        }
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
            return false;
        }
        if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
            return false;
        }
        if ((delegate == null) != (that.delegate == null)) {
            return false;
        }
        // tileType is compared with equals, so two models differing only in a non-null tileType
        // are not equal.
        if (tileType != null ? !tileType.equals(that.tileType) : that.tileType != null) {
            return false;
        }
        if (isAd != null ? !isAd.equals(that.isAd) : that.isAd != null) {
            return false;
        }
        return true;
    }

    @Override
    public StartupAdStoreModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);

    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * This must stay consistent with equals. delegate contributes 1 when set and 0 when not,
     * matching its nullness-only comparison.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (changeListener != null ? 1 : 0);
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // empty slot
        result = 31 * result;
        result = 31 * result + (dto != null ? dto.hashCode() : 0);
        result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
        result = 31 * result + (delegate == null ? 0 : 1);
        result = 31 * result + (tileType != null ? tileType.hashCode() : 0);
        // Boolean.hashCode gives 1231 for TRUE and 1237 for FALSE, and null adds 0, so the three
        // isAd states end in three different final terms.
        result = 31 * result + (isAd != null ? isAd.hashCode() : 0);
        return result;
    }

    /**
     * Returns this with this class's type so the call chains with the setters.
     */
    @Override
    public StartupAdStoreModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * This layout is inflated for the tile and must declare all five variables set above.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.startup_ad_store;
    }

    /**
     * Lists the five model fields, then appends the superclass's text.
     */
    @Override
    public String toString() {
        return "StartupAdStoreBindingModel_{"
                + "dto=" + dto
                + ", bookmarkViewState=" + bookmarkViewState
                + ", delegate=" + delegate
                + ", tileType=" + tileType
                + ", isAd=" + isAd
                + "}"
                + super.toString();
    }
}
