/*
 * Wraps MenuIconModel as an Epoxy list model that shows a TodayDTO menu icon in the
 * image_text_item3 layout and passes a TodayCallbacks delegate to it. Callers set fields with
 * chained setters and add the model to an EpoxyController. Epoxy then drives handlePreBind,
 * handlePostBind, unbind and the visibility callbacks, and each is routed to a helper that runs
 * the matching optional listener around the parent's handling. Setters call onMutation first, and
 * equals and hashCode cover the same fields, so Epoxy can tell when a model changes after being
 * added.
 */
package jp.miratia.kinarinoapp.view.today.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import jp.miratia.dto.today.TodayDTO;
import jp.miratia.kinarinoapp.R;
import jp.miratia.kinarinoapp.view.today.TodayCallbacks;

/**
 * Epoxy model for {@code MenuIconModel} that forwards bind, unbind and visibility events to its listeners.
 */
public class MenuIconEpoxyModel extends MenuIconModel
        implements GeneratedModel<MenuIconModel.MenuIconHolder> {
  /**
   * Listeners count toward equals and hashCode only by being null or not, so replacing one
   * non-null listener with another leaves the model equal and its hash unchanged.
   */
  private OnModelBoundListener<MenuIconEpoxyModel, MenuIconHolder> onModelBoundListener_epoxyGeneratedModelFieldValue;
  private OnModelUnboundListener<MenuIconEpoxyModel, MenuIconHolder> onModelUnboundListener_epoxyGeneratedModelFieldValue;
  private OnModelVisibilityStateChangedListener<MenuIconEpoxyModel, MenuIconHolder> onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue;

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MenuIconHolder viewObject) {
    // Raw visibility percentages go straight to the parent implementation through
    // handleVisibilityChanged; no listener is consulted for them.
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewObject);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MenuIconHolder viewObject) {
    handleVisibilityStateChanged(visibilityState, viewObject);
  }

  @Override
  public void unbind(MenuIconHolder object) {
    onUnbindModel(object);
  }

  @Override
  public void handlePostBind(MenuIconHolder object, int position) {
    onBindModel(object, position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, MenuIconHolder object, int position) {
    reportModelChangedBeforeBind(epoxyHolder, object, position);
  }

  @Override
  protected MenuIconHolder createNewHolder(ViewParent parent) {
    return new MenuIconHolder();
  }

  /**
   * Listener first, check second: if the bound listener changes menuIcon or delegate, hashCode no
   * longer matches the value recorded when the model was added, and
   * validateStateHasNotChangedSinceAdded reports it for this position.
   */
  public void onBindModel(MenuIconHolder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModelFieldValue != null) {
      onModelBoundListener_epoxyGeneratedModelFieldValue.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportModelChangedBeforeBind(EpoxyViewHolder holder, MenuIconHolder object,
      int position) {
    // Reached from handlePreBind, so a change made between addTo and binding is caught before the
    // parent binds the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.image_text_item3;
  }

  @Override
  public MenuIconEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  public MenuIconEpoxyModel id(CharSequence label) {
    super.id(label);
    return this;
  }

  public MenuIconEpoxyModel menuIcon(TodayDTO.Object.MenuIcon menuIcon) {
    // onMutation runs before the write so that, when debug validation is on, Epoxy can reject a
    // change to a model already added to a controller.
    onMutation();
    this.menuIcon = menuIcon;
    return this;
  }

  public MenuIconEpoxyModel delegate(TodayCallbacks delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MenuIconEpoxyModel)) {
      return false;
    }
    // The parent classes compare their own state first; only then are this class's fields checked.
    if (!super.equals(o)) {
      return false;
    }
    MenuIconEpoxyModel that = (MenuIconEpoxyModel) o;
    if ((onModelBoundListener_epoxyGeneratedModelFieldValue == null) != (that.onModelBoundListener_epoxyGeneratedModelFieldValue == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModelFieldValue == null) != (that.onModelUnboundListener_epoxyGeneratedModelFieldValue == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue == null)) {
      return false;
    }
    // Null-safe comparison: two null menu icons are equal, while a null and a non-null one are
    // not.
    if (menuIcon != null ? !menuIcon.equals(that.menuIcon) : that.menuIcon != null) {
      return false;
    }
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModelFieldValue != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModelFieldValue != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue != null ? 1 : 0);
    // The two fixed zero terms add nothing but still multiply the running value by 31 each; for
    // example a running value of 2 becomes 62 and then 1922.
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (menuIcon != null ? menuIcon.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MenuIconBindingModel_{"
        + "menuIcon=" + menuIcon
        + ", delegate=" + delegate
        + "}"
        + super.toString();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The parent registers the model with the controller first, then addWithDebugValidation ties
    // it to that controller for the later change checks.
    addWithDebugValidation(controller);
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MenuIconHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void handleVisibilityStateChanged(int visibilityState, MenuIconHolder holder) {
    // The visibility-state listener is told first, before the parent handles the same state.
    if (onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModelFieldValue.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public MenuIconEpoxyModel setSpanSizeLookup(
      EpoxyModel.SpanSizeOverrideCallback spanSizeLookup) {
    super.spanSizeOverride(spanSizeLookup);
    return this;
  }

  /**
   * The parent unbinds the holder before the unbound listener runs, the reverse of binding, where
   * the listener runs right after the bind.
   */
  public void onUnbindModel(MenuIconHolder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModelFieldValue != null) {
      onModelUnboundListener_epoxyGeneratedModelFieldValue.onModelUnbound(this, holder);
    }
  }
}
