/*
 * Carries a magazine DTO, its bookmark view state and a listener into the row's binding. All three
 * fields are compared with equals, in the order dto, bookmark state, delegate. The partial bind
 * resets only the fields that differ from the previous row's, and equals and hashCode combine the
 * same three with the superclass state. A row whose only change is its bookmark state therefore
 * rebinds just that variable.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import jp.miratia.dto.magazine.MagazineListItemDTO;
import jp.miratia.kinarinoapp.view.magazines.MagazineListener;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;

/**
 * One magazine of the magazine list with its bookmark state; taps go to the listener.
 */
public class MagazineItemModel extends DataBindingEpoxyModel {
  private MagazineListItemDTO dto;
  private BookmarkViewState bookmarkViewState;
  private MagazineListener delegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    binding.setVariable(BR.dto, dto);
    binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    binding.setVariable(BR.delegate, delegate);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A row of another kind may hold anything, so every variable is set again; a row of this kind
    // gets only the variables that changed.
    if (!(previousModel instanceof MagazineItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MagazineItemModel that = (MagazineItemModel) previousModel;
    if (dto != null ? !dto.equals(that.dto) : that.dto != null) {
      binding.setVariable(BR.dto, dto);
    }
    // When dto and delegate are unchanged, a toggled bookmark reaches the view only through this
    // branch.
    if (bookmarkViewState != null ? !bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState != null) {
      binding.setVariable(BR.bookmarkViewState, bookmarkViewState);
    }
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      binding.setVariable(BR.delegate, delegate);
    }
  }

  @Override
  public MagazineItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MagazineItemModel setDto(MagazineListItemDTO dto) {
    // onMutation runs before the write, so a model that is already added is rejected before it
    // changes.
    onMutation();
    this.dto = dto;
    return this;
  }

  public MagazineItemModel setBookmarkViewState(BookmarkViewState bookmarkViewState) {
    onMutation();
    this.bookmarkViewState = bookmarkViewState;
    return this;
  }

  public MagazineItemModel setDelegate(MagazineListener delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.magazine_list_element;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MagazineItemModel) || !super.equals(o)) {
      return false;
    }
    MagazineItemModel that = (MagazineItemModel) o;
    // All three fields must match, and the && chain stops at the first mismatch.
    return (dto != null ? dto.equals(that.dto) : that.dto == null) && (bookmarkViewState != null ? bookmarkViewState.equals(that.bookmarkViewState) : that.bookmarkViewState == null) && (delegate != null ? delegate.equals(that.delegate) : that.delegate == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (dto != null ? dto.hashCode() : 0);
    result = 31 * result + (bookmarkViewState != null ? bookmarkViewState.hashCode() : 0);
    // Example: super hash h and fields hashing a, b and c give ((31h + a)·31 + b)·31 + c = 29791h
    // + 961a + 31b + c, wrapping on int overflow.
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    return result;
  }
}
