package app.bookmark.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import jp.miratia.kinarinoapp.view.bookmarks.caltefen.CalteFenView;

public class BookmarkCalteFenAddModel extends PocketActionModel implements GeneratedModel{
  private OnModelBoundListener onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  protected PocketActionModel.Holder N(ViewParent parent) {
    return new PocketActionModel.Holder();
  }

  // layout resource id
  @Override
  protected int m() {
    return 2131558496;
  }

  @Override
  public void a(Object object, int position) {
    onBindInternal((PocketActionModel.Holder) object, position);
  }

  public void onBindInternal(PocketActionModel.Holder holder, int i) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.a(this, holder, i);
    }
    J("The model was changed during the bind call.", i);
  }

  @Override
  public void b(EpoxyViewHolder modelHolder, Object object, int i) {
    onBindDeferred(modelHolder, (PocketActionModel.Holder) object, i);
  }

  public void onBindDeferred(EpoxyViewHolder modelHolder, PocketActionModel.Holder holder,
      int i) {
    J("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public void I(Object object) {
    onUnbindInternal((PocketActionModel.Holder) object);
  }

  public void onUnbindInternal(PocketActionModel.Holder holder) {
    super.T(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.a(this, holder);
    }
  }

  @Override
  public void D(int visibilityState, Object object) {
    onVisibilityStateChangedInternal(visibilityState, (PocketActionModel.Holder) object);
  }

  public void onVisibilityStateChangedInternal(int visibilityState,
      PocketActionModel.Holder holder) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.a(this, holder, visibilityState);
    }
    super.S(visibilityState, holder);
  }

  @Override
  public void C(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object object) {
    onVisibilityChangedInternal(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (PocketActionModel.Holder) object);
  }

  public void onVisibilityChangedInternal(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PocketActionModel.Holder holder) {
    super.R(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void g(EpoxyController diffContext) {
    super.g(diffContext);
    h(diffContext);
  }

  public BookmarkCalteFenAddModel setDelegate(CalteFenView delegate) {
    z();
    this.delegate = delegate;
    return this;
  }

  @Override
  public BookmarkCalteFenAddModel t(long id) {
    super.t(id);
    return this;
  }

  public BookmarkCalteFenAddModel setIds(Number... ids) {
    super.v(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookmarkCalteFenAddModel)) return false;
    if (!super.equals(o)) return false;
    BookmarkCalteFenAddModel that = (BookmarkCalteFenAddModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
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
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // one more factor of 31 for a slot that holds nothing
    result = 31 * result;
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookmarkCalteFenListAddViewBindingModel_{"
        + "delegate=" + delegate
        + "}"
        + super.toString();
  }
}
