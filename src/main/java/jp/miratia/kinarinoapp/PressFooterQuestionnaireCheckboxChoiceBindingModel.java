/*
 * Describes one checkbox choice row that inflates the press_footer_questionnaire_checkbox_choice
 * layout and binds five variables to it: a title, two nullable Integers, a nullable Boolean check
 * state and a PressDelegate. Each setter reports the mutation first, and the controller registers
 * the model through addTo. The Epoxy base class then binds it, and the model validates before and
 * after the bind that it was not changed since being added. The four data fields are compared by
 * value in equals, hashCode and the diff bind. The delegate and the three listeners count only by
 * whether they are null. A row therefore rebinds when the title, index, value or check state
 * changes, but not when one non-null delegate is swapped for another.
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
import jp.miratia.kinarinoapp.view.press.PressDelegate;

public class PressFooterQuestionnaireCheckboxChoiceBindingModel extends DataBindingEpoxyModel implements GeneratedModel {
  private String title;
  /**
   * Nullable. It is compared with Integer.equals, so two separately boxed equal numbers count as
   * equal.
   */
  private Integer questionnaireContentIndex;
  private Integer value;
  /**
   * A boxed Boolean, so null is a third state that differs from false in equals, hashing and the
   * diff bind.
   */
  private Boolean isChecked;
  /**
   * Tracked only by null-ness in equality, hashing and the diff rebind.
   */
  private PressDelegate delegate;
  /**
   * Called after each bind if set. equals and hashCode check only whether it is present.
   */
  private OnModelBoundListener boundListener_Epoxy_internal;
  private OnModelUnboundListener unboundListener_Epoxy_internal;
  private OnModelVisibilityStateChangedListener visibilityChangedListener_Epoxy_internal;

  @Override
  protected int getDefaultLayout() {
    return R.layout.press_footer_questionnaire_checkbox_choice;
  }

  /**
   * Untyped entry point; forwards to the typed overload.
   */
  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    visibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public void visibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // The variables are checked in field order. The first one the layout lacks throws, and the
    // variables after it stay unset.
    if(!dataBinding.setVariable(BR.title,title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if(!dataBinding.setVariable(BR.questionnaireContentIndex,questionnaireContentIndex)) {
      throw new IllegalStateException("The attribute questionnaireContentIndex was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if(!dataBinding.setVariable(BR.value,value)) {
      throw new IllegalStateException("The attribute value was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if(!dataBinding.setVariable(BR.isChecked,isChecked)) {
      throw new IllegalStateException("The attribute isChecked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if(!dataBinding.setVariable(BR.delegate,delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
    // Diff path: when the holder last showed a model of this class, each data field is pushed only
    // if it differs. For example, toggling isChecked from false to true with the same title, index
    // and value sets only isChecked. A previous model of any other class falls through to the full
    // bind.
    if (previousModel instanceof PressFooterQuestionnaireCheckboxChoiceBindingModel) {
      PressFooterQuestionnaireCheckboxChoiceBindingModel that = (PressFooterQuestionnaireCheckboxChoiceBindingModel) previousModel;
      if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
        dataBinding.setVariable(BR.title, this.title);
      }
      if (this.questionnaireContentIndex != null ? !this.questionnaireContentIndex.equals(that.questionnaireContentIndex) : that.questionnaireContentIndex != null) {
        dataBinding.setVariable(BR.questionnaireContentIndex, this.questionnaireContentIndex);
      }
      if (this.value != null ? !this.value.equals(that.value) : that.value != null) {
        dataBinding.setVariable(BR.value, this.value);
      }
      // Boolean.equals treats null and false as different, so going from null to false does
      // rebind.
      if (this.isChecked != null ? !this.isChecked.equals(that.isChecked) : that.isChecked != null) {
        dataBinding.setVariable(BR.isChecked, this.isChecked);
      }
      // The delegate is rebound only on a null/non-null switch, so a new non-null delegate is not
      // pushed if the old one was also non-null.
      if ((this.delegate == null) != (that.delegate == null)) {
        dataBinding.setVariable(BR.delegate, this.delegate);
      }
      return;
    }
    setDataBindingVariables(dataBinding);
  }

  @Override
  public void handlePostBind(final Object object, final int position) {
    bindNotify((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
    handleChangeBeforeBind(holder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  /**
   * bind notification
   * */
  public void bindNotify(final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    if (boundListener_Epoxy_internal != null) {
      boundListener_Epoxy_internal.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so changes made by that listener are also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * unbind notification
   * */
  @Override
  public void unbind(final DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (unboundListener_Epoxy_internal != null) {
      unboundListener_Epoxy_internal.onModelUnbound(this, object);
    }
  }

  public void handleChangeBeforeBind(final EpoxyViewHolder holder,
      final DataBindingEpoxyModel.DataBindingHolder object, final int position) {
    // Runs before any variable is written, so a setter call made after addTo fails before the
    // checkbox is drawn.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * visibility state changed notification
   * */
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
    if (visibilityChangedListener_Epoxy_internal != null) {
      visibilityChangedListener_Epoxy_internal.onVisibilityStateChanged(this, view, visibilityState);
    }
    // The model's own listener is notified before the base class.
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo runs first, then the debug validation is called with the same controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PressFooterQuestionnaireCheckboxChoiceBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PressFooterQuestionnaireCheckboxChoiceBindingModel that = (PressFooterQuestionnaireCheckboxChoiceBindingModel) o;
    if ((boundListener_Epoxy_internal == null) != (that.boundListener_Epoxy_internal == null)) {
      return false;
    }
    if ((unboundListener_Epoxy_internal == null) != (that.unboundListener_Epoxy_internal == null)) {
      return false;
    }
    if ((visibilityChangedListener_Epoxy_internal == null) != (that.visibilityChangedListener_Epoxy_internal == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    // The Integer fields are compared by value, not by reference, so boxed values outside the
    // small-integer cache still compare correctly.
    if (questionnaireContentIndex != null ? !questionnaireContentIndex.equals(that.questionnaireContentIndex) : that.questionnaireContentIndex != null) {
      return false;
    }
    if (value != null ? !value.equals(that.value) : that.value != null) {
      return false;
    }
    if (isChecked != null ? !isChecked.equals(that.isChecked) : that.isChecked != null) {
      return false;
    }
    // Two delegates count as equal whenever both are null or both are non-null.
    return (delegate == null) == (that.delegate == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener_Epoxy_internal != null ? 1 : 0);
    result = 31 * result + (unboundListener_Epoxy_internal != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_Epoxy_internal != null ? 1 : 0);
    // the hash is shifted once more before the first property
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (questionnaireContentIndex != null ? questionnaireContentIndex.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    result = 31 * result + (isChecked != null ? isChecked.hashCode() : 0);
    // Only the delegate's presence is hashed, which matches equals, so equal models give equal
    // hashes.
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PressFooterQuestionnaireCheckboxChoiceBindingModel_{" +
        "title=" + title +
        ", questionnaireContentIndex=" + questionnaireContentIndex +
        ", value=" + value +
        ", isChecked=" + isChecked +
        ", delegate=" + delegate +
        "}" + super.toString();
  }

  @Override
  public PressFooterQuestionnaireCheckboxChoiceBindingModel spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Returns this model's own type so chained setters keep their type.
   */
  @Override
  public PressFooterQuestionnaireCheckboxChoiceBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PressFooterQuestionnaireCheckboxChoiceBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public PressFooterQuestionnaireCheckboxChoiceBindingModel title(String title) {
    // Reported before the assignment so the base class sees each change.
    onMutation();
    this.title = title;
    return this;
  }

  public PressFooterQuestionnaireCheckboxChoiceBindingModel questionnaireContentIndex(
      Integer questionnaireContentIndex) {
    onMutation();
    this.questionnaireContentIndex = questionnaireContentIndex;
    return this;
  }

  public PressFooterQuestionnaireCheckboxChoiceBindingModel value(Integer value) {
    onMutation();
    this.value = value;
    return this;
  }

  public PressFooterQuestionnaireCheckboxChoiceBindingModel isChecked(Boolean isChecked) {
    // Storing null differs from storing false, because the binding and equality treat them as
    // different values.
    onMutation();
    this.isChecked = isChecked;
    return this;
  }

  public PressFooterQuestionnaireCheckboxChoiceBindingModel delegate(PressDelegate delegate) {
    // Any delegate change is reported, even though only a null/non-null switch later affects
    // equality.
    onMutation();
    this.delegate = delegate;
    return this;
  }

}
