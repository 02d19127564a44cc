/*
 * Epoxy data-binding model that pushes a popular query item, an area title and a
 * FindActionListener delegate into the rich search query layout. The full bind sets popularQuery,
 * areaTitle and delegate in turn and throws on the first the layout lacks. The diffing bind
 * against a previous model of this class sets only changed values. popularQuery and areaTitle
 * count by value in equals, hashCode and diffing, but the delegate and the three lifecycle
 * listeners count only as present or absent. The hash also backs the debug checks that
 * notifyChangedBeforeBind and notifyBound run after addTo.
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
import jp.miratia.dto.itemsearch.PopularQueriesItemDTO;
import jp.miratia.kinarinoapp.view.find.FindActionListener;

/**
 * Epoxy model that binds a popular query, an area title and a FindActionListener to the search
 * query list layout returned by getDefaultLayout.
 */
public class RichSearchQueryElementBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Compared with String.equals, so an equal string in a new instance causes no rebind; null
     * matches only null.
     */
    private String areaTitle;
    /**
     * Only its presence affects equals, hashCode and the diffing bind; which object it is does
     * not.
     */
    private FindActionListener delegate;
    /**
     * Called from notifyBound; the next two are called from unbind and
     * handleVisibilityStateChanged, each only when non-null.
     */
    private OnModelBoundListener onModelBoundListener;
    private OnModelUnboundListener onModelUnboundListener;
    private OnModelVisibilityStateChangedListener onModelVisibilityChangedListener;
    /**
     * Compared by the DTO's equals for model equality and for the diffing bind.
     */
    private PopularQueriesItemDTO popularQuery;

    /**
     * Each setter calls onMutation() before writing its field, accepts null and returns this for chaining.
     */
    public RichSearchQueryElementBindingModel setPopularQuery(PopularQueriesItemDTO popularQueriesItemDTO) {
        onMutation();
        this.popularQuery = popularQueriesItemDTO;
        return this;
    }

    public RichSearchQueryElementBindingModel setAreaTitle(String areaTitle) {
        onMutation();
        this.areaTitle = areaTitle;
        return this;
    }

    public RichSearchQueryElementBindingModel setDelegate(FindActionListener findActionListener) {
        onMutation();
        this.delegate = findActionListener;
        return this;
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener runs after the base unbind.
        super.unbind(holder);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected int getDefaultLayout() {
        // The layout has to declare popularQuery, areaTitle and delegate for the full bind to
        // succeed.
        return R.layout.rich_search_query_element;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // super.addTo goes first so the validation state is recorded for a model already in the
        // controller.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Called by Epoxy after binding; another holder type makes the cast throw
        // ClassCastException.
        notifyBound((DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        // Called before binding, so a setter used after addTo is reported before any variable is
        // set.
        notifyChangedBeforeBind(epoxyViewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
        // handleVisibilityChanged adds nothing beyond the base call.
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged(visibilityState, object);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // The checks run in the order popularQuery, areaTitle, delegate, and the first false
        // result from setVariable throws. Ids 133, 8 and 51 must match the ones used in the diffing setDataBindingVariables.
        if (!dataBinding.setVariable(BR.popularQuery, this.popularQuery)) {
            throw new IllegalStateException("The attribute popularQuery was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!dataBinding.setVariable(BR.areaTitle, this.areaTitle)) {
            throw new IllegalStateException("The attribute areaTitle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!dataBinding.setVariable(BR.delegate, this.delegate)) {
            throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> epoxyModel) {
        // A previous model of another class cannot be diffed, so all three variables go through the full setDataBindingVariables,
        // which can throw.
        if (!(epoxyModel instanceof RichSearchQueryElementBindingModel)) {
            // Returning here keeps the diffing code below for previous models of this class.
            setDataBindingVariables(dataBinding);
            return;
        }
        // The cast cannot fail after the instanceof check.
        RichSearchQueryElementBindingModel richSearchQueryElementBindingModel = (RichSearchQueryElementBindingModel) epoxyModel;
        PopularQueriesItemDTO popularQueriesItemDTO = richSearchQueryElementBindingModel.popularQuery;
        PopularQueriesItemDTO popularQueriesItemDTO2 = this.popularQuery;
        // popularQuery is passed to setVariable only when it differs by equals from the previous model's
        // value.
        if (popularQueriesItemDTO2 == null ? popularQueriesItemDTO != null : !popularQueriesItemDTO2.equals(popularQueriesItemDTO)) {
            // setVariable's result is not checked on this path, unlike in the full bind.
            dataBinding.setVariable(BR.popularQuery, this.popularQuery);
        }
        String str = richSearchQueryElementBindingModel.areaTitle;
        String str2 = this.areaTitle;
        // Example: previous title null, current title set gives one call; two equal strings give
        // none.
        if (str2 == null ? str != null : !str2.equals(str)) {
            dataBinding.setVariable(BR.areaTitle, this.areaTitle);
        }
        // The delegate is rebound only when its presence changes
        FindActionListener findActionListener = richSearchQueryElementBindingModel.delegate;
        FindActionListener findActionListener2 = this.delegate;
        // Two different non-null delegates pass nothing to setVariable, so the binding is not
        // given the new one here.
        if ((findActionListener2 == null) != (findActionListener == null)) {
            dataBinding.setVariable(BR.delegate, this.delegate);
        }
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void handleVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        if (this.onModelVisibilityChangedListener != null) {
            // The listener is called before super.onVisibilityStateChanged.
            this.onModelVisibilityChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public void notifyBound(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The bound listener, if set, runs before validateStateHasNotChangedSinceAdded receives the position.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }
        // The check runs with or without a listener, and after it, so a change the listener makes
        // is compared too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void notifyChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Shares the check in notifyBound but reports a change made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RichSearchQueryElementBindingModel id(long id) {
        // Returns this class so chained calls can go on to the setters.
        super.id(id);
        return this;
    }

    @Override
    public RichSearchQueryElementBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public RichSearchQueryElementBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        // Returns this class for chaining; the callback is kept by the base model.
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RichSearchQueryElementBindingModel)) {
            return false;
        }
        // Base equality is checked before any field here.
        if (!super.equals(o)) {
            return false;
        }
        RichSearchQueryElementBindingModel richSearchQueryElementBindingModel = (RichSearchQueryElementBindingModel) o;
        // Listeners match when both are set or both are null.
        if ((this.onModelBoundListener == null) != (richSearchQueryElementBindingModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (richSearchQueryElementBindingModel.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (richSearchQueryElementBindingModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        PopularQueriesItemDTO popularQueriesItemDTO = this.popularQuery;
        if (popularQueriesItemDTO == null ? richSearchQueryElementBindingModel.popularQuery != null : !popularQueriesItemDTO.equals(richSearchQueryElementBindingModel.popularQuery)) {
            return false;
        }
        String str = this.areaTitle;
        // Null matches only null; otherwise String.equals decides.
        if (str == null ? richSearchQueryElementBindingModel.areaTitle != null : !str.equals(richSearchQueryElementBindingModel.areaTitle)) {
            return false;
        }
        FindActionListener findActionListener = this.delegate;
        // Any two non-null delegates match, as in the diffing bind.
        if ((findActionListener == null) != (richSearchQueryElementBindingModel.delegate == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Parts are combined in equals order with wrapping int arithmetic; 961 is 31 times 31.
        // Example: base hash 0, no listeners, null popularQuery, title hash 3, no delegate: the
        // prefix is 0, (0+3)*31 = 93, then 93+0 = 93.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 961) + (this.popularQuery != null ? this.popularQuery.hashCode() : 0)) * 31;
        String str = this.areaTitle;
        return ((hashCode + (str != null ? str.hashCode() : 0)) * 31) + (this.delegate != null ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The delegate is printed by its own toString, so equal models can still print
        // differently.
        sb.append("RichSearchQueryElementBindingModel_{popularQuery=");
        sb.append(this.popularQuery);
        sb.append(", areaTitle=");
        sb.append(this.areaTitle);
        sb.append(", delegate=");
        sb.append(this.delegate);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
