/*
 * Binds a comment, a url and two optional Float sizes in dp into the section_body_youtube layout
 * as one Epoxy list item. Setters store each value before the model is added to a controller. On
 * bind, the one-argument path pushes all four variables and throws if the layout lacks any of
 * them. The path given a previous model of this class pushes only the values that differ. equals
 * and hashCode cover the four values plus whether each listener is set, and getUrl returns the
 * stored url without changing state.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SectionBodyYoutubeModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder> {
  private OnModelBoundListener<SectionBodyYoutubeModel, DataBindingHolder> onBindListener;

  private OnModelUnboundListener<SectionBodyYoutubeModel, DataBindingHolder> onUnbindListener;

  private OnModelVisibilityStateChangedListener<SectionBodyYoutubeModel, DataBindingHolder> visibilityStateListener;

  private String comment;

  private String url;

  /**
   * Boxed Float, so an unset padding stays null and is passed to the layout as null. heightDp
   * below works the same way.
   */
  private Float paddingDp;

  private Float heightDp;

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // Variables are set in the order comment, url, paddingDp, heightDp. The first one the layout
    // lacks throws, and any variables before it stay set.
    if (!dataBinding.setVariable(BR.comment, comment)) {
      throw new IllegalStateException("The attribute comment was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.url, url)) {
      throw new IllegalStateException("The attribute url was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.paddingDp, paddingDp)) {
      throw new IllegalStateException("The attribute paddingDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(BR.heightDp, heightDp)) {
      throw new IllegalStateException("The attribute heightDp was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
    // A first bind, or a previous model of another type, gets the full bind. The return keeps the
    // cast below from failing.
    if (!(previousModel instanceof SectionBodyYoutubeModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }
    SectionBodyYoutubeModel that = (SectionBodyYoutubeModel) previousModel;
    // Each field is compared on its own. If only url differs from the previous model, only url is
    // pushed to the layout, and any missing variable goes unreported on this path.
    if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
      dataBinding.setVariable(BR.comment, comment);
    }
    if (url != null ? !url.equals(that.url) : that.url != null) {
      dataBinding.setVariable(BR.url, url);
    }
    // Float.equals compares bit patterns, so 8f against 8f skips the rebind, while 0f against -0f,
    // which are equal as primitives, still rebinds.
    if (paddingDp != null ? !paddingDp.equals(that.paddingDp) : that.paddingDp != null) {
      dataBinding.setVariable(BR.paddingDp, paddingDp);
    }
    if (heightDp != null ? !heightDp.equals(that.heightDp) : that.heightDp != null) {
      dataBinding.setVariable(BR.heightDp, heightDp);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  /**
   * onMutation runs before the write so the base class can reject changes to a model already added
   * to a controller. Returns this for chaining, like every setter here.
   */
  public SectionBodyYoutubeModel setComment(String comment) {
    onMutation();
    this.comment = comment;
    return this;
  }

  @Override
  public void handlePostBind(final DataBindingHolder holder, final int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    // The listener runs first, so any change it makes to this model is caught by the check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyViewHolder, final DataBindingHolder holder,
      final int position) {
    // Catches changes made after the model was added but before it is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionBodyYoutubeModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionBodyYoutubeModel that = (SectionBodyYoutubeModel) o;
    // Listeners count only by whether they are set. Two models differing only in which non-null
    // bind listener they hold are equal, so the list does not rebind.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    // The same four fields that drive partial binding decide equality, so a model that differs
    // only in url is unequal and gets its url rebound.
    if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
      return false;
    }
    if (url != null ? !url.equals(that.url) : that.url != null) {
      return false;
    }
    if (paddingDp != null ? !paddingDp.equals(that.paddingDp) : that.paddingDp != null) {
      return false;
    }
    if (heightDp != null ? !heightDp.equals(that.heightDp) : that.heightDp != null) {
      return false;
    }
    return true;
  }

  /**
   * Null is accepted and is bound as null.
   */
  public SectionBodyYoutubeModel setHeightDp(Float heightDp) {
    onMutation();
    this.heightDp = heightDp;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SectionBodyYoutubeModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionBodyYoutubeModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching the presence-only comparison in equals.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // empty slot: only the multiplier is applied
    result = 31 * result;
    // Fields follow the order used in equals. Null contributes 0, so a model with all four values
    // null hashes the same as one built without setting them.
    result = 31 * result + (comment != null ? comment.hashCode() : 0);
    result = 31 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + (paddingDp != null ? paddingDp.hashCode() : 0);
    result = 31 * result + (heightDp != null ? heightDp.hashCode() : 0);
    return result;
  }

  @Override
  public SectionBodyYoutubeModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  public SectionBodyYoutubeModel setOnBindListener(OnModelBoundListener<SectionBodyYoutubeModel, DataBindingHolder> onModelBoundListener) {
    onMutation();
    this.onBindListener = onModelBoundListener;
    return this;
  }

  /**
   * The listener is called by unbind only after the base class has unbound the holder. Setting one
   * where there was none changes equals.
   */
  public SectionBodyYoutubeModel setOnUnbindListener(OnModelUnboundListener<SectionBodyYoutubeModel, DataBindingHolder> onUnbindListener) {
    onMutation();
    this.onUnbindListener = onUnbindListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.section_body_youtube;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    if (visibilityStateListener != null) {
      // The listener sees the new visibility state before the base class handles it.
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public SectionBodyYoutubeModel setPaddingDp(Float paddingDp) {
    onMutation();
    this.paddingDp = paddingDp;
    return this;
  }

  @Override
  public SectionBodyYoutubeModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Plain read with no onMutation call, since it does not change the model.
   */
  public String getUrl() {
    return this.url;
  }

  public SectionBodyYoutubeModel setUrl(String url) {
    onMutation();
    this.url = url;
    return this;
  }

  @Override
  public String toString() {
    return "SectionBodyYoutubeBindingModel_{"
        + "comment=" + comment
        + ", url=" + url
        + ", paddingDp=" + paddingDp
        + ", heightDp=" + heightDp
        + "}"
        + super.toString();
  }
}
