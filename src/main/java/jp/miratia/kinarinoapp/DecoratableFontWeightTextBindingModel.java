/*
 * Binds one list of text segments into its layout's texts variable, and the bind fails if the
 * layout declares no such variable. setTexts and texts are the same setter under two names, and
 * both call onMutation first so changes after the model is added are caught. A rebind from a
 * previous instance of this type sets the list only when it differs by List.equals. equals and
 * hashCode use the same comparison, so an unchanged list leaves the binding untouched.
 */
package jp.miratia.kinarinoapp;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import java.util.List;
import jp.miratia.dto.core.DecoratableFontWeightTextDTO;

/**
 * Row model for the decoratable_font_weight_text layout: one text built from segments, the bold
 * ones set in bold.
 */
public class DecoratableFontWeightTextBindingModel extends DataBindingEpoxyModel {
  private List<DecoratableFontWeightTextDTO> texts;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    if (!dataBinding.setVariable(BR.texts, texts)) {
      throw new IllegalStateException("The attribute texts was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof DecoratableFontWeightTextBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    DecoratableFontWeightTextBindingModel that = (DecoratableFontWeightTextBindingModel) previousModel;
    // A null list on both sides counts as unchanged. A switch to or from null, or any difference
    // in elements or their order, rebinds.
    if (texts != null ? !texts.equals(that.texts) : that.texts != null) {
      binding.setVariable(BR.texts, texts);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.decoratable_font_weight_text;
  }

  public DecoratableFontWeightTextBindingModel setTexts(@Nullable List<DecoratableFontWeightTextDTO> texts) {
    onMutation();
    this.texts = texts;
    return this;
  }

  // The event screen's body rows set their texts and positional id in this form.
  public DecoratableFontWeightTextBindingModel texts(@Nullable List<DecoratableFontWeightTextDTO> texts) {
    return setTexts(texts);
  }

  /**
   * Returns this type so setTexts or texts can follow the id call in a chain.
   */
  @Override
  public DecoratableFontWeightTextBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DecoratableFontWeightTextBindingModel)) return false;
    if (!super.equals(o)) return false;
    DecoratableFontWeightTextBindingModel that = (DecoratableFontWeightTextBindingModel) o;
    return texts != null ? texts.equals(that.texts) : that.texts == null;
  }

  @Override
  public int hashCode() {
    // An empty list hashes to 1 by List.hashCode, so with super hash h the result is 31h+1,
    // against 31h for a null list.
    return 31 * super.hashCode() + (texts != null ? texts.hashCode() : 0);
  }
}
