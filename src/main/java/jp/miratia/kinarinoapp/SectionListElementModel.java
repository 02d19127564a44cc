/*
 * Describes an Epoxy list row, inflated from the section_list_element layout, that binds one
 * Section value to the layout's section variable. setSection and the chained id and
 * spanSizeOverride calls configure it before addTo hands it to a controller. Epoxy then either
 * binds section in full or, given the previously bound model, rewrites it only when it differs.
 * equals and hashCode use the section's own equality plus which listeners are set, and the bind
 * hooks notify optional listeners and check that the model was not changed after it was added.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import jp.miratia.dto.readings.ReadingsDTO.ReadingDTO.Section;

public class SectionListElementModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel
{
    /**
     * Null is allowed: it is bound as is, counts as equal only to another null, and hashes to 0.
     */
    private Section section;
    /**
     * Called after each bind, before the mutation check; nothing in this class sets it.
     */
    private com.airbnb.epoxy.OnModelBoundListener changeListener;
    /**
     * Called from unbind after the base class unbinds the holder.
     */
    private com.airbnb.epoxy.OnModelUnboundListener boundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityListener;


    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        callOnVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
    @Override
    public void onVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        notifyVisibilityStateChanged(visibilityState, object);
    }

    // 160 is the layout's data binding variable id for "section"
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returning false means the layout has no section variable, which is treated
        // as a setup error and throws.
        if (!dataBinding.setVariable(BR.section, this.section)) {
            throw new IllegalStateException("The attribute section was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel epoxyModel2) {
        // A previous model of another class gives nothing to diff against, so the full bind runs.
        if (!(epoxyModel2 instanceof SectionListElementModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        SectionListElementModel sectionListElementBindingModel_ = (SectionListElementModel) epoxyModel2;
        Section section2 = this.section;
        // Rebinds only on a real difference. Null against null skips, null against non-null
        // writes, otherwise Section.equals decides. For example, an equal Section in the old and
        // new model leaves the binding untouched.
        if (section2 != null) {
            if (!section2.equals(sectionListElementBindingModel_.section)) {
                dataBinding.setVariable(BR.section, this.section);
            }
        } else if (sectionListElementBindingModel_.section != null) {
            dataBinding.setVariable(BR.section, this.section);
        }
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The holder is cast, so a non-DataBindingHolder throws ClassCastException.
        notifyChangeDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        notifyChangeBeforeBind(epoxyViewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        // The base unbind runs before the listener is told.
        super.unbind(epoxyHolder);
        com.airbnb.epoxy.OnModelUnboundListener listener = this.boundListener;
        if (listener != null) {
            listener.onModelUnbound(this, epoxyHolder);
        }
    }

    public void notifyChangeDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder, int itemPosition) {
        com.airbnb.epoxy.OnModelBoundListener listener = this.changeListener;
        // The listener runs before the check, so a listener that mutates the model during bind is
        // caught for this position.
        if (listener != null) {
            listener.onModelBound(this, epoxyHolder, itemPosition);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", itemPosition);
    }

    public void notifyChangeBeforeBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder, int oldPosition) {
        // Only checks that nothing changed between addTo and bind; the holders are not used.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", oldPosition);
    }

    @Override
    public SectionListElementModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SectionListElementModel)) {
            return false;
        }
        // Base-class equality must hold before any field here is compared.
        if (!super.equals(o)) {
            return false;
        }
        SectionListElementModel sectionListElementBindingModel_ = (SectionListElementModel) o;
        // Listeners are compared by presence only, matching the 1-or-0 terms in hashCode.
        if ((this.changeListener == null) != (sectionListElementBindingModel_.changeListener == null)) {
            return false;
        }
        if ((this.boundListener == null) != (sectionListElementBindingModel_.boundListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (sectionListElementBindingModel_.visibilityListener == null)) {
            return false;
        }
        Section section2 = this.section;
        // Section equality is the last check, so it decides once everything else matches.
        if (section2 == null ? sectionListElementBindingModel_.section == null : section2.equals(sectionListElementBindingModel_.section)) {
            return true;
        }
        return false;
    }

    @Override
    public SectionListElementModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Registration comes first, then the reference state for later mutation checks.
        addWithDebugValidation(epoxyController);
    }

    public void callOnVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        // Reaches the base implementation with super so the override above does not recurse.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyHolder);
    }

    public void notifyVisibilityStateChanged(int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder epoxyHolder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityListener;
        if (listener != null) {
            // The listener runs before the base class handles the new state.
            listener.onVisibilityStateChanged(this, epoxyHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, epoxyHolder);
    }

    @Override
    public int hashCode() {
        int i;
        // The base hash and listener presence come first, as in equals.
        int hashCode = ((((super.hashCode() * 31) + (this.changeListener != null ? 1 : 0)) * 31) + (this.boundListener != null ? 1 : 0)) * 31;
        int i2 = 0;
        if (this.visibilityListener != null) {
            i = 1;
        } else {
            i = 0;
        }
        // 961 is 31 squared, folding in a zero term before section. Example with base hash 2 and
        // no listeners: ((2*31)*31)*31 = 59582, times 961 gives 57258302, and adding the section's
        // hash (0 when it is null) gives the result.
        int i3 = (hashCode + i) * 961;
        Section section2 = this.section;
        if (section2 != null) {
            i2 = section2.hashCode();
        }
        return i3 + i2;
    }

    public SectionListElementModel setSection(Section section2) {
        // onMutation runs before the assignment so Epoxy can reject a change made after the model
        // was added to a controller.
        onMutation();
        this.section = section2;
        return this;
    }

    @Override
    public SectionListElementModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    // layout resource id
    @Override
    protected int getDefaultLayout() {
        return R.layout.section_list_element;
    }

    @Override
    public String toString() {
        // Shows the bound section, then appends the base description.
        return "SectionListElementBindingModel_{section=" + this.section + "}" + super.toString();
    }
}
