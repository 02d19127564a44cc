package app.ui.item;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.R;
import app.model.cart.ItemListElementViewState;
import bookmark.ItemBookmarkButtonDelegate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated model of CatalogItemModel: one catalog item tile of the item grids. The set... forms
 * are the names the older controllers call; each stores the same attribute as its short form.
 */
public class EpoxyModelBuilder extends CatalogItemModel
    implements GeneratedModel<CatalogItemModel.Holder> {
  private OnModelBoundListener<EpoxyModelBuilder, CatalogItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<EpoxyModelBuilder, CatalogItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<EpoxyModelBuilder, CatalogItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  protected CatalogItemModel.Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.mall_item8;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CatalogItemModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CatalogItemModel.Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CatalogItemModel.Holder object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CatalogItemModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public EpoxyModelBuilder onBind(
      OnModelBoundListener<EpoxyModelBuilder, CatalogItemModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public EpoxyModelBuilder onUnbind(
      OnModelUnboundListener<EpoxyModelBuilder, CatalogItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public EpoxyModelBuilder viewState(ItemListElementViewState viewState) {
    onMutation();
    super.viewState = viewState;
    return this;
  }

  public EpoxyModelBuilder setViewState(ItemListElementViewState viewState) {
    return viewState(viewState);
  }

  public EpoxyModelBuilder itemBookmarkButtonDelegate(
      ItemBookmarkButtonDelegate itemBookmarkButtonDelegate) {
    onMutation();
    super.itemBookmarkButtonDelegate = itemBookmarkButtonDelegate;
    return this;
  }

  public EpoxyModelBuilder setBookmarkButtonDelegate(ItemBookmarkButtonDelegate delegate) {
    return itemBookmarkButtonDelegate(delegate);
  }

  public EpoxyModelBuilder setBookmarkDelegate(ItemBookmarkButtonDelegate delegate) {
    return itemBookmarkButtonDelegate(delegate);
  }

  public EpoxyModelBuilder onClick(Function0<Unit> onClick) {
    onMutation();
    super.onClick = onClick;
    return this;
  }

  public EpoxyModelBuilder setOnClick(Function0<Unit> onClick) {
    return onClick(onClick);
  }

  public EpoxyModelBuilder setClickAction(Function0<Unit> onClick) {
    return onClick(onClick);
  }

  public EpoxyModelBuilder clickAction(Function0<Unit> onClick) {
    return onClick(onClick);
  }

  public EpoxyModelBuilder showBookmark(boolean showBookmark) {
    onMutation();
    super.setShowBookmark(showBookmark);
    return this;
  }

  public EpoxyModelBuilder setShowDivider(boolean showDivider) {
    onMutation();
    super.assignShowDivider(showDivider);
    return this;
  }

  public EpoxyModelBuilder setHasDivider(boolean showDivider) {
    return setShowDivider(showDivider);
  }

  public EpoxyModelBuilder setShouldDisplayBookmarkButton(boolean showBookmark) {
    return showBookmark(showBookmark);
  }

  public EpoxyModelBuilder showBookmarkButton(boolean showBookmark) {
    return showBookmark(showBookmark);
  }

  public EpoxyModelBuilder setBookmarkable(boolean showBookmark) {
    return showBookmark(showBookmark);
  }

  @Override
  public EpoxyModelBuilder id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModelBuilder id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModelBuilder id(Number... ids) {
    super.id(ids);
    return this;
  }

  public EpoxyModelBuilder itemId(long id) {
    return id(id);
  }

  public EpoxyModelBuilder setItemId(long id) {
    return id(id);
  }

  @Override
  public EpoxyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  public EpoxyModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
  }

  public EpoxyModelBuilder spanSizeOverrideCallback(EpoxyModel.SpanSizeOverrideCallback callback) {
    return spanSizeOverride(callback);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EpoxyModelBuilder)) return false;
    if (!super.equals(o)) return false;
    EpoxyModelBuilder that = (EpoxyModelBuilder) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (viewState != null ? !viewState.equals(that.viewState) : that.viewState != null) return false;
    // Lambdas are compared only by presence: a rebuilt controller makes new ones every time.
    if ((onClick == null) != (that.onClick == null)) return false;
    if (getShowDivider() != that.getShowDivider()) return false;
    return getShowBookmark() == that.getShowBookmark();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (viewState != null ? viewState.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    result = 31 * result + (getShowBookmark() ? 1 : 0);
    result = 31 * result + (getShowDivider() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CatalogItemModel_{"
        + "viewState=" + viewState
        + ", showBookmark=" + getShowBookmark()
        + ", showDivider=" + getShowDivider()
        + "}" + super.toString();
  }
}
