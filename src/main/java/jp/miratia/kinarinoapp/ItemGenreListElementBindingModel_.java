/*
 * Renders one genre row through Epoxy data binding into the item_genre_list_element layout,
 * feeding three layout variables: the GenreDTO as dto, a GenreDelegate and a title string. Callers
 * set these through the chained setters before adding the model to an EpoxyController. The first
 * bind pushes all three; a rebind against an earlier model of this class pushes only those that
 * changed. The DTO and title are compared by value, but the delegate only by whether it is null,
 * both in that diff and in equals and hashCode. Bind hooks verify the model was not changed after
 * being added, so every setter calls onMutation first.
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
import genre.GenreDelegate;
import jp.miratia.dto.item.GenreDTO;

public class ItemGenreListElementBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Each listener is called only when set; equals and hashCode look only at whether it is null.
   */
  private OnModelBoundListener<ItemGenreListElementBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ItemGenreListElementBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ItemGenreListElementBindingModel_, DataBindingEpoxyModel.DataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Bound to the layout variable named dto, not genre.
   */
  private GenreDTO genre;

  private GenreDelegate delegate;

  private String title;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Variables are set in the order dto, delegate, title, and the first one the layout lacks
    // throws, so any set before it stay applied.
    if (!binding.setVariable(BR.dto, genre)) {
      throw new IllegalStateException("The attribute dto was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.title, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no earlier model of this class there is nothing to compare, so all three are set.
    if (!(previousModel instanceof ItemGenreListElementBindingModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    ItemGenreListElementBindingModel_ that = (ItemGenreListElementBindingModel_) previousModel;
    // Sets dto only if one side is null and the other not, or both are non-null and unequal.
    if ((genre == null) != (that.genre == null)) {
      binding.setVariable(BR.dto, genre);
    } else if (genre != null && !(genre.equals(that.genre))) {
      binding.setVariable(BR.dto, genre);
    }
    // Only a null/non-null switch re-sets the delegate; replacing one non-null delegate with
    // another leaves the binding's old delegate in place.
    if ((delegate == null) != (that.delegate == null)) {
      binding.setVariable(BR.delegate, delegate);
    }
    // Same rule as dto. Example: old title "A", new title "A" gives no call; new title "B" gives
    // one.
    if ((title == null) != (that.title == null)) {
      binding.setVariable(BR.title, title);
    } else if (title != null && !(title.equals(that.title))) {
      binding.setVariable(BR.title, title);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ItemGenreListElementBindingModel_ setDelegate(GenreDelegate delegate) {
    // Mutating after the model was added to a controller is reported here, before the field
    // changes.
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public ItemGenreListElementBindingModel_ setGenre(GenreDTO genre) {
    onMutation();
    this.genre = genre;
    return this;
  }

  public ItemGenreListElementBindingModel_ setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public String toString() {
    return "ItemGenreListElementBindingModel_{dto=" + genre
        + ", delegate=" + delegate
        + ", title=" + title
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder object, int position) {
    if(onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener so a listener that mutates the model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare dto, delegate and title variables or the first bind throws.
    return R.layout.item_genre_list_element;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder object,
      int position) {
    String message = "The model was changed between being added to the controller and being bound.";
    validateStateHasNotChangedSinceAdded(message, position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at add time that both bind hooks later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public ItemGenreListElementBindingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItemGenreListElementBindingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ItemGenreListElementBindingModel_)) {
      return false;
    }
    // Base fields such as id must match before this class's fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    ItemGenreListElementBindingModel_ that = (ItemGenreListElementBindingModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe: two null DTOs count as equal.
    if (genre != null ? !genre.equals(that.genre) : that.genre != null) {
      return false;
    }
    // Presence only, matching the rebind diff and hashCode.
    if ((delegate == null) != (that.delegate == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * 31 * result + (genre != null ? genre.hashCode() : 0);
    // Delegate adds 1 or 0, so two models with different non-null delegates hash alike, as equals
    // requires.
    result = 31 * result + (delegate != null ? 1 : 0);
    // Example: if the running result before this line is 10, a null title gives 310.
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
    // The listener is told before the base handler runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItemGenreListElementBindingModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
