/*
 * Binds the comments list into the event_owner_comment layout's texts variable, and throws at full
 * bind if the layout has no such variable. The comments setter calls onMutation before storing. A
 * rebind from an earlier instance of this type sets the list only when List.equals reports a
 * change, the same test that equals and hashCode rest on.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import java.util.List;
import jp.miratia.dto.core.DecoratableFontWeightTextDTO;

/**
 * The event owner's comment, bold segments set in bold.
 */
public class EventOwnerCommentModel extends DataBindingEpoxyModel {
  private List<DecoratableFontWeightTextDTO> comments;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The field is named comments but the layout variable is texts, so the error message names
    // texts.
    if (!binding.setVariable(BR.texts, comments)) {
      throw new IllegalStateException("The attribute texts was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof EventOwnerCommentModel)) {
      setDataBindingVariables(binding);
      return;
    }
    EventOwnerCommentModel that = (EventOwnerCommentModel) previousModel;
    // Two null lists count as unchanged, as do two lists with equal elements in the same order.
    if (comments != null ? !comments.equals(that.comments) : that.comments != null) {
      binding.setVariable(BR.texts, comments);
    }
  }

  public EventOwnerCommentModel comments(List<DecoratableFontWeightTextDTO> comments) {
    onMutation();
    this.comments = comments;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.event_owner_comment;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EventOwnerCommentModel) || !super.equals(o)) {
      return false;
    }
    EventOwnerCommentModel that = (EventOwnerCommentModel) o;
    return comments != null ? comments.equals(that.comments) : that.comments == null;
  }

  @Override
  public int hashCode() {
    // With super hash h, a null list gives 31h and an empty list gives 31h+1.
    return 31 * super.hashCode() + (comments != null ? comments.hashCode() : 0);
  }
}
