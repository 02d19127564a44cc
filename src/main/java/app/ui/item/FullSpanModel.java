/*
 * Builds and diffs one movie content tile for an Epoxy controller. Setters store the list item,
 * the reading view state, the bookmark state, the bookmark delegate and the click action on the
 * MovieContentItemModel fields, and each calls onMutation before it writes. addTo records the
 * model's hash and the two bind hooks compare against it, so all setters must run before the model
 * is added. equals and hashCode compare the three value fields by equality, and the listeners and
 * click action only by whether they are set.
 */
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
import jp.miratia.dto.moviecontent.MovieContentListItemDTO;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import reading.ReadingBookmarkButtonDelegate;

/**
 * Generated model of MovieContentItemModel: one movie content tile of the movie lists. The other
 * setter names are those the movie controllers call; each stores the same attribute as the
 * generated one.
 */
public class FullSpanModel extends MovieContentItemModel
    implements GeneratedModel<MovieContentItemModel.Holder> {
  /**
   * Called after each bind with this model, the holder and the position; null means no hook.
   */
  private OnModelBoundListener<FullSpanModel, MovieContentItemModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<FullSpanModel, MovieContentItemModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<FullSpanModel, MovieContentItemModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  protected MovieContentItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent is ignored, and each tile starts with a new holder.
    return new Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.content_item;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MovieContentItemModel.Holder object, int position) {
    // Throws Epoxy's mutation error if the hash differs from the one recorded when the controller
    // took the model.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(MovieContentItemModel.Holder object, int position) {
    // The hook runs before the check, so a hook that changes the model is caught as a change
    // during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(MovieContentItemModel.Holder object) {
    // The unbind hook runs only after the base unbind has finished.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MovieContentItemModel.Holder object) {
    // The order is the reverse of unbind: the hook sees the state first, then
    // MovieContentItemModel handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The hash is recorded after the model is added, so any setter called from this point on fails
    // through onMutation.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public FullSpanModel onBind(
      OnModelBoundListener<FullSpanModel, MovieContentItemModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public FullSpanModel onUnbind(
      OnModelUnboundListener<FullSpanModel, MovieContentItemModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  public FullSpanModel dto(MovieContentListItemDTO dto) {
    // onMutation comes before the write, so a late call fails while the model still matches its
    // recorded hash.
    onMutation();
    super.dto = dto;
    return this;
  }

  public FullSpanModel setDto(MovieContentListItemDTO dto) {
    return dto(dto);
  }

  public FullSpanModel movieContent(MovieContentListItemDTO dto) {
    return dto(dto);
  }

  public FullSpanModel setMovieContent(MovieContentListItemDTO dto) {
    return dto(dto);
  }

  public FullSpanModel elementViewState(ReadingListElementViewState elementViewState) {
    onMutation();
    // viewState and setViewState also set this field. It holds the reading element state, while
    // the bookmark state has its own setter.
    super.elementViewState = elementViewState;
    return this;
  }

  public FullSpanModel viewState(ReadingListElementViewState elementViewState) {
    return elementViewState(elementViewState);
  }

  public FullSpanModel setViewState(ReadingListElementViewState elementViewState) {
    return elementViewState(elementViewState);
  }

  public FullSpanModel bookmarkViewState(BookmarkViewState bookmarkViewState) {
    onMutation();
    super.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public FullSpanModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    return bookmarkViewState(bookmarkViewState);
  }

  public FullSpanModel readingBookmarkButtonDelegate(ReadingBookmarkButtonDelegate delegate) {
    onMutation();
    // The delegate takes no part in equals or hashCode, so changing only the delegate never marks
    // the tile as changed.
    super.readingBookmarkButtonDelegate = delegate;
    return this;
  }

  public FullSpanModel bookmarkButtonDelegate(ReadingBookmarkButtonDelegate delegate) {
    return readingBookmarkButtonDelegate(delegate);
  }

  public FullSpanModel setDelegate(ReadingBookmarkButtonDelegate delegate) {
    return readingBookmarkButtonDelegate(delegate);
  }

  public FullSpanModel onClick(Function0<Unit> onClick) {
    onMutation();
    super.onClick = onClick;
    return this;
  }

  public FullSpanModel setClickAction(Function0<Unit> onClick) {
    return onClick(onClick);
  }

  /**
   * The id overrides only change the return type, so chained calls keep this class's setters
   * available.
   */
  @Override
  public FullSpanModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FullSpanModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FullSpanModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FullSpanModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FullSpanModel)) return false;
    if (!super.equals(o)) return false;
    FullSpanModel that = (FullSpanModel) o;
    // Like the click action, each listener counts only by whether it is set.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Each value field is compared null-safely: two nulls are equal, and one null is not.
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) return false;
    if (elementViewState != null ? !elementViewState.equals(that.elementViewState) : that.elementViewState != null) {
      return false;
    }
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      return false;
    }
    // Lambdas are compared only by presence: a rebuilt controller makes new ones every time.
    return (onClick == null) == (that.onClick == null);
  }

  @Override
  public int hashCode() {
    // The 31-multiplier chain follows equals field by field. For example, a super hash of 1 with
    // no hooks and a dto hash of 5 gives 31, 961, 29791, then 29791*31+5 = 923526.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (elementViewState != null ? elementViewState.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the three value fields are shown; the delegate, listeners and click action are left
    // out.
    return "MovieContentItemModel_{"
        + "dto=" + dto
        + ", elementViewState=" + elementViewState
        + ", bookmarkViewState=" + bookmarkViewState
        + "}" + super.toString();
  }
}
