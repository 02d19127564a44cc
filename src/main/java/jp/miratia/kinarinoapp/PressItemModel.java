/*
 * Carries a row's view state, its bookmark state, the bookmark-button delegate and the row click
 * delegate, and binds them into event_press_item. All four fields are compared by their own equals
 * in equals, in hashCode and in the partial rebind, so a new delegate instance counts as a change
 * unless its class defines equality otherwise. Each fluent setter calls onMutation before it
 * assigns, so values are set while the model is built and before it is added. A full bind throws
 * on any variable the layout lacks, and a bind against an earlier PressItemModel sets only the
 * variables that changed.
 */
package jp.miratia.kinarinoapp;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import jp.miratia.kinarinoapp.viewstate.ReadingListElementViewState;
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState;
import reading.ReadingBookmarkButtonDelegate;
import reading.ReadingListViewDelegate;

/**
 * One press row: image, title and user name with a bookmark button. A tap on the row goes to the
 * click delegate, a tap or long press on the button to the bookmark delegate, each with the row's
 * state and bookmark state.
 */
public class PressItemModel extends DataBindingEpoxyModel {
  private ReadingListElementViewState state;
  private ReadingBookmarkButtonDelegate delegate;
  private BookmarkViewState bookmark;
  private ReadingListViewDelegate clickDelegate;

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Field names differ from the layout's variable names. state goes to elementViewState,
    // bookmark to bookmarkViewState and clickDelegate to onClick, and only delegate keeps its
    // name. If the layout lacks any of these, setVariable returns false and this throws, leaving
    // the later variables unset.
    if (!binding.setVariable(BR.elementViewState, state)) {
      throw new IllegalStateException("The attribute elementViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.bookmarkViewState, bookmark)) {
      throw new IllegalStateException("The attribute bookmarkViewState was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.delegate, delegate)) {
      throw new IllegalStateException("The attribute delegate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(BR.onClick, clickDelegate)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Any other model type, and null, has no fields to compare, so all four variables are set
    // again.
    if (!(previousModel instanceof PressItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PressItemModel that = (PressItemModel) previousModel;
    // Each field is compared null-safely with equals. For example, the same state with a new
    // bookmark rebinds only bookmarkViewState.
    if (state != null ? !state.equals(that.state) : that.state != null) {
      binding.setVariable(BR.elementViewState, state);
    }
    if (bookmark != null ? !bookmark.equals(that.bookmark) : that.bookmark != null) {
      binding.setVariable(BR.bookmarkViewState, bookmark);
    }
    // Delegates are compared with equals, so a different instance rebinds unless its equals
    // reports the two as equal.
    if (delegate != null ? !delegate.equals(that.delegate) : that.delegate != null) {
      binding.setVariable(BR.delegate, delegate);
    }
    if (clickDelegate != null ? !clickDelegate.equals(that.clickDelegate) : that.clickDelegate != null) {
      binding.setVariable(BR.onClick, clickDelegate);
    }
  }

  public PressItemModel state(ReadingListElementViewState state) {
    // onMutation runs before the assignment so that Epoxy can catch a change made after the model
    // was added to a controller.
    onMutation();
    this.state = state;
    return this;
  }

  public PressItemModel delegate(ReadingBookmarkButtonDelegate delegate) {
    onMutation();
    this.delegate = delegate;
    return this;
  }

  public PressItemModel bookmark(BookmarkViewState bookmark) {
    onMutation();
    this.bookmark = bookmark;
    return this;
  }

  public PressItemModel clickDelegate(ReadingListViewDelegate clickDelegate) {
    onMutation();
    this.clickDelegate = clickDelegate;
    return this;
  }

  @Override
  public PressItemModel id(Number... ids) {
    // The numbers are combined into a single id, and this type is returned so the setter chain can
    // continue.
    super.id(ids);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.event_press_item;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A different class, or differing base-class state, ends the comparison before any field is
    // read.
    if (!(o instanceof PressItemModel) || !super.equals(o)) {
      return false;
    }
    PressItemModel that = (PressItemModel) o;
    // hashCode mixes the same four fields in the same order, so models that are equal here also
    // hash equally.
    return (state != null ? state.equals(that.state) : that.state == null)
        && (bookmark != null ? bookmark.equals(that.bookmark) : that.bookmark == null)
        && (delegate != null ? delegate.equals(that.delegate) : that.delegate == null)
        && (clickDelegate != null ? clickDelegate.equals(that.clickDelegate) : that.clickDelegate == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // For example, with super.hashCode() h and all four fields null, each step multiplies by 31,
    // so the result is 31^4 h = 923521h, wrapping in int arithmetic.
    result = 31 * result + (state != null ? state.hashCode() : 0);
    result = 31 * result + (bookmark != null ? bookmark.hashCode() : 0);
    result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
    result = 31 * result + (clickDelegate != null ? clickDelegate.hashCode() : 0);
    return result;
  }
}
