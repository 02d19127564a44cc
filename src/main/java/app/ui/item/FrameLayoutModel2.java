/*
 * Adds Epoxy's listener hooks and debug checks on top of FrameLayoutModel, binding straight to a
 * FrameLayout instead of a holder. Its only state of its own is three listeners. onBind and
 * onUnbind set two of them, and handlePostBind and unbind call them. equals and hashCode see only
 * whether each listener is set, alongside FrameLayoutModel's own equality. addTo records the hash
 * that the bind hooks later compare, and onMutation makes the listener setters throw once the
 * model has been added.
 */
package app.ui.item;

import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class FrameLayoutModel2 extends FrameLayoutModel
    implements GeneratedModel<FrameLayout> {
  private OnModelBoundListener<FrameLayoutModel2, FrameLayout> onBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<FrameLayoutModel2, FrameLayout> onUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<FrameLayoutModel2, FrameLayout> onVisibilityChangedListener_Epoxy_GeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo. From here on, hashCode() is the reference for the validate calls,
    // and setters such as onBind throw.
    addWithDebugValidation(controller);
  }

  /**
   * Receives the bound FrameLayout itself, and the listener sees that same view. The check runs
   * after the listener, so a listener that changes this model is caught.
   */
  public void handlePostBind(FrameLayout layout, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, layout, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handlePreBind(EpoxyViewHolder epoxyHolder, FrameLayout object, int position) {
    // Throws with this message if hashCode() has moved since addTo, that is, if the model's hashed
    // state changed after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FrameLayoutModel2 id(long id) {
    super.id(id);
    return this;
  }

  public FrameLayoutModel2 id(CharSequence key) {
    super.id(key);
    return this;
  }

  public FrameLayoutModel2 id(Number... key) {
    super.id(key);
    return this;
  }

  /**
   * Stores the listener after onMutation(). Passing null clears it, and bindModel then skips it.
   */
  public FrameLayoutModel2 onBind(
      OnModelBoundListener<FrameLayoutModel2, FrameLayout> listener) {
    onMutation();
    onBoundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  /**
   * Like onBind, this goes through onMutation, so it must be set before addTo. unbind calls the
   * listener after FrameLayoutModel's own unbind.
   */
  public FrameLayoutModel2 onUnbind(
      OnModelUnboundListener<FrameLayoutModel2, FrameLayout> listener) {
    onMutation();
    onUnboundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FrameLayoutModel2)) return false;
    if (!super.equals(o)) return false;
    FrameLayoutModel2 that = (FrameLayoutModel2) o;
    // Only set versus unset counts, so swapping one listener for another leaves equality and
    // hashCode unchanged. Epoxy's diff and the validate checks do not notice the swap.
    if ((onBoundListener_Epoxy_GeneratedModel == null) != (that.onBoundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onUnboundListener_Epoxy_GeneratedModel == null) != (that.onUnboundListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
      return false;
    }
    return true;
  }

  /**
   * Must call super.onVisibilityChanged: calling its own override here would loop forever.
   */
  public void onVisibilityChanged(float totalSpanSize, float offsetPx, int totalSize, int itemPosition,
      FrameLayout object) {
    super.onVisibilityChanged(totalSpanSize, offsetPx, totalSize, itemPosition, object);
  }

  public void onVisibilityStateChanged(int visibilityState, FrameLayout object) {
    // The visibility listener runs before FrameLayoutModel's onVisibilityStateChanged. Calling it
    // without super here would recurse.
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public FrameLayoutModel2 spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public void unbind(FrameLayout object) {
    super.unbind(object);
    if (onUnboundListener_Epoxy_GeneratedModel != null) {
      onUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public int hashCode() {
    // This ends in *31 rather than *961. With super.hashCode() = 1 and both onBind and onUnbind
    // set: ((1*31+1)*31+1)*31+0 = 30783, and times 31 that gives 954273.
    return (((super.hashCode() * 31 + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31;
  }

  @Override
  public String toString() {
    // Prints no fields of its own, only the parent's text after the name.
    return "FrameLayoutEpoxyModel_{}" + super.toString();
  }
}
