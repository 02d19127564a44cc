/*
 * Describes a list row for an Epoxy list whose data-bound layout receives one String variable,
 * version. A controller calls setVersion and then addTo. Epoxy's pre-bind hook checks that the
 * model has not changed since then. One of the two setDataBindingVariables methods pushes version,
 * and the post-bind hook calls an optional bound listener and checks again. equals, hashCode and
 * the diffing bind compare version with String.equals, so the same text in another String object
 * counts as no change.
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

public class MypageSettingAppVersionBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * Null is allowed. It is bound as null, two nulls count as equal, and hashCode adds 0 for it.
     */
    private String version;

    /**
     * Called after binding from bindWithListener. equals and hashCode look only at whether it is
     * null.
     */
    private OnModelBoundListener onBoundListener;

    /**
     * Notified by unbind. In equals and hashCode only its null-ness matters.
     */
    private OnModelUnboundListener onVisibilityChangedListener;

    /**
     * Called by dispatchVisibilityStateChanged. It counts in equality only by being null or not.
     */
    private OnModelVisibilityStateChangedListener onVisibilityStateChangedListener;

    /**
     * Forwards through dispatchVisibilityChanged to the superclass with the values unchanged.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
        dispatchVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    /**
     * Forwards through dispatchVisibilityStateChanged, so the state listener sees the change
     * first.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
        dispatchVisibilityStateChanged(visibilityState, epoxyHolder);
    }


    /**
     * Throws IllegalStateException if setVariable returns false for version. The diffing setDataBindingVariables must use the same key, 202.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding) {
        if (!viewDataBinding.setVariable(BR.version, version)) {
            throw new IllegalStateException("The attribute version was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Sets version again only if it differs from the previous model's value, with two nulls
     * counting as equal. A previous model of another type gets the full bind from the full setDataBindingVariables. A false
     * result from setVariable is ignored here, unlike in the full setDataBindingVariables.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding viewDataBinding, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof MypageSettingAppVersionBindingModel)) {
            setDataBindingVariables(viewDataBinding);
            return;
        }
        MypageSettingAppVersionBindingModel mypageSettingAppVersionBindingModel = (MypageSettingAppVersionBindingModel) epoxyModel;
        String version = this.version;
        // Example: the previous version is "1.0" and this one is a different String object also
        // holding "1.0". equals returns true, so nothing is set.
        if (version != null ? !version.equals(mypageSettingAppVersionBindingModel.version) : mypageSettingAppVersionBindingModel.version != null) {
            viewDataBinding.setVariable(BR.version, this.version);
        }
    }

    /**
     * Epoxy calls this after the layout variables are set. The holder must be a DataBindingHolder
     * for the cast to work.
     */
    @Override
    public void handlePostBind(Object epoxyHolder, int position) {
        bindWithListener((DataBindingHolder) epoxyHolder, position);
    }

    /**
     * Runs before binding, to catch changes made after the model was added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object epoxyHolder, int position) {
        bindWithoutListener(epoxyViewHolder, (DataBindingHolder) epoxyHolder, position);
    }

    /**
     * The unbound listener, held in onVisibilityChangedListener, is notified after super.unbind.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        super.unbind(epoxyHolder);
        OnModelUnboundListener listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onModelUnbound(this, epoxyHolder);
        }
    }

    /**
     * The bound listener, if set, runs before validateStateHasNotChangedSinceAdded with the same position.
     */
    public void bindWithListener(DataBindingHolder epoxyHolder, int position) {
        OnModelBoundListener listener = this.onBoundListener;
        if (listener != null) {
            listener.onModelBound(this, epoxyHolder, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Both holders go unused; validateStateHasNotChangedSinceAdded receives only the position.
     */
    public void bindWithoutListener(EpoxyViewHolder epoxyViewHolder, DataBindingHolder epoxyHolder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns this so that setting the id fits into a chain of calls.
     */
    @Override
    public MypageSettingAppVersionBindingModel id(long id) {
        super.id(id);
        return this;
    }


    /**
     * The same checks, in the same order, as the inputs of hashCode: identity, type, superclass
     * state, whether each listener is null, and then version by String.equals.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MypageSettingAppVersionBindingModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        MypageSettingAppVersionBindingModel mypageSettingAppVersionBindingModel = (MypageSettingAppVersionBindingModel) object;
        if ((null == this.onBoundListener) != (null == mypageSettingAppVersionBindingModel.onBoundListener)) {
            return false;
        }
        if ((null == this.onVisibilityChangedListener) != (null == mypageSettingAppVersionBindingModel.onVisibilityChangedListener)) {
            return false;
        }
        if ((null == this.onVisibilityStateChangedListener) != (null == mypageSettingAppVersionBindingModel.onVisibilityStateChangedListener)) {
            return false;
        }
        String version = this.version;
        if (version != null ? !version.equals(mypageSettingAppVersionBindingModel.version) : mypageSettingAppVersionBindingModel.version != null) {
            return false;
        }
        return true;
    }

    /**
     * Text form of id; returns this for chaining.
     */
    @Override
    public MypageSettingAppVersionBindingModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * super.addTo first, then addWithDebugValidation with the same controller.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Passes the four visibility values unchanged to the superclass.
     */
    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder epoxyHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    /**
     * The visibility-state listener, if set, runs before super.onVisibilityStateChanged.
     */
    public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder epoxyHolder) {
        OnModelVisibilityStateChangedListener listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    /**
     * version's term is added last, with no further multiply by 31. Example: with no listeners and
     * a null version, the result is super.hashCode() × 29,791 × 961, that is × 28,629,151,
     * wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        // 961 == 31 * 31, as if one more slot contributed 0
        int hashCode = ((((((super.hashCode() * 31) + (null != this.onBoundListener ? 1 : 0)) * 31) + (null != this.onVisibilityChangedListener ? 1 : 0)) * 31) + (null != this.onVisibilityStateChangedListener ? 1 : 0)) * 961;
        String version = this.version;
        return hashCode + (version != null ? version.hashCode() : 0);
    }

    /**
     * Overridden only so that the return type stays this class.
     */
    @Override
    public MypageSettingAppVersionBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * onMutation() is called before version changes. Returns this for chaining.
     */
    public MypageSettingAppVersionBindingModel setVersion(String version) {
        this.onMutation();
        this.version = version;
        return this;
    }

    /**
     * The layout inflated for this model. It must declare a version variable, or the full bind
     * throws.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.mypage_setting_app_version;
    }

    /**
     * Prints version, or null, and then the superclass text.
     */
    @Override
    public String toString() {
        return "MypageSettingAppVersionBindingModel_{version=" + version + "}" + super.toString();
    }
}
