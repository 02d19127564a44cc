package app.ui.item;

import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

/**
 * Model whose holder is the FrameLayout itself. It adds only listener hooks to FrameLayoutModel.
 */
public class FrameLayoutModel2 extends FrameLayoutModel
    implements GeneratedModel {
  private OnModelBoundListener<FrameLayoutModel2, FrameLayout> onBoundListener_Epoxy_GeneratedModel;

  private OnModelUnboundListener<FrameLayoutModel2, FrameLayout> onUnboundListener_Epoxy_GeneratedModel;

  private OnModelVisibilityStateChangedListener<FrameLayoutModel2, FrameLayout> onVisibilityChangedListener_Epoxy_GeneratedModel;

  @Override
  public void g(EpoxyController controller) {
    super.g(controller);
    h(controller);
  }

  public void bindModel(FrameLayout layout, int position) {
    if (onBoundListener_Epoxy_GeneratedModel != null) {
      onBoundListener_Epoxy_GeneratedModel.onModelBound(this, layout, position);
    }
    J("The model was changed during the bind call.", position);
  }

  public void warnChangedBeforeBind(EpoxyViewHolder epoxyHolder, FrameLayout object, int position) {
    J("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FrameLayoutModel2 t(long id) {
    super.t(id);
    return this;
  }

  public FrameLayoutModel2 id(CharSequence key) {
    super.u(key);
    return this;
  }

  public FrameLayoutModel2 id(Number... key) {
    super.v(key);
    return this;
  }

  /**
   * Stores the listener after z(). Passing null clears it, and bindModel then skips it.
   */
  public FrameLayoutModel2 onBind(
      OnModelBoundListener<FrameLayoutModel2, FrameLayout> listener) {
    z();
    onBoundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  /**
   * Passing null clears the unbound listener, and unbind then skips it.
   */
  public FrameLayoutModel2 onUnbind(
      OnModelUnboundListener<FrameLayoutModel2, FrameLayout> listener) {
    z();
    onUnboundListener_Epoxy_GeneratedModel = listener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FrameLayoutModel2)) return false;
    if (!super.equals(o)) return false;
    FrameLayoutModel2 that = (FrameLayoutModel2) o;
    // Listeners are compared only by presence. Two models with different bound listeners stay
    // equal.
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
   * Must call super.C, not C. This class overrides C to call bind, so the override would loop
   * forever.
   */
  public void bind(float totalSpanSize, float offsetPx, int totalSize, int itemPosition,
      FrameLayout object) {
    super.C(totalSpanSize, offsetPx, totalSize, itemPosition, object);
  }

  public void visibilityStateChanged(int visibilityState, FrameLayout object) {
    // The visibility listener runs before FrameLayoutModel's D. Calling D instead of super.D here
    // would recurse.
    if (onVisibilityChangedListener_Epoxy_GeneratedModel != null) {
      onVisibilityChangedListener_Epoxy_GeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.D(visibilityState, object);
  }

  public FrameLayoutModel2 spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.H(callback);
    return this;
  }

  public void unbind(FrameLayout object) {
    super.I(object);
    if (onUnboundListener_Epoxy_GeneratedModel != null) {
      onUnboundListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void C(float totalSpanSize, float offsetPx, int totalSize, int itemPosition,
      Object object) {
    // The cast throws ClassCastException for anything but a FrameLayout.
    bind(totalSpanSize, offsetPx, totalSize, itemPosition, (FrameLayout) object);
  }

  @Override
  public void D(int visibilityState, Object object) {
    visibilityStateChanged(visibilityState, (FrameLayout) object);
  }

  @Override
  public void I(Object object) {
    unbind((FrameLayout) object);
  }

  @Override
  public void a(Object object, int position) {
    bindModel((FrameLayout) object, position);
  }

  @Override
  public void b(EpoxyViewHolder epoxyHolder, Object object, int position) {
    warnChangedBeforeBind(epoxyHolder, (FrameLayout) object, position);
  }

  @Override
  public int hashCode() {
    // Ends with one more multiply by 31 and adds nothing after it. With a super hash of 1 and no
    // listeners, this gives 31^4 = 923,521.
    return (((super.hashCode() * 31 + (onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onUnboundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31
        + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 31;
  }

  @Override
  public String toString() {
    return "FrameLayoutEpoxyModel_{}" + super.toString();
  }
}
