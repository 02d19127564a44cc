/*
 * Describes one link row in an item's specs section for an Epoxy list, rendered from the
 * item_detail_specs_link layout through data binding. A title string, a section link and a view
 * delegate are set through chained setters guarded by onMutation and handed to the layout as
 * binding variables. Adding the model to a controller records its state, and that state is
 * validated again before and after each bind, so the fields must stay fixed in between. equals and
 * hashCode compare the title and link by value but the delegate and listeners by nullness only,
 * and the same rule decides which variables are re-sent when a view is rebound from a previous
 * model.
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
import jp.miratia.dto.item.MallItemDetailDTO;
import jp.miratia.kinarinoapp.view.item.detail.ItemDetailView;

public class ItemDetailSpecsLinkBindingModel
    extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>
 {
  /**
   * Optional bound hook; run before the post-bind check, and its presence alone affects equality.
   */
  private OnModelBoundListener<ItemDetailSpecsLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;

  /**
   * Optional hook called after the base unbind; only its nullness is compared.
   */
  private OnModelUnboundListener<ItemDetailSpecsLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> unboundListener;

  /**
   * Optional hook informed of visibility-state changes ahead of the base handling.
   */
  private OnModelVisibilityStateChangedListener<ItemDetailSpecsLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

  /**
   * Compared with String.equals, so two distinct String objects with the same text, such as "Size"
   * and a new "Size", count as unchanged.
   */
  private String title;

  /**
   * Compared with the link's own equals; null and non-null are always treated as different.
   */
  private MallItemDetailDTO.SectionContent.Link link;

  /**
   * Only its nullness takes part in equals, hashCode and the rebind diff.
   */
  private ItemDetailView delegate;

  @Override
  public void addTo(EpoxyController controller) {
    // Attach first, then record state so handlePreBind and handlePostBind have a baseline to
    // compare with.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    // Catches setters called between addTo and binding, detected as a hashCode change since add
    // time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    OnModelBoundListener<ItemDetailSpecsLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Checked after the listener runs, so a listener that mutates the model is also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    OnModelVisibilityStateChangedListener<ItemDetailSpecsLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityStateListener;
    if (listener != null) {
      // The listener is called before the base visibility handling.
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);

  }

  /**
   * title
   */
  public ItemDetailSpecsLinkBindingModel setTitle(String title) {
    // onMutation runs before the field write so Epoxy can refuse a mutation on a model already
    // added to a controller.
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * link
   */
  public ItemDetailSpecsLinkBindingModel setLink(MallItemDetailDTO.SectionContent.Link link) {
    // Same mutation guard as setTitle, returning this for chaining.
    onMutation();
    this.link = link;
    return this;
  }

  /**
   * delegate
   */
  public ItemDetailSpecsLinkBindingModel setDelegate(ItemDetailView delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  /**
   * Default layout used for this model; it must declare title, link and delegate variables or the
   * full bind throws.
   */
  @Override
  protected int getDefaultLayout() {
    // layout resource id
    return R.layout.item_detail_specs_link;
  }

  @Override
  public ItemDetailSpecsLinkBindingModel id(long id) {
    // The id overloads only narrow the return type to keep the builder chain typed.
    super.id(id);
    return this;
  }

  @Override
  public ItemDetailSpecsLinkBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItemDetailSpecsLinkBindingModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItemDetailSpecsLinkBindingModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener runs after the base unbind has finished.
    super.unbind(holder);
    OnModelUnboundListener<ItemDetailSpecsLinkBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also filters out null before the cast.
    if (!(o instanceof ItemDetailSpecsLinkBindingModel)) {
      return false;
    }
    // Base-model state such as the id must match before any field comparison.
    if (!super.equals(o)) {
      return false;
    }
    ItemDetailSpecsLinkBindingModel that = (ItemDetailSpecsLinkBindingModel) o;

    // Listeners count as equal when both are null or both non-null.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    String titleString = title;
    // Null-safe: both null is equal, one null is not, otherwise String.equals decides.
    if (titleString != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    MallItemDetailDTO.SectionContent.Link linkObject = link;
    if (linkObject != null ? !link.equals(that.link) : that.link != null) {
      return false;
    }
    // Any two non-null delegates pass this check.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the fields in the same order as equals with multiplier 31; the title adds its
    // String hash and the delegate adds 1 or 0, so swapping one non-null delegate for another
    // gives the same hash.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // slot that always contributes zero
    result = 31 * result;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (link != null ? link.hashCode() : 0);
    result = 31 * result + (delegate != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use the binding variable names, which here match the field names.
    return "ItemDetailSpecsLinkBindingModel_{"
        + "title=" + title
        + ", link=" + link
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }


  // data binding variable ids: title 194, link 97, delegate 51
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout lacks that variable; failing loudly stops a blank title from
    // shipping unnoticed.
    if (!binding.setVariable(BR.title, title)) {
      throw new java.lang.IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
    if (!binding.setVariable(BR.link, link)) {
      throw new java.lang.IllegalStateException("The attribute link was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new java.lang.IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data "
          + "variable of that name was not found in the layout.");

    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A different previous type cannot be diffed, so all three variables are set with full checks.
    if (!(previousModel instanceof ItemDetailSpecsLinkBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }

    ItemDetailSpecsLinkBindingModel that = (ItemDetailSpecsLinkBindingModel) previousModel;
    String titleString = title;

    // Title re-sent only when it differs by content or null-ness; setVariable results are not
    // checked on this path.
    if (titleString != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(BR.title, this.title);

    }
    MallItemDetailDTO.SectionContent.Link linkObject = link;

    if (linkObject != null ? !link.equals(that.link) : that.link != null) {
      binding.setVariable(BR.link, this.link);

    }

    // Delegate re-sent only on a null to non-null switch or the reverse.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, this.delegate);

    }
  }
}
